/*
 * Draws the food home screen from the shared FoodState object. On each composition it reads the UI
 * state and the place list, starts a load once when it enters composition, and picks one of four
 * bodies: a spinner while loading, an error message with a reload button, a placeholder for an
 * empty list, or FoodHomeContent. FoodHomeContent shows places as two rows of chips and then as a
 * list of cards. FoodStateBox and FoodStateText give the non-content states one fixed-height
 * centered frame and one text style.
 */
@file:JvmName("FoodHomeScreenKt")

package app.ui.food

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.food.FoodState
import app.food.FoodUiState
import app.ui.AppFonts
import com.renmefen.app.data.models.FoodPlace

@Composable
fun FoodHomeScreen(onBack: () -> Unit, onOpenAllPlaces: () -> Unit, onOpenPlace: (String) -> Unit) {
    // The retry button's onClick is not composable and cannot start a LaunchedEffect, so it
    // launches its load in this remembered scope.
    val scope = rememberCoroutineScope()
    // State and places are both read fresh on every recomposition. The when below branches on
    // state first, so any state other than Loading or Error still falls through to the empty check
    // on places.
    val state = FoodState.uiState.value
    val places = FoodState.places()

    // Keyed on Unit, this runs once per entry into composition, not on each recomposition. The
    // load gets the effect's own scope, which is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        FoodState.load(this)
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(12.dp))
        FoodScreenHeader(title = "Меню заведений", onBack = onBack)

        when (state) {
            is FoodUiState.Loading -> FoodStateBox {
                CircularProgressIndicator(color = brownColor)
            }
            is FoodUiState.Error -> FoodStateBox {
                FoodStateText(state.message)
                Spacer(Modifier.height(12.dp))
                // Unlike the first load, the retry passes force = true.
                FoodAccentButton(
                    text = "Обновить",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { FoodState.load(scope, force = true) }
                )
            }
            else -> {
                if (places.isEmpty()) {
                    FoodStateBox {
                        FoodStateText("Пока нет заведений")
                    }
                } else {
                    FoodHomeContent(
                        places = places,
                        onOpenAllPlaces = onOpenAllPlaces,
                        onOpenPlace = onOpenPlace
                    )
                }
            }
        }
    }
}

@Composable
fun FoodHomeContent(
    places: List<FoodPlace>,
    onOpenAllPlaces: () -> Unit,
    onOpenPlace: (String) -> Unit
) {
    Spacer(Modifier.height(30.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The first row holds places 0 to 2. Each chip has weight 1f, so with only two places the
        // two chips split the row in halves.
        places.take(3).forEach { place ->
            FoodPlaceChip(
                place = place,
                modifier = Modifier.weight(1f),
                onClick = { onOpenPlace(place.id) }
            )
        }
    }
    Spacer(Modifier.height(14.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The second row holds places 3 and 4 and always ends with the see-all chip. With seven
        // places it shows three equal thirds, and places 5 and 6 are reachable only through
        // see-all. With three or fewer places, the see-all chip fills the row alone.
        places.drop(3).take(2).forEach { place ->
            FoodPlaceChip(
                place = place,
                modifier = Modifier.weight(1f),
                onClick = { onOpenPlace(place.id) }
            )
        }
        FoodSeeAllChip(
            modifier = Modifier.weight(1f),
            onClick = onOpenAllPlaces
        )
    }
    Spacer(Modifier.height(44.dp))
    Text(
        text = "Предложения для вас",
        color = Color.Black,
        fontSize = 16.sp,
        fontFamily = AppFonts.fontFamily,
        fontWeight = FontWeight.Bold
    )
    Spacer(Modifier.height(14.dp))
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // These cards repeat the first four places, so those places appear both as chips and as
        // cards.
        places.take(4).forEach { place ->
            FoodPlaceCard(place = place, onClick = { onOpenPlace(place.id) })
        }
    }
    Spacer(Modifier.height(110.dp))
}

@Composable
fun FoodStateBox(content: @Composable () -> Unit) {
    // A fixed 420 dp height is used because the parent column scrolls vertically, which leaves no
    // bounded height for a fill modifier to fill. All three non-content states therefore share one
    // box size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(420.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}

@Composable
fun FoodStateText(text: String) {
    // Light weight and center alignment suit multi-line messages, such as an error's message text.
    Text(
        text = text,
        fontFamily = AppFonts.fontFamily,
        fontWeight = FontWeight.Light,
        fontSize = 16.sp,
        color = brownColor,
        textAlign = TextAlign.Center
    )
}
