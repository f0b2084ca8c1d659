/*
 * Loads FoodState's places; the cafe screen calls this when its place is missing.
 */
package app.ui.food

import app.food.FoodState

internal suspend fun FoodLoadCoroutine() {
    FoodState.load()
}
