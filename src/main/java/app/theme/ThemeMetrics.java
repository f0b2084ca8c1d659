package app.theme;

import android.content.Context;
import android.util.TypedValue;

import B.k_2;

import Z3.d_2;

/**
 * Values read from theme attributes, plus the display density.
 */
public final class ThemeMetrics {

    /**
     * Math.round of this double gives 5, so the constant is 5.
     */
    public static final int DEFAULT_CORNER_RADIUS =
            (int) Math.round(5.1000000000000005d);

    public final boolean flagEnabled;
    public final int mediumSpacing;
    public final int smallSpacing;
    public final int largeSpacing;
    public final float density;

    public ThemeMetrics(Context c) {
        TypedValue licensed =
                k_2.I(
                        c, 2130969147);
        // The flag is true only when the attribute resolved to a boolean with nonzero data. A null
        // result or any other value type leaves it false.
        this.flagEnabled = licensed != null
                && licensed.type == TypedValue.TYPE_INT_BOOLEAN
                && licensed.data != 0;
        this.smallSpacing = d_2.K(
                c, 2130969146, 0);
        this.mediumSpacing = d_2.K(
                c, 2130969145, 0);
        this.largeSpacing = d_2.K(
                c, 2130968876, 0);
        this.density = c.getResources().getDisplayMetrics().density;
    }
}
