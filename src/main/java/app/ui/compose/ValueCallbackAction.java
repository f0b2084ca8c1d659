/*
 * Click action that reads a Compose state when it runs and hands a string built from it to the
 * callback.
 */
package app.ui.compose;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

// Mode 0 reports the joined list state; any other mode reports the state text prefixed with "+7"
public final class ValueCallbackAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final MutableState state;

    public ValueCallbackAction(Function1 callback, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // With empty separator, prefix and postfix and a limit of -1 (no limit), every
                // element is concatenated, so [1, 2, 3] gives "123". The state must hold a List,
                // or the cast throws.
                Object joinedCode = CollectionsKt.joinToString((List) state.getValue(), "", "", "", -1, "...", null);
                callback.invoke(joinedCode);
                return Unit.INSTANCE;
            default:
                // The state must hold a String, so "123" becomes "+7123". A null value gives
                // "+7null".
                String formattedPhone = "+7" + ((String) state.getValue());
                callback.invoke(formattedPhone);
                return Unit.INSTANCE;
        }
    }
}
