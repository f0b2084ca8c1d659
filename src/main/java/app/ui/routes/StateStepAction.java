/*
 * Map zoom step action. Kinds 0 and 1 call TwoGisRouteMapScreenKt.zoomBy with 1 and -1 on the
 * captured State. Kind 2 and any other call TwoGisMapComposables.zoomCamera with 1 and -1 on the
 * same State.
 */
package app.ui.routes;

import androidx.compose.runtime.State;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import app.device.TwoGisMapComposables;

public final class StateStepAction implements Function0 {
    public final State state;
    public final int kind;

    public StateStepAction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The step sign is the only difference between paired kinds: 0 and 2 pass 1, and 1
                // and the default pass -1.
                TwoGisRouteMapScreenKt.zoomBy(state, 1.0f);
                return Unit.INSTANCE;
            }
            case 1: {
                TwoGisRouteMapScreenKt.zoomBy(state, -1.0f);
                return Unit.INSTANCE;
            }
            case 2: {
                TwoGisMapComposables.zoomCamera(state, 1.0f);
                return Unit.INSTANCE;
            }
            default: {
                TwoGisMapComposables.zoomCamera(state, -1.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
