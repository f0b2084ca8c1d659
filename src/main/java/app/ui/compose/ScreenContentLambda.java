package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import d5.Action;
import d5.Function2;
import d5.ValueCallback;

import kotlin.Unit;

// Recomposition lambda that calls HomeScreen again with the captured arguments
public final class ScreenContentLambda implements Function2 {
    public final boolean enabled;
    public final int index;
    public final Action onDismiss;
    public final ValueCallback onSelect;
    public final Action onBack;
    public final Action onRetry;
    public final ValueCallback onItemSelected;
    public final ValueCallback onChange;
    public final Action onAction;
    public final int changedFlags;

    /**
     * changedFlags is the caller's change bitmask, kept so a restart can pass it back to
     * HomeScreen.
     */
    public ScreenContentLambda(boolean enabled,
            int index,
            Action onDismiss,
            ValueCallback onSelect,
            Action onBack,
            Action onRetry,
            ValueCallback onItemSelected,
            ValueCallback onChange,
            Action onAction,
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
        Composer composerParam = (Composer) composer;
        ((Integer) blocksCount).intValue();

        final Composer localComposer = composerParam;
        // OR-ing 1 sets the force bit so HomeScreen runs again instead of skipping;
        // updateChangedFlags adapts the captured bits for the restart.
        int composedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        
        final boolean finalEnabled = this.enabled;
        final int finalIndex = this.index;
        final Action finalOnDismiss = this.onDismiss;
        final ValueCallback finalOnSelect = this.onSelect;
        final Action finalOnBack = this.onBack;
        final Action finalOnRetry = this.onRetry;
        final ValueCallback finalOnItemSelected = this.onItemSelected;
        final ValueCallback finalOnChange = this.onChange;
        final Action finalOnAction = this.onAction;
        
        // Argument order must match the HomeScreen signature. Several parameters share a type, so
        // swapping two of them still compiles but miswires the callbacks.
        HomeScreenKt.HomeScreen(finalEnabled, finalIndex, finalOnDismiss, finalOnSelect, finalOnBack, finalOnRetry, finalOnItemSelected, finalOnChange, finalOnAction, localComposer, composedFlags);
        return Unit.INSTANCE;
    }
}
