/*
 * Exposes the enabled sound notification categories of a native settings object as an EnumSet
 * property. Each read and write goes through a native call, and no copy is kept on the Kotlin
 * side.
 */
package ru.alneria.sdk.navigation

import java.util.EnumSet
import ru.alneria.sdk.NativeObject

/**
 * Настройки звуковых уведомлений
 */
public class SoundNotificationSettings internal constructor(handle:Long):NativeObject(handle){
  /**
   * Настройка включенных звуковых уведомлений
   */
  public var enabledSoundCategories: EnumSet<SoundCategory>
    get() = _enabledSoundCategories()
    set(value) = _setEnabledSoundCategories(value)

  private external fun _setEnabledSoundCategories(enabledSoundCategories: EnumSet<SoundCategory>):
      Unit

  private external fun _enabledSoundCategories(): EnumSet<SoundCategory>

  public companion object
}
