/*
 * Holds a URL template string for a default raster source.
 */
package ru.alneria.sdk.map

data class DefaultRasterUrlTemplate(
    val urlTemplate: String
) {
    companion object
}
