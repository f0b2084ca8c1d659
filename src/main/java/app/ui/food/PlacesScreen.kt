/*
 * Lists the food places held in the shared FoodState as a white lazy column. Depending on the
 * state, it shows a spinner, an error with a retry button, an empty message or one card per place.
 * The effect starts a load on entry, and the retry reloads with force on the screen's remembered
 * scope. The header item and the bottom spacer are present in every state.
 */
package app.ui.food

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.food.FoodState
import app.food.FoodUiState

/** food_places: all the places that food_home's "see all" opens. */
object PlacesScreen {
    /** Every loaded place as a card; a tap hands its id on (to food_cafe/{placeId}). */
    @JvmStatic
    @Composable
    fun Screen(onBack: () -> Unit, onOpenPlace: (String) -> Unit) {
        // This scope is tied to the composition: a retry's reload launched on it can outlive the
        // click and is cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        val state = FoodState.uiState.value

        // As on food_home: loads once per entry, unless the places are already loaded.
        LaunchedEffect(Unit) {
            // This passes the effect's own scope, unlike the retry below, which uses the
            // remembered composition scope.
            FoodState.load(this)
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentPadding = PaddingValues(horizontal = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The top spacer and the header form a single item, so they scroll away together.
            item {
                Spacer(Modifier.height(12.dp))
                FoodScreenHeader(title = "Все заведения", onBack = onBack)
            }
            // Exactly one branch adds items, between the header and the bottom spacer.
            when (state) {
                is FoodUiState.Loading -> item {
                    FoodStateBox { CircularProgressIndicator(color = brownColor) }
                }
                is FoodUiState.Error -> item {
                    FoodStateBox {
                        FoodStateText(state.message)
                        Spacer(Modifier.height(12.dp))
                        // This retry is the only caller here that passes force = true; the entry
                        // load above does not.
                        FoodAccentButton(
                            text = "Обновить",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { FoodState.load(scope, force = true) }
                        )
                    }
                }
                is FoodUiState.Success -> if (state.places.isEmpty()) {
                    item { FoodStateBox { FoodStateText("Пока нет заведений") } }
                } else {
                    // Keying by place id keeps each card's state with its place when the list
                    // changes. The ids must be unique, because LazyColumn throws on a duplicate
                    // key.
                    items(state.places, key = { it.id }) { place ->
                        FoodPlaceCard(place = place, onClick = { onOpenPlace(place.id) })
                    }
                }
            }
            // Room for the bottom navigation bar, which food_places shows as food_home does.
            item { Spacer(Modifier.height(110.dp)) }
        }
    }
}
