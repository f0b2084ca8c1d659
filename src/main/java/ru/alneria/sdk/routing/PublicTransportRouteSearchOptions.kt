/*
 * Immutable options for a public transport route search; every field has a default, so a
 * no-argument instance is valid.
 */
package ru.alneria.sdk.routing

import java.util.EnumSet
import ru.alneria.sdk.TimePoint

data class PublicTransportRouteSearchOptions(
    val startTime: TimePoint? = null,
    val useSchedule: Boolean = false,
    val transportTypes: EnumSet<PublicTransportType> = EnumSet.noneOf(PublicTransportType::class.java),
) {
    companion object
}
