/*
 * Sets FoodState's filter and sort order to their defaults, then loads the places.
 */
package app.ui.food

import app.common.Defaults
import app.food.FoodSortOrder
import app.food.FoodState

internal suspend fun FoodInitCoroutine() {
    FoodState.filter.value = Defaults.defaultFilter
    FoodState.sortOrder.value = FoodSortOrder.defaultOrder
    FoodState.load()
}
