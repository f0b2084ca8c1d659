/*
 * Wraps a native object that holds the indoor control state: level names, the active level index
 * and the marked levels. Each property forwards to a private external function, and the channels
 * let IndoorControl follow names and the active index as they change. IndoorControl treats indices
 * as positions in the name list, while marks are set as LevelId sets and queried per index.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

internal class IndoorControlModel: NativeObject {
    constructor(handle: Long) : super (handle)

    /**
     * Builds the native object for the given map through the static _constructor, which returns
     * its handle.
     */
    constructor(map: Map) : this (_constructor(map))

    val levelNamesChannel: StatefulChannel<List<String>>
        get() = _levelNamesChannel()

    private external fun _levelNamesChannel(): StatefulChannel<List<String>>

    val levelNames: List<String>
        get() = _levelNames()

    private external fun _levelNames(): List<String>

    var activeLevelIndex: Long?
        get() = _activeLevelIndex()
        set(value) {
            // Null is handed to native code as it is.
            _setActiveLevelIndex(value)
        }

    private external fun _activeLevelIndex(): Long?

    val activeLevelIndexChannel: StatefulChannel<Long>
        get() = _activeLevelIndexChannel()

    private external fun _activeLevelIndexChannel(): StatefulChannel<Long>

    private external fun _setActiveLevelIndex(value: Long?)

    var markedLevels: Set<LevelId>
        get() = _markedLevels()
        set(value) {
            _setMarkedLevels(value)
        }

    private external fun _markedLevels(): Set<LevelId>

    private external fun _setMarkedLevels(value: Set<LevelId>)

    /**
     * Takes a level index rather than a LevelId, so callers can check marks row by row.
     */
    external fun isLevelMarked(levelIndex: Long): Boolean

    companion object {
        @JvmStatic
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        private external fun _constructor(map: Map): Long
    }
}
