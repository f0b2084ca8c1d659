package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.routing.RouteDistance

/**
 * Параметры преджрузки данных перед началом навигации.
 *
 * @property enabled Включена ли предзагрузка данных перед началом навигации.
 * @property minZoom Минимальный зум плана, который будет загружен.
 * @property maxZoom Максимальный зум плана, который будет загружен.
 * @property radius Радиус в логических пикселях вокруг маршрута, в пределах которого будут загружаться вспомогательные данные для расчёта перемещения пользователя из-за сбоев GPS.
 * @property segmentSize Размер кусочков маршрута, для которых рассчитываются вспомогательные данные для локации
 * @property maxPrefetchDistance Максимальный размер части маршрута, для которой будут подгружаться данные для отображения на мап вкладке
 */
class DataPrefetcher(nativePtr: Long) : NativeObject(nativePtr) {
    var enabled: Boolean
        get() = _enabled()
        set(value) = _setEnabled(value)
    /**
     * No check here keeps minZoom at or below maxZoom.
     */
    var minZoom: Zoom
        get() = _minZoom()
        set(value) = _setMinZoom(value)
    var maxZoom: Zoom
        get() = _maxZoom()
        set(value) = _setMaxZoom(value)
    /**
     * Measured in logical pixels, not meters like segmentSize and maxPrefetchDistance.
     */
    var radius: LogicalPixel
        get() = _radius()
        set(value) = _setRadius(value)
    var segmentSize: RouteDistance
        get() = _segmentSize()
        set(value) = _setSegmentSize(value)
    var maxPrefetchDistance: RouteDistance
        get() = _maxPrefetchDistance()
        set(value) = _setMaxPrefetchDistance(value)

    private external fun _enabled(): Boolean
    private external fun _maxPrefetchDistance(): RouteDistance
    private external fun _maxZoom(): Zoom
    private external fun _minZoom(): Zoom
    private external fun _radius(): LogicalPixel
    private external fun _segmentSize(): RouteDistance
    private external fun _setEnabled(value: Boolean)
    private external fun _setMaxPrefetchDistance(value: RouteDistance)
    private external fun _setMaxZoom(value: Zoom)
    private external fun _setMinZoom(value: Zoom)
    private external fun _setRadius(value: LogicalPixel)
    private external fun _setSegmentSize(value: RouteDistance)

    companion object
}
