package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Describes and provides parameters for a map object.
 */
public open class MapObject(nativeHandle: Long) : NativeObject(nativeHandle) {

    /**
     * Returns reference to a user defined data.
     * @return A reference to a user defined data.
     */
    private external fun _userData(): Any?

    /**
     * Sets user defined data reference.
     *
     * @param data A reference to a user defined data.
     */
    private external fun _setUserData(data: Any?)

    /**
     * Has no Kotlin backing field. The reference is stored and read back through native calls on
     * this object.
     */
    public var userData: Any?
        get() = _userData()
        set(value) {
            _setUserData(value)
        }

    /**
     * An empty companion allows extensions on MapObject.
     */
    public companion object
}
