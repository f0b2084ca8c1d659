package ru.alneria.sdk.map

/**
 * Логические пиксели. Не зависят от устройства.
 *
 * @param value - число логических пикселей.
 */
data class LogicalPixel(val value: Float = 0f) {
    /**
     * Empty companion object; it lets extensions be declared on LogicalPixel.Companion.
     */
    companion object
}
