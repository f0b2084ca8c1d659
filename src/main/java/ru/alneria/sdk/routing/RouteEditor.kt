package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Builds routes from RouteEditorRouteParams and tracks which one is active. Each value has a plain
 * getter for the current state and a StatefulChannel for changes.
 */
public class RouteEditor : NativeObject {
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * With a null router, the choice of router is left to native code.
     */
    public constructor(context: Context, router: TrafficRouter? = null) :
        this(nativePtr = _constructor(context, router))

    /**
     * Индекс активного маршрута.
     */
    public val activeRouteIndex: RouteIndex
        get() = _activeRouteIndex()

    /**
     * Канал изменений индекса активного маршрута.
     */
    public val activeRouteIndexChannel: StatefulChannel<RouteIndex>
        get() = _activeRouteIndexChannel()

    /**
     * Информация о маршрутах.
     */
    public val routesInfo: RouteEditorRoutesInfo
        get() = _routesInfo()

    /**
     * Канал изменений информации о маршрутах.
     */
    public val routesInfoChannel: StatefulChannel<RouteEditorRoutesInfo>
        get() = _routesInfoChannel()


    private external fun _activeRouteIndex(): RouteIndex
    private external fun _activeRouteIndexChannel(): StatefulChannel<RouteIndex>
    private external fun _routesInfo(): RouteEditorRoutesInfo
    private external fun _routesInfoChannel(): StatefulChannel<RouteEditorRoutesInfo>

    /**
     * Устанавливает активный маршрут.
     *
     * @param routeIndex индекс маршрута.
     */
    public external fun setActiveRouteIndex(routeIndex: RouteIndex)

    /**
     * Устанавливает настройки построения маршрута. После установки редактор пытается построить маршруты.
     * Результат хранится в [routesInfo]. Любое редактирование настроек маршрутов отменяет всё предыдущее редактирование.
     * Опорные точки, настройки маршрутов и типы транспорта задаются совместно - поэтому их нужно задавать здесь все вместе.
     *
     * @param params настройки для маршрутов
     */
    public external fun setRouteParams(params: RouteEditorRouteParams)

    /**
     * JvmStatic makes _constructor a real static method, which the secondary constructor calls
     * before any instance exists.
     */
    public companion object {
        @JvmStatic
        private external fun _constructor(context: Context, router: TrafficRouter?): Long
    }
}
