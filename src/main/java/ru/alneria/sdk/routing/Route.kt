package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Read-only view of a built route backed by a native object. Every property below forwards
 * straight to a native getter, and nothing is cached on the Kotlin side. Each read therefore
 * crosses into native code, so a caller going through an attribute repeatedly should keep the
 * returned object in a local instead of re-reading the property.
 */
public class Route : NativeObject {

    /**
     * Высоты точек вдоль маршрута
     */
    public val altitudes: DoubleRouteAttribute
        get() = _altitudes()

    /**
     * Флаги плохой дороги на маршруте
     */
    public val badRoads: BoolRouteLongAttribute
        get() = _badRoads()

    /**
     * Полосы для велосипедистов на маршруте
     */
    public val bicycleLanes: BoolRouteLongAttribute
        get() = _bicycleLanes()

    /**
     * Камеры на маршруте
     */
    public val cameras: CameraRouteAttribute
        get() = _cameras()

    /**
     * Ширина проезжей части вдоль маршрута
     */
    public val carriagewaysWidth: DoubleRouteLongAttribute
        get() = _carriagewaysWidth()

    /**
     * Типы перехода вдоль маршрута
     */
    public val crossingTypes: CrossingTypeRouteLongAttribute
        get() = _crossingTypes()

    /**
     * Информация о выездах на магистраль вдоль маршрута
     */
    public val exitSigns: RouteExitSignRouteAttribute
        get() = _exitSigns()

    /**
     * Точки геометрии
     */
    public val geometry: GeoPointRouteAttribute
        get() = _geometry()

    /**
     * Лежачие полицейские
     */
    public val humps: VoidRouteAttribute
        get() = _humps()

    /**
     * Участки с эмерсивными посказками на маршруте
     */
    public val immersiveData: BoolRouteLongAttribute
        get() = _immersiveData()

    /**
     * Инструкции на маршруте
     */
    public val instructions: InstructionRouteAttribute
        get() = _instructions()

    /**
     * Опорные точки маршрута
     */
    public val intermediatePoints: GeoPointRouteAttribute
        get() = _intermediatePoints()

    /**
     * Информация для полос
     */
    public val lanes: LaneSignRouteLongAttribute
        get() = _lanes()

    /**
     * Индексы уровней здания вдоль точек геометрии маршрута
     */
    public val levels: RouteLevelInfoRouteLongAttribute
        get() = _levels()

    /**
     * Ограничения скорости на маршруте
     */
    public val maxSpeedLimits: FloatRouteLongAttribute
        get() = _maxSpeedLimits()

    /**
     * Сложные участки дороги
     */
    public val obstacles: ObstacleInfoRouteAttribute
        get() = _obstacles()

    /**
     * Пересадка на маршруте
     */
    public val publicTransportTransfers: PublicTransportTransferRouteLongAttribute
        get() = _publicTransportTransfers()

    /**
     * Названия дорог вдоль точек вдоль маршрута
     */
    public val roadNames: StringRouteLongAttribute
        get() = _roadNames()

    /**
     * Дорожные правила на маршруте
     */
    public val roadRules: RoadRuleRouteLongAttribute
        get() = _roadRules()

    /**
     * Подтипы дорог вдоль маршута
     */
    public val roadSubtypes: RoadSubtypeRouteLongAttribute
        get() = _roadSubtypes()

    /**
     * Типы покрытия дорог на маршруте
     */
    public val roadSurfaces: RoadSurfaceRouteLongAttribute
        get() = _roadSurfaces()

    /**
     * Типы дорог вдоль маршута
     */
    public val roadTypes: RoadTypeRouteLongAttribute
        get() = _roadTypes()

    /**
     * Регионы вдоль точек маршрута
     */
    public val settlements: SettlementRouteLongAttribute
        get() = _settlements()

    /**
     * Информация о возможности заплатить за проезд
     */
    public val tollPaymentPointInfos: RouteTollPaymentPointInfoRouteAttribute
        get() = _tollPaymentPointInfos()

    /**
     * Участки платных дорог на маршруте
     */
    public val tolls: BoolRouteLongAttribute
        get() = _tolls()

    /**
     * Светофоры на маршруте
     */
    public val trafficLights: StringRouteAttribute
        get() = _trafficLights()

    /**
     * Типы транспорта вдоль маршута
     */
    public val transportTypes: TransportTypeRouteLongAttribute
        get() = _transportTypes()

    /**
     * Флаги использования грузового режима на маршруте
     */
    public val truckData: BoolRouteLongAttribute
        get() = _truckData()

    /**
     * Идентификаторы зон для проезда (pass) грузовых машин на маршруте
     */
    public val truckPassZoneIds: TruckPassZoneIdRouteLongAttribute
        get() = _truckPassZoneIds()

    /**
     * Участки маршрута для грузового транспорта с ограничением по проезду
     */
    public val truckRestrictedAreas: BoolRouteLongAttribute
        get() = _truckRestrictedAreas()

    /**
     * Участки маршрута для легкового транспорта с ограничением по проезду
     */
    public val vehicleRestrictedAreas: BoolRouteLongAttribute
        get() = _vehicleRestrictedAreas()

    /**
     * Wraps an existing native handle. nativePtr has to refer to a native route, since every
     * external getter below is called on this object.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * One private native getter per public property. Adding an attribute means adding both the
     * property and its getter with matching return types, because JNI binds external functions by
     * name.
     */
    private external fun _altitudes(): DoubleRouteAttribute
    private external fun _badRoads(): BoolRouteLongAttribute
    /**
     * Seven getters share BoolRouteLongAttribute, so the compiler cannot catch a property wired to
     * the wrong one of them.
     */
    private external fun _bicycleLanes(): BoolRouteLongAttribute
    private external fun _cameras(): CameraRouteAttribute
    private external fun _carriagewaysWidth(): DoubleRouteLongAttribute
    private external fun _crossingTypes(): CrossingTypeRouteLongAttribute
    private external fun _exitSigns(): RouteExitSignRouteAttribute
    /**
     * Same return type as _intermediatePoints, so swapping the two getters would still compile.
     */
    private external fun _geometry(): GeoPointRouteAttribute
    /**
     * The Void type means humps carry no value beyond their place on the route.
     */
    private external fun _humps(): VoidRouteAttribute
    private external fun _immersiveData(): BoolRouteLongAttribute
    private external fun _instructions(): InstructionRouteAttribute
    private external fun _intermediatePoints(): GeoPointRouteAttribute
    private external fun _lanes(): LaneSignRouteLongAttribute
    private external fun _levels(): RouteLevelInfoRouteLongAttribute
    private external fun _maxSpeedLimits(): FloatRouteLongAttribute
    private external fun _obstacles(): ObstacleInfoRouteAttribute
    private external fun _publicTransportTransfers(): PublicTransportTransferRouteLongAttribute
    private external fun _roadNames(): StringRouteLongAttribute
    private external fun _roadRules(): RoadRuleRouteLongAttribute
    private external fun _roadSubtypes(): RoadSubtypeRouteLongAttribute
    private external fun _roadSurfaces(): RoadSurfaceRouteLongAttribute
    private external fun _roadTypes(): RoadTypeRouteLongAttribute
    private external fun _settlements(): SettlementRouteLongAttribute
    private external fun _tollPaymentPointInfos(): RouteTollPaymentPointInfoRouteAttribute
    private external fun _tolls(): BoolRouteLongAttribute
    private external fun _trafficLights(): StringRouteAttribute
    private external fun _transportTypes(): TransportTypeRouteLongAttribute
    private external fun _truckData(): BoolRouteLongAttribute
    private external fun _truckPassZoneIds(): TruckPassZoneIdRouteLongAttribute
    private external fun _truckRestrictedAreas(): BoolRouteLongAttribute
    private external fun _vehicleRestrictedAreas(): BoolRouteLongAttribute

    /**
     * The empty companion gives other files a Route.Companion to attach extensions to.
     */
    public companion object
}
