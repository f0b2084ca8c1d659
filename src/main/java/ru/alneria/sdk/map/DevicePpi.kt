package ru.alneria.sdk.map

/**
 * Represents device pixel per inch
 */
data class DevicePpi(
    val value: Float = 0.0f
) {
    /**
     * Empty companion lets extension factories attach; value defaults to 0.
     */
    companion object
}
