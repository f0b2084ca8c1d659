package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * VoiceManager instance for access to the voices.
 *
 * To get list of all installed voices use `voices`.
 */
class VoiceManager internal constructor(handle: Long) : NativeObject(handle) {
    companion object {
        /**
         * @param context - application context.
         * @return VoiceManager instance for the application context.
         */
        @JvmStatic
        external fun instance(context: Context): VoiceManager
    }

    /**
     * @return Default installed voice, or null if there is none.*/
    val defaultVoice: Voice?
        get() = _getDefaultVoice()

    /**
     * Returns null when no voice is installed.
     */
    private external fun _getDefaultVoice(): Voice?

    /** @return Installed voices.*/
    val voices: List<Voice>
        get() = _voices()

    private external fun _voices(): List<Voice>

    /** @return Channel of installed voices.*/
    val voicesChannel: StatefulChannel<List<Voice>>
        get() = _voicesChannel()

    /**
     * The voices property fetches a new list on each read; the channel keeps the current list and
     * lets callers follow later changes.
     */
    private external fun _voicesChannel(): StatefulChannel<List<Voice>>

}
