/*
 * Shows one food place, found by id among the places FoodState holds, under a header with a back
 * action. When no loaded place has that id, the screen shows FoodState's current UI text and
 * starts a load.
 */
package app.ui.food

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.food.FoodState

@Composable
fun FoodCafeScreen(
    placeId: String,
    onBack: () -> Unit
) {
    // The place of the route, among the loaded places.
    val place = FoodState.places().firstOrNull { it.id == placeId }
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 10.dp)
    ) {
        Spacer(Modifier.height(12.dp))
        // While the place is missing the title is an empty string, so the header shows only the
        // back icon.
        FoodScreenHeader(title = place?.name.orEmpty(), onBack = onBack)
        Spacer(Modifier.height(20.dp))
        if (place != null) {
            FoodPlaceCard(place = place, onClick = {})
        } else {
            FoodStateText(FoodState.uiState.value.text)
        }
    }
    // Keyed on Unit, the effect runs the load once when this branch enters composition and is not
    // restarted by later recompositions while it stays.
    if (place == null) {
        LaunchedEffect(Unit) { FoodLoadCoroutine() }
    }
}
