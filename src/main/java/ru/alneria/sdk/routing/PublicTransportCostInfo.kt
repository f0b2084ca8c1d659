/*
 * Holds a price as value, fraction, exponent and currency code. The numeric parts default to 0.
 */
package ru.alneria.sdk.routing

data class PublicTransportCostInfo(
    val value: Int = 0,
    val fraction: Int = 0,
    val exponent: Int = 0,
    val currencyCode: String
) {
    companion object
}
