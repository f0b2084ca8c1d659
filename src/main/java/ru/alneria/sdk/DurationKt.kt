/*
 * Extension properties turn Int and Long counts into Duration values through its factory methods.
 * Top-level helpers let a number multiply a duration and pick the larger or smaller of two
 * durations.
 */
@file:JvmName("DurationKt")

package ru.alneria.sdk

val Long.days: Duration inline get() = Duration.ofDays(this)
val Long.hours: Duration inline get() = Duration.ofHours(this)
val Long.minutes: Duration inline get() = Duration.ofMinutes(this)
val Long.seconds: Duration inline get() = Duration.ofSeconds(this)
val Long.milliseconds: Duration inline get() = Duration.ofMilliseconds(this)

val Int.days: Duration inline get() = Duration.ofDays(this.toLong())
val Int.hours: Duration inline get() = Duration.ofHours(this.toLong())
val Int.minutes: Duration inline get() = Duration.ofMinutes(this.toLong())
val Int.seconds: Duration inline get() = Duration.ofSeconds(this.toLong())
val Int.milliseconds: Duration inline get() = Duration.ofMilliseconds(this.toLong())

/**
 * A number on the left forwards to Duration.times, so 3 * 2.seconds equals 2.seconds * 3.
 */
operator fun Int.times(duration: Duration) = duration * this
operator fun Double.times(duration: Duration) = duration * this

/**
 * On equal values b is returned, so max(2.hours, 120.minutes) gives the second argument.
 */
fun max(a: Duration, b: Duration): Duration =
    if (a.value > b.value) {
        a
    } else {
        b
    }

/**
 * On equal values b is returned here too.
 */
fun min(a: Duration, b: Duration): Duration =
    if (a.value < b.value) {
        a
    } else {
        b
    }
