/*
 * Restart lambda that redraws one news card. Compose calls invoke with a composer and a boxed int.
 * The lambda forwards the captured item, the click handler and adjusted change flags to the card
 * function picked by kind. Each redraw rebuilds the flags from the stored value, so repeated
 * invocations pass the same adjusted flags.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmefen.app.data.models.NewsItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Recomposition lambda for one of the news item cards, chosen by kind
public final class NewsItemContentLambda implements Function2 {
    /**
     * 0 selects NewsCard, 1 selects CompactNewsCard, and any other value selects FeaturedNewsCard.
     */
    public final int kind;
    public final NewsItem item;
    public final Function0 onClick;
    /**
     * Change flags from the original card call, reused on every redraw.
     */
    public final int changedFlags;

    public NewsItemContentLambda(NewsItem item, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object blocksCount) {
        int kind = this.kind;
        final Composer localComposer = (Composer) composer;
        Integer integerBlocksCount = (Integer) blocksCount;

        switch (kind) {
            case 0:
                // The int argument is unboxed but its value is unused, and a null here throws
                // NullPointerException.
                integerBlocksCount.intValue();

                // Bit 0 is set before updateChangedFlags adjusts the flags; for stored flags of 6,
                // the value 7 is what gets adjusted. The same step repeats in every branch.
                int composedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                
                final NewsItem finalItem = this.item;
                final Function0 finalOnClick = this.onClick;
                NewsSectionKt.NewsCard(finalItem, finalOnClick, localComposer, composedFlags);
                return Unit.INSTANCE;
            case 1:
                // Same unused unboxing as the first branch.
                integerBlocksCount.intValue();

                int compactFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                
                final NewsItem finalCompactItem = this.item;
                final Function0 finalCompactOnClick = this.onClick;
                NewsSectionKt.CompactNewsCard(finalCompactItem, finalCompactOnClick, localComposer, compactFlags);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 ends here.
                integerBlocksCount.intValue();

                int featuredFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                
                final NewsItem finalFeaturedItem = this.item;
                final Function0 finalFeaturedOnClick = this.onClick;
                NewsSectionKt.FeaturedNewsCard(finalFeaturedItem, finalFeaturedOnClick, localComposer, featuredFlags);
                return Unit.INSTANCE;
        }
    }
}
