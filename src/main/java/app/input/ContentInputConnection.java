/*
 * Wraps a platform input connection so that rich content commits from an input method are first
 * offered to an OnCommitContentListener. Only when the listener declines does the commit reach the
 * wrapped connection; the wrapper forwards every other call unchanged.
 */
package app.input;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * A custom {@link InputConnectionWrapper} which can trigger custom callbacks when a rich content
 * commit is requested.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final OnCommitContentListener listener;

    public ContentInputConnection(InputConnection inputConnection, OnCommitContentListener listener) {
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContentInfoCompat = InputContentInfoCompat.wrap(inputContentInfo);
        // A true result from the listener ends the commit here, so the wrapped connection never
        // receives content the listener already took.
        if (listener.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
