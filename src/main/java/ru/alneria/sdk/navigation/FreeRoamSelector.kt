/*
 * Wraps a native object exposing one read-write enabled flag, read and written straight through
 * native calls.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

class FreeRoamSelector internal constructor(
    handle: Long
) : NativeObject(handle) {

    var enabled: Boolean
        get() = _enabled()
        set(value) = _setEnabled(value)

    private external fun _enabled(): Boolean
    private external fun _setEnabled(value: Boolean)

    internal companion object
}
