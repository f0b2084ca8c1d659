/*
 * Tests the FoodState object. load fetches the places from the stub and updates uiState, and
 * places reads the current list. A second load with the server stopped replaces the earlier
 * result.
 */
package app.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.food.FoodState
import app.food.FoodUiState
import backend.BackendStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The food places of the food screens (FoodState over fetchPlaces). */
@RunWith(AndroidJUnit4::class)
class FoodPlacesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun activePlacesLoadAndAnOfflineLoadSaysSo() = runBlocking {
        FoodState.load()
        // Place ids are strings, and the expected list has no "3".
        assertEquals(listOf("1", "2", "4", "5", "6", "7"), FoodState.places().map { it.id })

        server.stop()
        FoodState.load()
        assertEquals(FoodUiState.Error("Проверьте подключение к интернету"), FoodState.uiState.value)
        // A failed load leaves an empty list rather than keeping the places from the earlier
        // successful load.
        assertEquals(emptyList<Any>(), FoodState.places())
    }
}
