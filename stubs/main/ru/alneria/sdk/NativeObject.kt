// Stand-in for the map SDK's NativeObject, Context and NativeException (classes of the SDK that are not in
// the tree). A NativeObject is a handle to an object of the SDK's native engine; the engine is not here: its
// functions stay `external`, and under Robolectric the engine stand-in (stubs/test nativeengine) answers them.
package ru.alneria.sdk

/**
 * Handle to an object of the native engine. [close] releases the handle; [cloneNativePtr] asks the engine for
 * a second handle to the same object (see Map.clone()).
 */
open class NativeObject(protected val _handle: Long) : AutoCloseable {
    private var released = false

    /** False once the handle is released or when the engine gave none. */
    val isValid: Boolean
        get() = !released && _handle != 0L

    fun cloneNativePtr(): Long = _cloneNativePtr()

    override fun close() {
        if (!released) {
            released = true
            _release()
        }
    }

    private external fun _cloneNativePtr(): Long

    private external fun _release()
}

/** SDK context, made by DGis.initialize through the engine. */
class Context(handle: Long) : NativeObject(handle)

/** An error reported by the native engine. */
class NativeException(message: String) : Exception(message)
