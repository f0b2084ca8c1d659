package ru.alneria.sdk.navigation

import ru.alneria.sdk.Future
import ru.alneria.sdk.update.Package

/**
 * Voice package.
 *
 * You can play the welcome sample and get the navigation voice.
 */
class Voice internal constructor (handle: Long) : Package(handle) {
    companion object

    /** Language of navigation voice */
    val language: String
        get() = _language()
    /**
     * Every read of language is a native call; nothing is stored on the Kotlin side.
     */
    private external fun _language(): String

    /** Navigation voice object */
    val navigationVoice: NavigationVoice
        get() = _navigationVoice()
    private external fun _navigationVoice(): NavigationVoice

    /** Play sample greeting */
    external fun playWelcome(): Future<Unit>

}
