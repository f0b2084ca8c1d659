package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Базовая структура для событий жестов и касаний
 */
open class InputEvent: Event {
    constructor(handle: Long) : super (handle)

    /**
     * Read from native code on every access.
     */
    val timestamp: Duration
        get() = _timestamp()

    private external fun _timestamp(): Duration


    companion object {
    }
}
