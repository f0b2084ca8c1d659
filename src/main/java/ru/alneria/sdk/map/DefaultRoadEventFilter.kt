/*
 * Wraps a native handle. Instances come from the native create call, which takes a context, the
 * road event categories to show and a lifetime, and returns a RoadEventFilter.
 */
package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

class DefaultRoadEventFilter internal constructor(
    handle: Long
) : NativeObject(handle) {

    companion object {
        @JvmStatic
        external fun create(
            context: Context,
            categories: EnumSet<RoadEventDisplayCategory>,
            lifetime: Duration
        ): RoadEventFilter
    }
}
