package ru.alneria.sdk.routing

/**
 * Values are distinct powers of two, so purposes combine into one bit mask. For example,
 * SPEED_CONTROL plus AVERAGE_SPEED_CONTROL gives 1 + 256 = 257.
 */
public enum class RouteCameraPurpose(public val value: Int) {
    //контроль скорости
    SPEED_CONTROL(1),

    //контроль проезда на красный
    TRAFFIC_LIGHTS_CONTROL(2),

    //контроль проезда перекрестка по выделенной полосе
    STOP_LINE_CONTROL(4),

    //контроль проезда по выделенной полосе для ОТ
    PUBLIC_TRANSPORT_LANE_CONTROL(8),

    //контроль проезда по выделенной полосе встречного движения
    ONCOMING_TRAFFIC_LANE_CONTROL(16),

    //контроль уступления пешеходу
    PEDESTRIAN_ADVANTAGE_CONTROL(32),

    //контроль интервала движения в колонне
    LANE_DISCIPLINE_CONTROL(64),

    //контроль дворового проезда
    ROAD_MARKINGS_CROSSING_CONTROL(128),

    //камера контроля средней скорости
    AVERAGE_SPEED_CONTROL(256),

    //камера контроля парковки (стоянки) в запрещенном месте
    NO_STOPPING_CONTROL(512),

    //предназначение отсутствует но камера есть
    DUMMY(1024),

    //платон
    PLATON(2048),
    ;

    public companion object
}
