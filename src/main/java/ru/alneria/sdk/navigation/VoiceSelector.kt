package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/** Voice selector. Provides access to the voice. */
class VoiceSelector internal constructor(handle: Long) : NativeObject(handle) {
    companion object

    /** Request voice.*/
    var voice: NavigationVoice?
        get() = _voice()
        set(value) = _setVoice(value)

    private external fun _voice(): NavigationVoice
    /**
     * Setting voice to null passes null straight to the native setter.
     */
    private external fun _setVoice(value: NavigationVoice?)
}
