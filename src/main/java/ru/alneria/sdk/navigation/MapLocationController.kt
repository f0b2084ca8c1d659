/*
 * Exposes two navigator map flags, north-up orientation and user control over the map, as Kotlin
 * properties over a native handle. Every get and set calls straight into native code, and nothing
 * is cached on the Kotlin side.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

public class MapLocationController : NativeObject {

    public constructor(ptr: Long) : super(ptr)

    public var mapToNorthOrientation: Boolean
        get() = _mapToNorthOrientation()
        set(value) = _setMapToNorthOrientation(value)

    public var userControlOverMap: Boolean
        get() = _userControlOverMap()
        set(value) = _setUserControlOverMap(value)

            private external fun _mapToNorthOrientation(): Boolean
    private external fun _setMapToNorthOrientation(value: Boolean)
    private external fun _userControlOverMap(): Boolean
    private external fun _setUserControlOverMap(value: Boolean)
    public companion object
}
