package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Object that allows configure the RouteRebuild behaviour during navigation.
 */
@Suppress("invisible_member")
public class RouteRebuilder internal constructor(ptr: Long) : NativeObject(ptr) {
    public companion object

    /**
     * Whether route will be rebuild if you deviate from it.
     */
    public var enabled: Boolean
        get() = this._enabled()
        set(value) {
            // Writes go straight to native code, and reads of enabled query native state each
            // time.
            this._setEnabled(value)
        }

    private external fun _setEnabled(value: Boolean)

    private external fun _enabled(): Boolean
}
