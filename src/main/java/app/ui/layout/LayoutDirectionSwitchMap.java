/*
 * Holds a table indexed by LayoutDirection ordinal and fills it once when the class loads: Ltr
 * maps to 1, Rtl maps to 2, and any other slot stays 0.
 */
package app.ui.layout;

import androidx.compose.ui.unit.LayoutDirection;

// Lookup table that maps LayoutDirection ordinals to switch case indices.
public abstract class LayoutDirectionSwitchMap {

    /**
     * The size comes from the enum's values at runtime, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection = new int[LayoutDirection.values().length];

    static {
        // Each entry is set inside its own try, so a missing enum constant leaves only that slot
        // at 0 instead of making class loading fail.
        try {
            $SwitchMap$androidx$compose$ui$unit$LayoutDirection[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$androidx$compose$ui$unit$LayoutDirection[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
