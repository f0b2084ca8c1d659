package ru.alneria.sdk.directory;

import callbacks.ValueCallback;

public interface SpeechRecognizer {
    /**
     * Delivers the outcome through onResult, or a failure through onError.
     */
    public void recognize(ValueCallback onResult, ValueCallback onError);
}
