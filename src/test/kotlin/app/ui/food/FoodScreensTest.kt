/*
 * Checks the food screens against the stub backend: the food home with its chips and offers, the
 * full list of places and one cafe's page. FoodState keeps the places in a shared state that
 * outlives a single screen. setUp resets it to Loading before starting the server, so each test
 * loads afresh. Two tests change what the server returns: one through foodPlacesStatus, the other
 * by restarting the server over a folder holding an empty place list. Place ids handed to the open
 * callbacks are recorded as strings.
 */
package app.ui.food

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.food.FoodState
import app.food.FoodUiState
import app.sync.startBackend
import backend.BackendStubServer
import com.renmefen.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.nio.file.Files

/** The food screens of the navigation graph (food_home, food_places, food_cafe) against the stub backend. */
@RunWith(AndroidJUnit4::class)
class FoodScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    /**
     * Place ids from the open callbacks. They are strings, such as "6".
     */
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        // The places are kept for the app's run; each test starts as the app does, with none.
        FoodState.uiState.value = FoodUiState.Loading
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun homeShowsFiveOfTheServersPlacesAsChipsSeeAllAndTheOffers() {
        var seeAll = 0
        // onOpenAllPlaces only counts taps, while onOpenPlace records the id it is given.
        compose.setContent { FoodHomeScreen(onBack = {}, onOpenAllPlaces = { seeAll++ }, onOpenPlace = { opened += it }) }
        waitForText("Кафе «Сафари»")

        // Six active places: the first four are chips and offers, the fifth only a chip, the sixth
        // waits for "see all"; the inactive one is not listed.
        for (name in listOf("Кафе «Сафари»", "Блинная у пруда", "Пиццерия «Жираф»", "Кофейня у вольеров")) {
            // Each of the first four places is drawn twice, once as a chip and once as an offer.
            compose.onAllNodesWithText(name).assertCountEquals(2)
        }
        // The fifth place appears only as a chip, so it is drawn once.
        compose.onAllNodesWithText("Шашлычная «Лесная»").assertCountEquals(1)
        // The sixth active place is left for the full list and is not drawn on home.
        compose.onAllNodesWithText("Буфет террариума").assertCountEquals(0)
        // The inactive place is filtered out everywhere.
        compose.onAllNodesWithText("Киоск мороженого").assertCountEquals(0)
        compose.onNodeWithText("Предложения для вас").assertExists()

        compose.onNodeWithText("Шашлычная «Лесная»").performClick()
        compose.onNodeWithText("Смотреть все").performClick()
        // The fifth chip's place has id "6", and "see all" was counted once.
        assertEquals(listOf("6"), opened)
        assertEquals(1, seeAll)
    }

    @Test
    fun homeShowsTheServiceErrorWhenTheServerAnswers500AndRetryLoadsThePlaces() {
        // Makes the stub answer the places request with HTTP 500. Setting it back to null restores
        // normal answers.
        server.foodPlacesStatus = 500
        compose.setContent { FoodHomeScreen(onBack = {}, onOpenAllPlaces = {}, onOpenPlace = {}) }
        waitForText("Сервис временно недоступен")

        server.foodPlacesStatus = null
        // Retry runs the request again, this time against a server that answers normally.
        compose.onNodeWithText("Обновить").performClick()
        waitForText("Кафе «Сафари»")
        compose.onAllNodesWithText("Сервис временно недоступен").assertCountEquals(0)
    }

    @Test
    fun placesListsEveryActivePlaceAndATapHandsOnItsId() {
        compose.setContent { PlacesScreen.Screen(onBack = {}, onOpenPlace = { opened += it }) }
        waitForText("Кафе «Сафари»")

        // The list is lazy: the last place is composed once scrolled to.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Буфет террариума"))
        compose.onNodeWithText("Буфет террариума").performClick()
        // This place's id is "7".
        assertEquals(listOf("7"), opened)
        compose.onAllNodesWithText("Киоск мороженого").assertCountEquals(0)
    }

    @Test
    fun placesSaysSoWhenTheServerHasNone() {
        // Stops the server from setUp so this one can take its place.
        server.stop()
        val data = Files.createTempDirectory("food").toFile()
        File(data, "food_places.json").writeText("[]")
        // This server's folder holds only an empty food_places.json, so the list comes back empty.
        server = BackendStubServer(context.getString(R.string.backend_base_url), data).start()

        compose.setContent { PlacesScreen.Screen(onBack = {}, onOpenPlace = {}) }
        waitForText("Пока нет заведений")
    }

    @Test
    fun cafeOpenedBeforeThePlacesLoadsThemAndShowsItsPlace() {
        // The places are still Loading from setUp. The cafe screen loads them itself and then
        // finds place "6".
        compose.setContent { FoodCafeScreen(placeId = "6", onBack = {}) }
        waitForText("Блюда на углях.")
        // The place's name is drawn twice on its page.
        compose.onAllNodesWithText("Шашлычная «Лесная»").assertCountEquals(2)
    }
}
