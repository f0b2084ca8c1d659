/*
 * Wraps route progress content in a full-width Card with the app's card corner radius and an
 * AppColors.primary background. All arguments except modifier go on to the RouteProgressCard
 * overload that takes onAnimalSelected and onButtonClick, while the caller's modifier styles only
 * the Card.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal
import app.ui.AppShapes

@Composable
fun RouteProgressCard(
    progress: String,
    completed: Boolean,
    animal: Animal?,
    onResetClick: () -> Unit,
    onAnimalRouteClick: (Animal) -> Unit,
    modifier: Modifier = Modifier,
    selectable: Boolean
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.cardRadius()),
        colors = CardDefaults.cardColors(containerColor = AppColors.primary),
        content = {
            RouteProgressCard(
                completed = completed,
                animal = animal,
                onAnimalSelected = onAnimalRouteClick,
                selectable = selectable,
                progress = progress,
                onButtonClick = onResetClick,
            )
        }
    )
}
