package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * Параметры детектора прибытия
 * @property distanceToFinishInStraightLineLimitMeters Максимальное расстояние на прямой от пользователя до финиша в метрах, при котором проверка прибытия производится не по маршруту
 * @property softLimitMeters Расстояние до точки, начиная с которого пользователь считается прибывшим, если его не было видно в этой точке
 * @property hardLimitMeters Расстояние до точки, начиная с которого пользователь считается прибывшим безусловно
 * @property vehicleSoftLimitMeters Расстояние до точки с учётом отогнанной автомашины, начиная с которого пользователь считается прибывшим, если его не было видно в этой точке
 * @property vehicleHardLimitMeters Расстояние до точки с учётом отогнанной автомашины, начиная с которого пользователь считается прибывшим безусловно
 */
class FinishDetector(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The only threshold here that is a plain Double of meters. The four below use RouteDistance.
     */
    var distanceToFinishInStraightLineLimitMeters: Double
        get() = _distanceToFinishInStraightLineLimitMeters()
        set(value) = _setDistanceToFinishInStraightLineLimitMeters(value)
    /**
     * The hard limit counts arrival unconditionally. The soft limit also requires that the user
     * was not seen at the point. No ordering between the two is enforced here.
     */
    var hardLimitMeters: RouteDistance
        get() = _hardLimitMeters()
        set(value) = _setHardLimitMeters(value)
    var softLimitMeters: RouteDistance
        get() = _softLimitMeters()
        set(value) = _setSoftLimitMeters(value)
    /**
     * The vehicle variants pair with hard and soft the same way, for distances that take the moved
     * car into account.
     */
    var vehicleHardLimitMeters: RouteDistance
        get() = _vehicleHardLimitMeters()
        set(value) = _setVehicleHardLimitMeters(value)
    var vehicleSoftLimitMeters: RouteDistance
        get() = _vehicleSoftLimitMeters()
        set(value) = _setVehicleSoftLimitMeters(value)

    private external fun _distanceToFinishInStraightLineLimitMeters(): Double
    private external fun _hardLimitMeters(): RouteDistance
    private external fun _setDistanceToFinishInStraightLineLimitMeters(value: Double)
    private external fun _setHardLimitMeters(value: RouteDistance)
    private external fun _setSoftLimitMeters(value: RouteDistance)
    private external fun _setVehicleHardLimitMeters(value: RouteDistance)
    private external fun _setVehicleSoftLimitMeters(value: RouteDistance)
    private external fun _softLimitMeters(): RouteDistance
    private external fun _vehicleHardLimitMeters(): RouteDistance
    private external fun _vehicleSoftLimitMeters(): RouteDistance

    companion object
}
