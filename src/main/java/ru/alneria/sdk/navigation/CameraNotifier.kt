/*
 * Wraps a native object that reports progress toward a route camera. Both properties call into
 * native code on every read, one for the current value and one for its channel. The secondary
 * constructor builds the native side from a model and passes on its handle.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class CameraNotifier(nativeHandle: Long) : NativeObject(nativeHandle) {
    val cameraProgress: CameraProgressInfo
        get() = _cameraProgress()

    val cameraProgressChannel: StatefulChannel<CameraProgressInfo>
        get() = _cameraProgressChannel()

    private external fun _cameraProgress(): CameraProgressInfo

    private external fun _cameraProgressChannel(): StatefulChannel<CameraProgressInfo>

    companion object {
        @JvmStatic
        private external fun _constructor(model: Model): Long
    }

    constructor(model: Model) : this(_constructor(model))
}
