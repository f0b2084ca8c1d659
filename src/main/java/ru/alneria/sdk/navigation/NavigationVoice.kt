package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Native navigation voice object.
 */
class NavigationVoice internal constructor(ptr: Long) : NativeObject(ptr) {
    /**
     * The empty companion object allows extension functions to be declared on NavigationVoice
     * itself.
     */
    companion object
}
