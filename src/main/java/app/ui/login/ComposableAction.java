/*
 * Restart thunk that calls one of two composables again with the arguments captured when it was
 * built. The constructor used fixes kind, and kind decides both the target call and how extra is
 * cast: a Function0 for CodeInputScreen, a String for AmenityItem. invoke only casts its Integer
 * argument. It passes the stored changed bits, with bit 0 set, through updateChangedFlags.
 */
package app.ui.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.map.components.MapSearchComponentsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    // selects which composable invoke restarts
    public final int kind;
    public final String label;
    public final Function1 content;
    public final Function0 onAction;
    public final Object extra;
    public final boolean enabled;
    public final int changedBits;

    /**
     * This is the AmenityItem form. It stores title in extra, so the default branch can cast extra
     * to String.
     */
    public ComposableAction(String label, String title, boolean enabled, Function1 content, Function0 onAction, int changedBits) {
        this.kind = 1;
        this.label = label;
        this.extra = title;
        this.enabled = enabled;
        this.content = content;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    /**
     * This is the CodeInputScreen form. extra holds a Function0 that case 0 casts back before the
     * call.
     */
    public ComposableAction(String label, Function1 content, Function0 onAction, Function0 extra, boolean enabled, int changedBits) {
        this.kind = 0;
        this.label = label;
        this.content = content;
        this.onAction = onAction;
        this.extra = extra;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override // d5.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // ORing 1 sets bit 0 of the stored bits before updateChangedFlags. For example,
                // changedBits 6 becomes 7.
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CodeInputComposables.INSTANCE.CodeInputScreen(this.label, this.content, this.onAction, (Function0) this.extra, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            // The default branch takes every kind except 0. The constructors only ever set 0 or 1.
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                final int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                MapSearchComponentsKt.AmenityItem(this.label, (String) this.extra, this.enabled, this.content, this.onAction, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
