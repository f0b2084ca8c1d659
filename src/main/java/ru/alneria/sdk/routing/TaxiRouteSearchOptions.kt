/*
 * Holds car route search options as the only setting for a taxi route search.
 */
package ru.alneria.sdk.routing

data class TaxiRouteSearchOptions(
    val car: CarRouteSearchOptions
) {
    companion object
}
