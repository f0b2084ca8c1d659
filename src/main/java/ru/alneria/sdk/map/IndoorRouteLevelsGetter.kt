/*
 * Native-backed reader of a set of level IDs for a map, built from the map through the static
 * _constructor. levelIds returns the current set, and levelIdsChannel delivers it as it changes.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

internal class IndoorRouteLevelsGetter: NativeObject {
    constructor(handle: Long) : super (handle)

    constructor(map: Map) : this (_constructor(map))

    val levelIdsChannel: StatefulChannel<Set<LevelId>>
        get() = _levelIdsChannel()

    private external fun _levelIdsChannel(): StatefulChannel<Set<LevelId>>

    val levelIds: Set<LevelId>
        get() = _levelIds()

    private external fun _levelIds(): Set<LevelId>

    companion object {
        @JvmStatic
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        private external fun _constructor(map: Map): Long
    }
}
