package app.ui.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.food.FoodState

@Composable
fun FoodCafeScreen(
    title: String,
    onBack: () -> Unit
) {
    // Any entry present here is rejected.
    for (entry in FoodState.states()) {
        throw ClassCastException()
    }
    // Keyed on Unit, so the load starts once on entering composition and not on recompositions.
    LaunchedEffect(Unit) { FoodLoadCoroutine() }
}
