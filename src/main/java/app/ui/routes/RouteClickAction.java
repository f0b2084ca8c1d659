/*
 * Zero-argument action that passes the captured route to a one-argument callback, for use as a
 * click handler.
 */
package app.ui.routes;

import com.renmefen.app.data.models.ThematicRoute;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteClickAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final ThematicRoute route;

    public RouteClickAction(Function1 valueCallback, ThematicRoute thematicRoute, int i) {
        this.classId = i;
        this.callback = valueCallback;
        this.route = thematicRoute;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so classId does not change the behaviour.
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.route);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.route);
                return Unit.INSTANCE;
        }
    }
}
