package app.input;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * A listener interface that can be connected to {@link ContentInputConnection} to receive rich
 * content commits.
 */
public interface OnCommitContentListener {
    /**
     * Called when a rich content is committed.
     *
     * @param inputContentInfo the rich content to commit.
     * @param flags additional flags; the value 1 asks for a read permission grant on the content.
     * @param opts optional bundle data.
     * @return {@code true} if the commit was handled.
     */
    boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
