/*
 * Adapts the rows of an Android Cursor to list views. Subclasses supply newView, bindView and
 * convertToString. changeCursor is where the cursor is swapped: it moves the content and data-set
 * observers from the old cursor to the new one, records the _id column, sets dataValid and closes
 * the old cursor. Each row accessor checks dataValid and the cursor first. The observers and
 * CursorFilter write into these public fields, so the flag can change from outside this class.
 */
package app.cursor;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.N0_2;

import app.media.layout.CommonUtils;

public abstract class CursorAdapter extends BaseAdapter implements Filterable {

    /**
     * Read by CursorChangeObserver, which requeries the cursor on a content change only while this
     * is true.
     */
    public boolean autoRequery;
    public Cursor cursor;
    /**
     * False after a null cursor or an invalidation; getCount then reports 0 and getView throws.
     */
    public boolean dataValid;
    public CursorChangeObserver changeObserver;
    public CursorDataObserver dataSetObserver;
    /**
     * Index of the _id column, or -1 while no cursor is set.
     */
    public int rowIdColumn;
    public CursorFilter filter;

    public void changeCursor(Cursor cursor) {
        Cursor oldCursor;
        Cursor cursor2 = this.cursor;
        // Passing the cursor already held does nothing, and in particular does not close it.
        if (cursor == cursor2) {
            oldCursor = null;
        } else {
            if (cursor2 != null) {
                CursorChangeObserver change = changeObserver;
                if (change != null) {
                    cursor2.unregisterContentObserver(change);
                }
                CursorDataObserver data = dataSetObserver;
                if (data != null) {
                    cursor2.unregisterDataSetObserver(data);
                }
            }
            this.cursor = cursor;
            if (cursor != null) {
                CursorChangeObserver change = changeObserver;
                if (change != null) {
                    cursor.registerContentObserver(change);
                }
                CursorDataObserver data = dataSetObserver;
                if (data != null) {
                    cursor.registerDataSetObserver(data);
                }
                // A cursor without an _id column makes this throw IllegalArgumentException. By
                // then the new cursor is already stored and observed, and the old one is not yet
                // closed.
                this.rowIdColumn = cursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;
                notifyDataSetInvalidated();
            }
            oldCursor = cursor2;
        }
        // Closing comes last, so the old cursor stays open until listeners have been notified
        // about the new one.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    public abstract String convertToString(Cursor cursor);

    public final int getCount() {
        Cursor cursor;
        if (dataValid && (cursor = this.cursor) != null) {
            return cursor.getCount();
        }
        return 0;
    }

    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        if (dataValid) {
            cursor.moveToPosition(position);
            if (view == null) {
                // A missing view is inflated from fields i and j after casting this adapter to
                // N0_2, so any other subclass fails here with ClassCastException.
                N0_2 adapter = (N0_2) this;
                int layout = adapter.i;
                view = adapter.j.inflate(layout, viewGroup, false);
            }
            bindView(view, cursor);
            return view;
        }
        return null;
    }

    public final Filter getFilter() {
        // Created once on first request and reused; the adapter link is set before the filter is
        // stored.
        if (this.filter == null) {
            CursorFilter newFilter = new CursorFilter();
            newFilter.adapter = this;
            this.filter = newFilter;
        }
        return this.filter;
    }

    public final Object getItem(int position) {
        if (dataValid && cursor != null) {
            // Returns the cursor itself moved to that row, so the result follows any later move of
            // the same cursor.
            cursor.moveToPosition(position);
            return cursor;
        }
        return null;
    }

    public final long getItemId(int position) {
        // Yields 0 when data is invalid, no cursor is set, or the position lies outside the rows.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // A position outside the cursor's rows fails here instead of binding whatever row the
        // cursor was on.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException(CommonUtils.concatIntWithString(position, "couldn't move cursor to position "));
        }
        if (view == null) {
            view = newView(viewGroup);
        }
        bindView(view, cursor);
        return view;
    }

    public abstract void bindView(View view, Cursor cursor);

    public abstract View newView(ViewGroup parent);
}
