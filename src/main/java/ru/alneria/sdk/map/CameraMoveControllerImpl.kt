/*
 * JNI-backed camera move controller; the position at a given time and the total animation time
 * come from native code.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

internal class CameraMoveControllerImpl(handle: Long) : NativeObject(handle), CameraMoveController {

    companion object {}

    override external fun position(time: Duration): CameraPosition

    override external fun animationTime(): Duration
}
