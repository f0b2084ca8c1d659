/*
 * Formats and compares durations packed into a Long, where bit 0 selects the unit (0 for
 * nanoseconds, 1 for milliseconds) and an arithmetic shift right by one yields the signed amount.
 * The INFINITE and NEG_INFINITE sentinels are checked before any decoding. formatDuration splits a
 * value into parts through convertUnit and uses appendFraction for the seconds part.
 */
package app.time

import theme.AppShapes
import text.StringUtils

abstract class Duration2 : Comparable<Duration2> {
    companion object {
        val ZERO = 0

        init {
            // Reads DurationConfig so that its class gets initialised
            DurationConfig.flags
        }

        val INFINITE: Long = AppShapes.encodeMillis(4611686018427387903L)
        val NEG_INFINITE: Long = AppShapes.encodeMillis(-4611686018427387903L)

        /**
         * Two values of the same sign but different units are ordered by unit bit alone: among
         * non-negative values the millisecond one is greater, and among negative values it is
         * smaller. For example, 1 ms (encoded as 3) against any positive nanosecond value gives 1
         * - 0 = 1.
         */
        fun compareDurations(l: Long, l2: Long): Int {
            val z = l xor l2
            if (z >= 0 && (z.toInt() and 1) != 0) {
                val x2 = l.toInt() and 1
                val iL = l2.toInt() and 1
                return if (l < 0) iL - x2 else x2 - iL
            }
            return l.compareTo(l2)
        }

        fun isInfinite(l: Long): Boolean = l == INFINITE || l == NEG_INFINITE

        fun convertUnit(l: Long, unit: TimeUnit2): Long = when {
            l == INFINITE -> Long.MAX_VALUE
            l == NEG_INFINITE -> Long.MIN_VALUE
            else -> {
                val u2 = if ((l.toInt() and 1) == 0) TimeUnit2.NANOSECONDS else TimeUnit2.MILLISECONDS
                unit.timeUnit.convert(l shr 1, u2.timeUnit)
            }
        }

        /**
         * Trailing zeros are cut after the last non-zero digit; outside ISO mode one or two digits
         * stay as they are, and longer runs grow to a multiple of three. For padded digits
         * 123400000 the last non-zero index is 3, so span = (1 + 3 + 2) / 3 * 3 = 6, which writes
         * "123400".
         */
        fun appendFraction(sb: StringBuilder, whole: Int, fraction: Int, fracDigits: Int, unitSuffix: String, isoString: Boolean) {
            sb.append(whole)
            if (fraction != 0) {
                sb.append('.')
                val frac = StringUtils.padWithZeros(fracDigits, fraction.toString())
                var nonZero = -1
                for (i in frac.indices.reversed()) {
                    if (frac[i] != '0') {
                        nonZero = i
                        break
                    }
                }
                val base = nonZero + 1
                if (!isoString && base < 3) {
                    sb.append(frac, 0, base)
                } else {
                    val span = (1 + nonZero + 2) / 3 * 3
                    sb.append(frac, 0, span)
                }
            }
            sb.append(unitSuffix)
        }

        fun formatDuration(l: Long): String {
            if (l == 0L) return "0s"
            if (l == INFINITE) return "Infinity"
            if (l == NEG_INFINITE) return "-Infinity"

            val isNegative = l < 0
            val sb = StringBuilder()
            if (isNegative) sb.append('-')

            // Negation keeps the unit bit: -5 ms is encoded as -9, l shr 1 is -5, negating and
            // shifting gives 10, and adding bit 1 gives 11, which encodes 5 ms.
            val lAbs = if (isNegative) {
                // Reads DurationConfig so that its class gets initialised
                DurationConfig.flags
                ((-(l shr 1)) shl 1) + (l.toInt() and 1)
            } else l
            val days = convertUnit(lAbs, TimeUnit2.DAYS)
            val hours = if (isInfinite(lAbs)) 0 else (convertUnit(lAbs, TimeUnit2.HOURS) % 24).toInt()
            val minutes = if (isInfinite(lAbs)) 0 else (convertUnit(lAbs, TimeUnit2.MINUTES) % 60).toInt()
            val seconds = if (isInfinite(lAbs)) 0 else (convertUnit(lAbs, TimeUnit2.SECONDS) % 60).toInt()
            val nanoseconds = when {
                isInfinite(lAbs) -> 0
                (lAbs.toInt() and 1) == 1 -> ((lAbs shr 1) % 1_000 * 1_000_000).toInt()
                else -> ((lAbs shr 1) % 1_000_000_000).toInt()
            }

            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0
            var components = 0

            if (hasDays) {
                sb.append(days)
                sb.append("d")
                components++
            }

            // Zero hours and minutes are still written between a larger and a smaller part, so one
            // day and 30 seconds prints "1d 0h 0m 30s"; components++ inside the separator test
            // puts a space before every part except the first.
            if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
                val sep = if (components++ > 0) " " else ""
                sb.append(sep)
                sb.append(hours)
                sb.append("h")
            }

            if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
                val sep = if (components++ > 0) " " else ""
                sb.append(sep)
                sb.append(minutes)
                sb.append("m")
            }

            if (hasSeconds) {
                val sep = if (components++ > 0) " " else ""
                sb.append(sep)
                // With no larger part and zero whole seconds, the largest sub-second unit reached
                // is used: 1,500,000 ns calls appendFraction(1, 500000, 6, "ms") and prints
                // "1.5ms".
                if (seconds != 0 || hasDays || hasHours || hasMinutes) {
                    appendFraction(sb, seconds, nanoseconds, 9, "s", false)
                } else if (nanoseconds >= 1_000_000) {
                    appendFraction(sb, nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms", false)
                } else if (nanoseconds >= 1_000) {
                    appendFraction(sb, nanoseconds / 1_000, nanoseconds % 1_000, 3, "us", false)
                } else {
                    sb.append(nanoseconds).append("ns")
                }
            }

            // Only values with more than one part get parentheses, inserted right after the minus,
            // as in "-(1h 30m)".
            if (isNegative && components > 1) {
                sb.insert(1, '(').append(')')
            }

            return sb.toString()
        }
    }
}
