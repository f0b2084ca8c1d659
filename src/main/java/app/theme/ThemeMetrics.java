package app.theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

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
                resolve(c, 2130969147);
        // The flag is true only when the attribute resolved to a boolean with nonzero data. A null
        // result or any other value type leaves it false.
        this.flagEnabled = licensed != null
                && licensed.type == TypedValue.TYPE_INT_BOOLEAN
                && licensed.data != 0;
        this.smallSpacing = color(
                c, 2130969146, 0);
        this.mediumSpacing = color(
                c, 2130969145, 0);
        this.largeSpacing = color(
                c, 2130968876, 0);
        this.density = c.getResources().getDisplayMetrics().density;
    }

    /** The attribute's value in the context's theme, or null when the theme does not set it. */
    private static TypedValue resolve(Context c, int attr) {
        TypedValue value = new TypedValue();
        return c.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The colour the attribute names (a colour resource or an inline colour), else the default. */
    private static int color(Context c, int attr, int defaultColor) {
        TypedValue value = resolve(c, attr);
        if (value == null) {
            return defaultColor;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(c, value.resourceId) : value.data;
    }
}
