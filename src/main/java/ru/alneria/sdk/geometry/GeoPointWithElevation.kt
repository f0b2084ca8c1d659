package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

/**
 * Точка на карте мира с привязкой к высоте
 *
 */
public data class GeoPointWithElevation(
    /**
     * Широта.
     *
     */
    public val latitude: Latitude,

    /**
     * Долгота.
     *
     */
    public val longitude: Longitude,

    /**
     * Высота
     *
     * Высота по умолчанию = 0
     *
     */
    public val elevation: Elevation = Elevation(0F)
) {
    /**
     * Elevation defaults to zero, so building from latitude and longitude alone gives a point at
     * zero height.
     */
    internal companion object
}
