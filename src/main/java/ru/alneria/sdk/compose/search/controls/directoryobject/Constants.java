/*
 * Keeps fixed values for the directory-object composables as static constants behind singleton
 * holders. The top level holds a dash string and a fifteen-minute duration. A nested Layout group
 * holds container padding and card corner radius, and a nested WorkingHours group holds paddings,
 * spacings and an icon size. Every getter returns a final field set at class load, so the values
 * never change at run time.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject;

import androidx.compose.runtime.internal.StabilityInferred;
import ru.alneria.sdk.compose.internal.JavaUnits;

import ru.alneria.sdk.Duration;

final class Constants {
    public static final String LONG_DASH = "–";
    /**
     * Fifteen minutes, built through Duration.Companion.ofMinutes and reached only through
     * getCriticalCloseDuration.
     */
    private static final Duration criticalCloseDuration = Duration.Companion.ofMinutes(15L);
    public static final Constants INSTANCE = new Constants();

    public final Duration getCriticalCloseDuration() {
        return criticalCloseDuration;
    }

    /**
     * Layout values sit in their own singleton, and the getters return the raw floats unchanged.
     */
    @StabilityInferred(parameters = 1)
    public static final class Layout {
        public static final Layout INSTANCE = new Layout();
        private static final float containerFullPadding = 16f;
        private static final float cardCornerRadius = 10f;

        public final float getContainerFullPadding_D9Ej5fM() {
            return containerFullPadding;
        }

        public final float getCardCornerRadius_D9Ej5fM() {
            return cardCornerRadius;
        }

        private Layout() {
        }
    }

    /**
     * Spacing values for the working-hours section. They are grouped in a separate nested class,
     * so Java initializes them independently of Layout and of the outer class.
     */
    @StabilityInferred(parameters = 1)
    public static final class WorkingHours {
        public static final WorkingHours INSTANCE = new WorkingHours();
        private static final float textTopPadding = 12f;
        private static final float textBottomPadding = 14f;
        private static final float textTrailingPadding = 16f;
        private static final float sheetTopPadding = 6f;
        private static final float textStackSpacing = 3f;
        private static final float horizontalSpacing = 12f;
        private static final float rowHorizontalSpacing = 5f;
        private static final float rowVerticalPadding = 6f;
        /**
         * Unlike the float spacings, the icon size is a single long from JavaUnits.dpSize that
         * carries both width and height, here 14 by 14. Its getter returns that long as is.
         */
        private static final long expandIconSize = JavaUnits.dpSize(14f, 14f);

        public final float getTextTopPadding_D9Ej5fM() {
            return textTopPadding;
        }

        public final float getTextBottomPadding_D9Ej5fM() {
            return textBottomPadding;
        }

        public final float getTextTrailingPadding_D9Ej5fM() {
            return textTrailingPadding;
        }

        public final float getSheetTopPadding_D9Ej5fM() {
            return sheetTopPadding;
        }

        public final float getTextStackSpacing_D9Ej5fM() {
            return textStackSpacing;
        }

        public final float getHorizontalSpacing_D9Ej5fM() {
            return horizontalSpacing;
        }

        public final float getRowHorizontalSpacing_D9Ej5fM() {
            return rowHorizontalSpacing;
        }

        public final float getRowVerticalPadding_D9Ej5fM() {
            return rowVerticalPadding;
        }

        public final long getExpandIconSize_MYxV2XQ() {
            return expandIconSize;
        }

        private WorkingHours() {
        }
    }

    private Constants() {
    }
}
