/*
 * Reacts to any change in a cursor's content by requerying the adapter's cursor when autoRequery
 * is set, and stores the requery result in dataValid.
 */
package app.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import androidx.appcompat.widget.N0_2;

public final class CursorChangeObserver extends ContentObserver {

    public final N0_2 adapter;

    public CursorChangeObserver(N0_2 n) {
        // new Handler() binds to the calling thread's looper, so onChange runs on that thread,
        // which must have a looper.
        super(new Handler());
        this.adapter = n;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        N0_2 n = adapter;
        if (n.autoRequery) {
            Cursor c = n.cursor;
            if (c != null && !c.isClosed()) {
                n.dataValid = n.cursor.requery();
            }
        }
    }
}
