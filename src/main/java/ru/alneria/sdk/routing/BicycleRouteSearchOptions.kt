/*
 * Immutable bicycle route search preferences: four avoidance flags, all false by default, and
 * excluded areas, none by default.
 */
package ru.alneria.sdk.routing

data class BicycleRouteSearchOptions(
    val avoidCarRoads: Boolean = false,
    val avoidStairways: Boolean = false,
    val avoidUnderpassesAndOverpasses: Boolean = false,
    val avoidUnpavedRoads: Boolean = false,
    val excludedAreas: List<ExcludedArea> = emptyList()
) {
    companion object {
    }
}
