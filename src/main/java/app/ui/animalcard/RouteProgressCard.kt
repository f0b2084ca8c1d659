/*
 * Shows route progress in a transparent card: a heading with the progress text, then content that
 * depends on completed. When completed is true, a white button in the heading row calls
 * onButtonClick. Otherwise a "next point" label is shown, followed by a CurrentAnimalCard when
 * animal is non-null. The two states never appear together, because the button and the next-point
 * section test opposite values of completed.
 */
package app.ui.animalcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppDimensions
import app.ui.AppShapes
import app.media.layout.AppSpacing
import com.renmefen.app.data.models.Animal

@Composable
fun RouteProgressCard(
    progress: String,
    animal: Animal?,
    onAnimalSelected: (Animal) -> Unit,
    selectable: Boolean,
    completed: Boolean,
    onButtonClick: () -> Unit,
) {
    // The transparent container means the white texts stay readable only against whatever
    // background sits behind this card.
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // Padding also comes from AppDimensions.adaptiveDp, which picks one of six candidate
        // sizes.
        val cardPadding = AppDimensions.adaptiveDp(12.dp, 16.dp, 20.dp, 24.dp, 12.dp, 28.dp)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the button to the right edge when it exists. Without the button,
            // the heading sits alone at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // progress is inserted as given, so the caller controls its format; for example,
                // "3/5" renders as "Прогресс 3/5".
                Text(
                    text = "Прогресс $progress",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                if (completed) {
                    Button(
                        onClick = onButtonClick,
                        modifier = Modifier
                            .height(36.dp),
                        shape = RoundedCornerShape(AppShapes.cornerRadius()),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White
                        )
                    ) {
                        Text(
                            text = "Посетить экологическую тропу",
                            style = MaterialTheme.typography.titleMedium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // This spacer is drawn in both states, so a completed card still ends with a gap under
            // the heading.
            Spacer(modifier = Modifier.height(AppSpacing.sectionSpacing()))

            if (!completed) {
                Text(
                    text = "Следующая точка:",
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(modifier = Modifier.height(AppSpacing.itemSpacing()))

                // A null animal leaves the label with nothing under it.
                animal?.let {
                    // The callback passes back the same animal that is displayed. selectable only
                    // decides showButton.
                    CurrentAnimalCard(
                        animal = it,
                        onClick = { onAnimalSelected(it) },
                        showButton = selectable,
                    )
                }
            }
        }
    }
}
