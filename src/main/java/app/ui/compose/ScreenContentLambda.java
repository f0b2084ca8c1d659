/*
 * Redraw callback for the home screen that captures the nine arguments of one HomeScreen call plus
 * its change flags. When Compose invokes it with a composer, it passes them back in the same order
 * along with freshly adjusted flags.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Recomposition lambda that calls HomeScreen again with the captured arguments
public final class ScreenContentLambda implements Function2 {
    public final boolean enabled;
    public final int index;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onItemSelected;
    public final Function1 onChange;
    public final Function0 onAction;
    /**
     * Flags from the first call. Before each redraw they are ORed with 1 and run through
     * updateChangedFlags, so a stored 4 becomes 5 before adjustment.
     */
    public final int changedFlags;

    public ScreenContentLambda(boolean enabled,
            int index,
            Function0 onDismiss,
            Function1 onSelect,
            Function0 onBack,
            Function0 onRetry,
            Function1 onItemSelected,
            Function1 onChange,
            Function0 onAction,
            int changedFlags) {
        this.enabled = enabled;
        this.index = index;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onItemSelected = onItemSelected;
        this.onChange = onChange;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object blocksCount) {
        // The composer must be a Composer. The boxed int that follows is unboxed for its cast
        // only, and its value is ignored; null there throws.
        Composer composerParam = (Composer) composer;
        ((Integer) blocksCount).intValue();

        final Composer localComposer = composerParam;
        int composedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        
        // The argument order must match HomeScreen's parameters. Several of them share the types
        // Function0 or Function1, so a swap would still compile but wire the wrong handler.
        final boolean finalEnabled = this.enabled;
        final int finalIndex = this.index;
        final Function0 finalOnDismiss = this.onDismiss;
        final Function1 finalOnSelect = this.onSelect;
        final Function0 finalOnBack = this.onBack;
        final Function0 finalOnRetry = this.onRetry;
        final Function1 finalOnItemSelected = this.onItemSelected;
        final Function1 finalOnChange = this.onChange;
        final Function0 finalOnAction = this.onAction;
        
        HomeScreenKt.HomeScreen(finalEnabled, finalIndex, finalOnDismiss, finalOnSelect, finalOnBack, finalOnRetry, finalOnItemSelected, finalOnChange, finalOnAction, localComposer, composedFlags);
        return Unit.INSTANCE;
    }
}
