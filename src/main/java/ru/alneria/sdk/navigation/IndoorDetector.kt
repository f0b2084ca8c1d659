/*
 * Exposes a native indoor flag two ways: indoor returns the current value through one native call,
 * while indoorChannel returns a stateful channel for observing changes.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Источник сигнала о том, находится ли пользователь в помещении.
 */
class IndoorDetector internal constructor(handle: Long) : NativeObject(handle) {

    val indoor: Boolean
        get() = _indoor()

    val indoorChannel: StatefulChannel<Boolean>
        get() = _indoorChannel()

    private external fun _indoor(): Boolean
    private external fun _indoorChannel(): StatefulChannel<Boolean>

    internal companion object
}
