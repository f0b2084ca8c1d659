/*
 * Data-set observer whose reaction depends on kind. For kind 0 it copies changed and invalidated
 * events into the N0_2 target's dataValid flag and its notifications. For any other kind it works
 * on an l0_2 target instead.
 */
package app.cursor;

import android.database.DataSetObserver;

import androidx.appcompat.widget.N0_2;
import androidx.appcompat.widget.l0_2;

public final class CursorDataObserver extends DataSetObserver {

    /**
     * Selects the branch in both callbacks; the target's runtime type must match, or the casts
     * throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CursorDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int n = this.kind;
        Object obj = this.target;
        switch (n) {
            case 0: {
                N0_2 cursorAdapter = (N0_2) obj;
                cursorAdapter.dataValid = true;
                cursorAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                l0_2 d = (l0_2) obj;
                // show is called again only when v reports it is already showing; otherwise a
                // change has no effect.
                if (d.v.isShowing()) {
                    d.show();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        int n = this.kind;
        Object obj = this.target;
        switch (n) {
            case 0: {
                N0_2 cursorAdapter = (N0_2) obj;
                cursorAdapter.dataValid = false;
                cursorAdapter.notifyDataSetInvalidated();
                return;
            }
            default: {
                ((l0_2) obj).dismiss();
                return;
            }
        }
    }
}
