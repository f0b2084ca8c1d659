package ru.alneria.sdk.geometry

/**
 * Высота
 *
 * @property value Высота в метрах
 */
public data class Elevation(
    public val value: Float = 0F
) {
    /**
     * Value defaults to 0F, which means zero elevation in meters.
     */
    internal companion object
}
