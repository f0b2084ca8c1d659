/*
 * Gives each transport type a fixed integer code, from UNKNOWN at 0 to SCOOTER at 6.
 */
package ru.alneria.sdk.routing

enum class TransportType(val value: Int) {
    UNKNOWN(0),
    BICYCLE(1),
    CAR(2),
    MOTORCYCLE(3),
    PEDESTRIAN(4),
    PUBLIC(5),
    SCOOTER(6);
    companion object
}
