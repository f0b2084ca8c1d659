/*
 * Wraps the native mini map control model, either adopting an existing native handle or having
 * native code build one from an SDK context, a navigator model and a map.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.Map

/**
 * Model of the mini map control
 */
public class MiniMapControlModel : NativeObject {

    public constructor(ptr: Long) : super(ptr)

    /**
     * Delegates to the pointer constructor with the handle returned by the native _constructor.
     */
    public constructor(context: Context, model: Model, map: Map) : this(_constructor(context, model, map))

    public companion object {
        @JvmStatic
        private external fun _constructor(context: Context, model: Model, map: Map): Long
    }

}
