/*
 * Holds an over speed value for auto simulation, zero by default.
 */
package ru.alneria.sdk.navigation

public data class SimulationAutoWithOverSpeed(public val overSpeed: Double = 0.0) {
    public companion object
}
