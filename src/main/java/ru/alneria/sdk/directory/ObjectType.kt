package ru.alneria.sdk.directory

/**
 * Типы объектов.
 */
enum class ObjectType(val value: Int) {
    /** Административная единица. */
    ADM_DIV(0),

    /** Город. */
    ADM_DIV_CITY(1),

    /** Страна. */
    ADM_DIV_COUNTRY(2),

    /** Район города. */
    ADM_DIV_DISTRICT(3),

    /** Жилой район. */
    ADM_DIV_DISTRICT_AREA(4),

    /** Наименование выделенных участков города или поселка (область, регион). */
    ADM_DIV_DIVISION(5),

    /** Жилой участок. */
    ADM_DIV_LIVING_AREA(6),

    /** Место на местности. */
    ADM_DIV_PLACE(7),

    /** Регион. */
    ADM_DIV_REGION(8),

    /** Населённый пункт. */
    ADM_DIV_SETTLEMENT(9),

    /** Объект "Достопримечательность". */
    ATTRACTION(10),

    /** Объект "Филиал". */
    BRANCH(11),

    /** Здание. */
    BUILDING(12),

    /** Координаты. */
    COORDINATES(13),

    /** Объект "Перекрёсток". */
    CROSSROAD(14),

    /** Объект "Ворота". */
    GATE(15),

    /** Объект "Километровый дорожный знак". */
    KILOMETER_ROAD_SIGN(16),

    /** Объект "Парковка". */
    PARKING(17),

    /** Дорога. */
    ROAD(18),

    /** Маршрут общественного транспорта. */
    ROUTE(19),

    /** Станция общественного транспорта. */
    STATION(20),

    /** Объект "Вход на станцию". */
    STATION_ENTRANCE(21),

    /** Объект "Станция метро". */
    STATION_METRO(22),

    /** Объект "Платформа". */
    STATION_PLATFORM(23),

    /** Объект "Улица". */
    STREET(24),

    /** Объект с неопределённым типом. */
    UNKNOWN(25),
    /**
     * Codes run from 0 to 25 in declaration order, so value matches ordinal today. Code that
     * stores or exchanges these should still use value, since inserting an entry would shift
     * ordinals.
     */
    ;

    companion object
}
