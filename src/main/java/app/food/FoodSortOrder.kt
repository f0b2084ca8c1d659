package app.food

/** The order of the food places. The code names only the default, which the start of the food screens sets. */
enum class FoodSortOrder {
    DEFAULT;

    companion object {
        val defaultOrder = DEFAULT
    }
}
