package ru.alneria.sdk.compose.search.controls.directoryobject;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

import ru.alneria.sdk.Duration;

/**
 * Package-local holder for values shared by the directory object composables.
 */
final class Constants {
    /**
     * A single en dash character, not a hyphen.
     */
    public static final String LONG_DASH = "–";
    /**
     * Fixed at 15 minutes. Every reader of getCriticalCloseDuration sees this value.
     */
    private static final Duration criticalCloseDuration = Duration.Companion.ofMinutes(15L);
    public static final Constants INSTANCE = new Constants();

    public final Duration getCriticalCloseDuration() {
        return criticalCloseDuration;
    }

    /**
     * Dimensions are stored as plain floats in dp units. Callers reach the getters by their
     * suffixed names, so renaming one breaks them.
     */
    @StabilityInferred(parameters = 1)
    public static final class Layout {
        public static final Layout INSTANCE = new Layout();
        /**
         * 16 dp container padding and 10 dp card corner radius.
         */
        private static final float containerFullPadding = Dp.constructor_impl(16);
        private static final float cardCornerRadius = Dp.constructor_impl(10);

        public final float getContainerFullPadding_D9Ej5fM() {
            return containerFullPadding;
        }

        public final float getCardCornerRadius_D9Ej5fM() {
            return cardCornerRadius;
        }

        private Layout() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class WorkingHours {
        public static final WorkingHours INSTANCE = new WorkingHours();
        /**
         * Text padding around the working-hours text: 12 dp above, 14 dp below, 16 dp trailing.
         */
        private static final float textTopPadding = Dp.constructor_impl(12);
        private static final float textBottomPadding = Dp.constructor_impl(14);
        private static final float textTrailingPadding = Dp.constructor_impl(16);
        /**
         * Spacing values are also in dp: 6 sheet top, 3 between stacked text, 12 and 5 horizontal,
         * 6 vertical per row.
         */
        private static final float sheetTopPadding = Dp.constructor_impl(6);
        private static final float textStackSpacing = Dp.constructor_impl(3);
        private static final float horizontalSpacing = Dp.constructor_impl(12);
        private static final float rowHorizontalSpacing = Dp.constructor_impl(5);
        private static final float rowVerticalPadding = Dp.constructor_impl(6);
        /**
         * DpSize packs width and height into one long. Here both are 14 dp.
         */
        private static final long expandIconSize = DpKt.DpSize_YgX7TsA(Dp.constructor_impl(14), Dp.constructor_impl(14));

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
