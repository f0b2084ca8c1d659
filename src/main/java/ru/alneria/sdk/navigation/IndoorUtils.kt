package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.RoutePoint

/**
 * Проверяет, находится ли указанная [point] в помещении или нет.
 *
 * @param point, координата, которую нужно проверить на нахождение в помещении.
 * @return true, если [point] находится в помещении, false в противном случае.
 */
fun Route.isIndoor(point: RoutePoint?): Boolean {
    // use closes levels after the lookup, even if it throws.
    return levels.use { levels -> levels.isIndoor(point) }
}

fun RouteLevelInfoRouteLongAttribute.isIndoor(point: RoutePoint?): Boolean {
    // A null point counts as not indoor.
    point ?: return false
    // Indoor only when the entry has both beginId and endId; a missing entry gives false.
    return this.entry(point)?.value?.let { indoor ->
        indoor.beginId != null && indoor.endId != null
    } ?: false
}
