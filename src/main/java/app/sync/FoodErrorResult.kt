/*
 * A failed FoodResult carrying its message, printed as Error(message=...).
 */
package app.sync

data class FoodErrorResult(val message: String) : FoodResult() {
    override fun toString(): String = "Error(message=$message)"
}
