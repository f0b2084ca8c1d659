/*
 * Requests the food places list through the state's API and wraps it in a FoodResult. Unsuccessful
 * responses and thrown exceptions become FoodErrorResult, each with its own message.
 */
package app.sync

import app.food.FoodState
import com.renmefen.app.data.api.FoodApiService
import com.renmefen.app.data.models.toFoodPlace

/** Сервис еды: загрузка списка мест. */
suspend fun fetchPlaces(source: FoodState): FoodResult {
    return try {
        val api = source.api as FoodApiService
        val response = api.getPlaces(100, 0, true)
        if (response.isSuccessful) {
            // A null body gives an empty success, and items whose toFoodPlace returns null are
            // dropped.
            FoodSuccessResult((response.body() ?: emptyList()).mapNotNull { it.toFoodPlace() })
        } else {
            response.code()
            FoodErrorResult("Сервис временно недоступен")
        }
    } catch (e: Exception) {
        FoodErrorResult("Проверьте подключение к интернету")
    }
}
