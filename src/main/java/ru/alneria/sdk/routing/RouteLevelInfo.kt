/*
 * Names a level span with optional begin and end level ids.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class RouteLevelInfo(
        val beginId: LevelId?,
        val endId: LevelId?,
        val name: String,
) {
    companion object
}
