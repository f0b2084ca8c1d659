/*
 * Holds a minimum and a maximum speed, both defaulting to zero.
 */
package ru.alneria.sdk.navigation

public data class SpeedRange(val minSpeed: Double = 0.0, val maxSpeed: Double = 0.0) {
  public companion object
}
