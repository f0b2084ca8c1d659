// Stand-in for value types of the map SDK that are not in the tree: Color, Meter, LevelId, ScreenPoint,
// ScreenDistance, ScreenSize, TimePoint, WeekDay, WeekTime, WeekTimeInterval, PersonalDataCollectionConsent,
// VendorAppInfo and BssEventsSourceClearGuard.
package ru.alneria.sdk

/** A colour as one ARGB int. */
data class Color(val argb: Int = 0)

/** A distance in metres. */
data class Meter(val value: Float = 0f)

/** Id of a floor of a building. */
data class LevelId(val value: Long = 0L)

/** A point on the map view, in physical pixels from its top-left corner. */
data class ScreenPoint(val x: Float = 0f, val y: Float = 0f)

/** A distance on the map view, in physical pixels. */
data class ScreenDistance(val value: Float = 0f)

/** The size of the map view, in physical pixels. */
data class ScreenSize(val width: Int = 0, val height: Int = 0)

/** A moment of the monotonic clock; the difference of two is a [Duration]. */
data class TimePoint(private val millis: Long) {
    operator fun minus(other: TimePoint): Duration = Duration.ofMilliseconds(millis - other.millis)

    companion object {
        @JvmStatic
        fun now(): TimePoint = TimePoint(android.os.SystemClock.elapsedRealtime())
    }
}

enum class WeekDay { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }

/** A time of a day of the week. */
data class WeekTime(val weekDay: WeekDay, val time: DayTime)

data class WeekTimeInterval(val startTime: WeekTime, val finishTime: WeekTime)

enum class PersonalDataCollectionConsent { GRANTED }

/** The app that uses the SDK: its package name and version. */
data class VendorAppInfo(val appId: String, val appVersion: String)

/** Scope in which the engine reports search events; closing it ends the scope. */
class BssEventsSourceClearGuard(handle: Long) : NativeObject(handle)
