package ru.alneria.sdk.navigation

import ru.alneria.sdk.DGis
import ru.alneria.sdk.platform.AudioSettings

/**
 * Looked up again on every access. When it is null, the setters do nothing and the getters report
 * not muted and volume 100.
 */
private val audioDriverSettings: AudioSettings?
  get() = AudioSettings[DGis.context()]

/**
 * Отключает голосовые уведомления и звуки по навигации
 */
public fun SoundNotificationSettings.setMute(value: Boolean) {
  audioDriverSettings?.mute = value
}

/**
 * Получает информацию о том включены ли голосовые уведомления и звуки по навигации
 */
public fun SoundNotificationSettings.getMute(): Boolean =
  audioDriverSettings?.mute ?: false

/**
 * Устанавливает громкость голосовых уведомлений и звуков
 */
public fun SoundNotificationSettings.setNotificationVolume(value: Int) {
  audioDriverSettings?.volume = value
}

/**
 * Получает установленную громкость голосовых уведомлений и звуков
 */
public fun SoundNotificationSettings.getNotificationVolume(): Int =
  audioDriverSettings?.volume ?: 100
