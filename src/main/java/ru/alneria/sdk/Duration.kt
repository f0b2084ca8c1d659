package ru.alneria.sdk

import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Продолжительность с точностью до миллисекунд.
 *
 * ### Использование
 * Предпочтительно использовать класс в сочетании со свойствами-расширениями [Long]
 * и [Int]
 * ```
 * val callDurationMs = callDuration.inMilliseconds
 * val callDurationS = callDuration.inSeconds
 * val callDurationMin = callDuration.inMinutes
 * val callDurationH = callDuration.inHours
 * val callDurationDays = callDuration.inDays
 *
 * // simple conversion
 * val hour = 1.hours
 * val halfHour = hour / 2
 * val quarterHour = 15.minutes
 *
 * // comparison
 * val longCall = callDuration > 2.hours
 *
 * // complex operations
 * val averageCallDuration = (callA + callB) / 2
 * ```
 */
data class Duration internal constructor(internal val value: Long) : Comparable<Duration> {
    /**
     * Factories convert through TimeUnit, which clamps to Long.MIN_VALUE or Long.MAX_VALUE on
     * overflow; the arithmetic operators use plain Long math and wrap instead.
     */
    companion object {
        /** Нулевая продолжительность */
        @JvmField
        val ZERO: Duration = Duration(0L)

        /** Создает продолжительность с точностью до миллисекунд */
        @JvmStatic
        fun ofMilliseconds(milliseconds: Long) = Duration(milliseconds)

        /** Создает продолжительность с точностью до секунд */
        @JvmStatic
        fun ofSeconds(seconds: Long) = Duration(TimeUnit.SECONDS.toMillis(seconds))

        /** Создает продолжительность с точностью до минут */
        @JvmStatic
        fun ofMinutes(minutes: Long) = Duration(TimeUnit.MINUTES.toMillis(minutes))

        /** Создает продолжительность с точностью до часов */
        @JvmStatic
        fun ofHours(hours: Long) = Duration(TimeUnit.HOURS.toMillis(hours))

        /** Создает продолжительность с точностью до дней */
        @JvmStatic
        fun ofDays(days: Long) = Duration(TimeUnit.DAYS.toMillis(days))
    }

    /** Конвертирует продолжительность в миллисекунды */
    val inMilliseconds: Long get() = value

    /** Конвертирует продолжительность в секунды */
    val inSeconds: Long get() = TimeUnit.MILLISECONDS.toSeconds(value)

    /** Конвертирует продолжительность в минуты */
    val inMinutes: Long get() = TimeUnit.MILLISECONDS.toMinutes(value)

    /** Конвертирует продолжительность в часы */
    val inHours: Long get() = TimeUnit.MILLISECONDS.toHours(value)

    /** Конвертирует продолжительность в дни */
    val inDays: Long get() = TimeUnit.MILLISECONDS.toDays(value)

    /** Суммирует продолжительности */
    operator fun plus(duration: Duration): Duration = Duration(value + duration.value)

    /** Отнимает продолжительности */
    operator fun minus(duration: Duration): Duration = Duration(value - duration.value)

    /** Делит продолжительность в @times раз */
    operator fun div(times: Int): Duration = Duration(value / times)

    /** Умножает продолжительность в @times раз */
    operator fun times(times: Int): Duration = Duration(value * times)

    /** Делит продолжительность в @times раз */
    operator fun div(times: Double): Duration = Duration((value / times).roundToLong())

    /** Умножает продолжительность в @times раз */
    operator fun times(times: Double): Duration = Duration((value * times).roundToLong())

    /** Сравнивает продолжительности */
    override operator fun compareTo(other: Duration): Int = value.compareTo(other.value)

    /** Отрицание продолжительности */
    operator fun unaryMinus(): Duration = Duration(-value)

    /**
     * Formats as HH:MM:SS, and hours are not wrapped at 24; ".mmm" is added only for non-zero
     * milliseconds. Example: 90061001 ms gives "25:01:01.001", and -1500 ms gives "-00:00:01.500".
     */
    override fun toString(): String {
        // Fields are split from the magnitude so each is non-negative; the sign is prepended at
        // the end.
        val absValue = kotlin.math.abs(value)
        val hours = TimeUnit.MILLISECONDS.toHours(absValue)
        var millis = absValue - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        millis -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        millis -= TimeUnit.SECONDS.toMillis(seconds)
        var result = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        if (millis != 0L) {
            result += String.format(".%03d", millis)
        }
        return if (value < 0L) StringBuilder(result).insert(0, "-").toString() else result
    }
}
