package app.sync

import com.renmefen.app.data.models.FoodPlace

/**
 * Result of fetchPlaces: FoodSuccessResult or FoodErrorResult.
 */
sealed class FoodResult

data class FoodSuccessResult(val places: List<FoodPlace>) : FoodResult() {
    override fun toString(): String = "Success(places=$places)"
}
