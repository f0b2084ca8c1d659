package app.ui.compose;

import Q4.CollectionUtils;

import androidx.compose.runtime.MutableState;

import d5.Action;
import d5.ValueCallback;

import java.util.List;

import kotlin.Unit;

// Mode 0 reports the joined list state; any other mode reports the state text prefixed with "+7"
public final class ValueCallbackAction implements Action {
    public final int mode;
    public final ValueCallback callback;
    public final MutableState state;

    public ValueCallbackAction(ValueCallback callback, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 takes the list branch; every other value, negative ones included, takes the
        // prefix branch.
        switch (mode) {
            case 0:
                // The state must hold a List here, or the cast throws.
                Object joinedCode = CollectionUtils.joinToString((List) state.getValue());
                callback.invoke(joinedCode);
                return Unit.INSTANCE;
            default:
                // The state must hold a String here. The prefix is added without checking what the
                // text already starts with.
                String formattedPhone = "+7" + ((String) state.getValue());
                callback.invoke(formattedPhone);
                return Unit.INSTANCE;
        }
    }
}
