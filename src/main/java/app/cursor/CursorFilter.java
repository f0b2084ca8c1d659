/*
 * Runs the adapter's query for each constraint on the Filter worker thread and hands the resulting
 * cursor back to the adapter. performFiltering gets a cursor from g, called with l and the
 * constraint text. publishResults installs that cursor through changeCursor, which closes the
 * cursor it replaces.
 */
package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

import androidx.appcompat.widget.N0_2;

public final class CursorFilter extends Filter {

    public CursorAdapter adapter;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((N0_2) adapter).convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        N0_2 n = (N0_2) adapter;
        // A null constraint is queried as an empty string.
        String charSequence = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // The query runs only while both visibility values read from k are 0; otherwise the
        // results are an empty count with null values.
        if (n.k.getVisibility() == 0 && n.k.getWindowVisibility() == 0) {
            try {
                cursor = n.g(n.l, charSequence);
                if (cursor != null) {
                    // Counting here makes a failure while the cursor fills its rows happen inside
                    // the try, where it is caught and treated as no result.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor current = adapter.cursor;
        Object obj = results.values;
        // A null result, or the cursor already in use, leaves the adapter unchanged.
        if (obj != null && obj != current) {
            ((N0_2) adapter).changeCursor((Cursor) obj);
        }
    }
}
