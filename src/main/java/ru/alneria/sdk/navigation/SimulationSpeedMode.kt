/*
 * Represents a speed mode as one of two variants, SimulationConstantSpeed or
 * SimulationAutoWithOverSpeed, storing the payload with a byte tag: 0 for constant speed, 1 for
 * over-speed. The public constructors choose the tag. The as-accessors return the payload only
 * when the tag matches and null otherwise. match calls the callback for the stored variant.
 */
package ru.alneria.sdk.navigation

/**
 * Режим скорости симуляции
 */
public class SimulationSpeedMode private constructor(value: Any, index: Byte) {
  private val value: Any

  public fun getValue(): Any = this.value

  private val index: Byte

  public constructor(speed: SimulationConstantSpeed) : this(speed, 0)

  public constructor(overSpeed: SimulationAutoWithOverSpeed) : this(overSpeed, 1)

  public val asSpeed: SimulationConstantSpeed?
    get() {
      if (index == 0.toByte()) {
        return this.value as SimulationConstantSpeed
      } else {
        return null
      }
    }

  public val asOverSpeed: SimulationAutoWithOverSpeed?
    get() {
      if (index == 1.toByte()) {
        return this.value as SimulationAutoWithOverSpeed
      } else {
        return null
      }
    }

  public val isSpeed: Boolean
    get() = index == 0.toByte()

  public val isOverSpeed: Boolean
    get() = index == 1.toByte()

  /**
   * The else branch is reached only for a tag other than 0 or 1, which neither public constructor
   * produces.
   */
  public fun <T: Any> match(
    speed: (SimulationConstantSpeed) -> T,
    overSpeed: (SimulationAutoWithOverSpeed) -> T
  ): T = when {
    index == 0.toByte() -> speed.invoke(this.value as SimulationConstantSpeed)
    index == 1.toByte() -> overSpeed.invoke(this.value as SimulationAutoWithOverSpeed)

    else -> throw RuntimeException("Invalid variant index")
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is SimulationSpeedMode) {
      return false
    }

    // Both tag and payload must match, and the payload is compared through its own equals.
    return index == other.index && value == other.value
  }

  public override fun hashCode(): Int {
    var res = 0
    // The tag is hashed first, then the payload. With tag 0 this gives 31*0+0=0 and then
    // value.hashCode(). With tag 1 it gives 31 + value.hashCode().
    res = 31 * res + (index).hashCode()
    res = 31 * res + (value).hashCode()
    return res
  }

  public override fun toString(): String = "SimulationSpeedMode($value)"

  init {
    this.value = value
    this.index = index
  }

  public companion object
}
