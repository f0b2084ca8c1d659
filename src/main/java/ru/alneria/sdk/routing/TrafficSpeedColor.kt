/*
 * Gives each speed color a fixed integer code, from UNDEFINED at 0 to DEEP_RED at 6.
 */
package ru.alneria.sdk.routing

enum class TrafficSpeedColor(val value: Int) {
    UNDEFINED(0),
    DEEP_GREEN(1),
    GREEN(2),
    YELLOW(3),
    ORANGE(4),
    RED(5),
    DEEP_RED(6);
    companion object
}
