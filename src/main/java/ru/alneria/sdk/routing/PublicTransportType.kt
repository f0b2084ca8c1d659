/*
 * Lists public transport kinds, each holding a distinct single-bit value from 1 (bit 0) up to
 * 32768 (bit 15).
 */
package ru.alneria.sdk.routing

enum class PublicTransportType (val value: Int) {
    BUS(1),
    TROLLEYBUS(2),
    TRAM(4),
    SHUTTLE_BUS(8),
    METRO(16),
    SUBURBAN_TRAIN(32),
    FUNICULAR_RAILWAY(64),
    MONORAIL(128),
    WATERWAY_TRANSPORT(256),
    CABLE_CAR(512),
    SPEED_TRAM(1024),
    PREMETRO(2048),
    LIGHT_METRO(4096),
    AEROEXPRESS(8192),
    MOSCOW_CENTRAL_RING(16384),
    MOSCOW_CENTRAL_DIAMETERS(32768),
    ;
    internal companion object
}
