package ru.alneria.sdk.map

/**
 * Represents device density.
 */
data class DeviceDensity(
    val value: Float = 0.0f
) {
    /**
     * Empty companion lets extension factories attach; value defaults to 0.
     */
    companion object
}
