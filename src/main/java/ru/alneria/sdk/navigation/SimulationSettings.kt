/*
 * Wraps a native settings object and exposes the simulation speed mode as a property whose getter
 * and setter each make a JNI call on every access.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

public class SimulationSettings internal constructor(handle:Long):NativeObject(handle){
  /**
   * Режим применяемой скорости движения симуляции
   */
  public var speedMode: SimulationSpeedMode
    get() = _speedMode()
    set(value) = _setSpeedMode(value)

  private external fun _setSpeedMode(speedMode: SimulationSpeedMode): Unit

  private external fun _speedMode(): SimulationSpeedMode

  public companion object
}
