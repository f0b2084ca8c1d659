package ru.alneria.sdk

/** Время в часах и минутах */
data class DayTime(
    val hours: Byte,
    val minutes: Byte,
) {
    /**
     * Empty companion lets extension functions be declared on DayTime itself.
     */
    companion object
}
