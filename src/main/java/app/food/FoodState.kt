package app.food

import androidx.compose.runtime.mutableStateOf
import app.common.Defaults
import app.profile.StateInitializer
import app.sync.FoodErrorResult
import app.sync.FoodSuccessResult
import app.sync.fetchPlaces
import com.renmefen.app.data.models.FoodPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The food places of the food screens: loaded from the food service (fetchPlaces) and kept for
 * the app's run, so that coming back to the screens does not load them again.
 */
object FoodState {
    /** The food service (ServiceLocator.foodClient), built on first use. */
    val api by lazy(StateInitializer(13))

    val uiState = mutableStateOf<FoodUiState>(FoodUiState.Loading)

    /** The chosen filter and order of the places, set to their defaults when the food screens start. */
    val filter = mutableStateOf(Defaults.defaultFilter)
    val sortOrder = mutableStateOf(FoodSortOrder.defaultOrder)

    /** Where refresh loads: the places are kept for the app's run, so their reload is too. */
    private val scope = MainScope()

    /** The loaded places; empty while loading or after an error. */
    fun places(): List<FoodPlace> = (uiState.value as? FoodUiState.Success)?.places.orEmpty()

    /** Loads in scope unless the places are already loaded; force loads them again. */
    fun load(scope: CoroutineScope, force: Boolean = false) {
        if (force || uiState.value !is FoodUiState.Success) scope.launch { load() }
    }

    /** Loads the places again, whatever is loaded (the food screens' retry). */
    fun refresh() = load(scope, force = true)

    suspend fun load() {
        uiState.value = FoodUiState.Loading
        uiState.value = when (val result = fetchPlaces(this)) {
            is FoodSuccessResult -> FoodUiState.Success(result.places)
            is FoodErrorResult -> FoodUiState.Error(result.message)
        }
    }
}

sealed class FoodUiState {
    /** The text that the state shows under the screen's header: the error's message, else none. */
    open val text: String get() = ""

    object Loading : FoodUiState()
    data class Success(val places: List<FoodPlace>) : FoodUiState()
    data class Error(val message: String) : FoodUiState() {
        override val text: String get() = message
    }
}
