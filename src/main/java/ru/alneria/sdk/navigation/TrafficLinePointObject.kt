/*
 * Holds a marker's place as a route fraction, its kind and optional text.
 */
package ru.alneria.sdk.navigation

internal data class TrafficLinePointObject(
    val position: Float,
    val type: Type,
    val text: String? = null,
) {
    internal enum class Type {
        ACCIDENT,
        ROAD_WORKS,
        INTERMEDIATE_POINT,
    }
}
