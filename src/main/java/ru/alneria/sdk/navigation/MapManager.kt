/*
 * Wraps a native handle with native calls that add or remove a map.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.Map

public class MapManager : NativeObject {

    public constructor(ptr: Long) : super(ptr)

            public external fun addMap(map: Map)

        public external fun removeMap(map: Map)

    public companion object
}
