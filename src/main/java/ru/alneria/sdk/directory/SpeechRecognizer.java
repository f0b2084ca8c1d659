/*
 * Runs speech recognition and reports either the recognized string or an exception through
 * callbacks.
 */
package ru.alneria.sdk.directory;

import kotlin.jvm.functions.Function1;

public interface SpeechRecognizer {
    public void recognize(Function1<String, kotlin.Unit> onResult, Function1<Exception, kotlin.Unit> onError);
}
