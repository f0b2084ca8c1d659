package ru.alneria.sdk.navigation

/**
 * Симуляция движения с постоянной скоростью.
 *
 * @property speed Скорость движения.
 */
public data class SimulationConstantSpeed(val speed: Double = 0.0) {
  /**
   * The empty companion object gives extension members a place to attach, as
   * SimulationConstantSpeed.Companion.
   */
  public companion object
}
