// Stand-in for the map SDK's formatting helpers (not in the tree): distances and times as the navigation and
// search views show them, and speeds in km/h.
package ru.alneria.sdk

import android.content.Context
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

/** A distance in metres: "850 m", or "1.5 km" from 1 km. */
fun Int.formatMeters(context: Context): FormattedMeasure =
    if (this < 1000) {
        FormattedMeasure(toString(), context.getString(R.string.dgis_m__meters))
    } else {
        FormattedMeasure("%.1f".format(this / 1000.0), context.getString(R.string.dgis_km))
    }

fun metersToUiString(meters: Int, context: Context): String = meters.formatMeters(context).let { "${it.value} ${it.unit}" }

/** A time: "25 min", or "1:05 h" from an hour. */
fun Duration.toFormattedMeasure(context: Context): FormattedMeasure =
    if (inMinutes < 60) {
        FormattedMeasure(inMinutes.toString(), context.getString(R.string.dgis_min))
    } else {
        FormattedMeasure("%d:%02d".format(inHours, inMinutes % 60), context.getString(R.string.dgis_h))
    }

/** The time of day when this time from now has passed. */
fun Duration.toArrivalTimeString(): String =
    DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(System.currentTimeMillis() + inMilliseconds))

fun getSeconds(seconds: Int): Duration = Duration.ofSeconds(seconds.toLong())

fun Float.metersPerSecondToKilometersPerHour(): Float = this * 3.6f

