package app.ui.routes;

import com.renmefen.app.data.models.ThematicRoute;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;

/**
 * Click handler that passes its route to the callback. Both branches do the same, so classId does
 * not change what a click does.
 */
public final class RouteClickAction implements Action {
    public final int classId;
    public final ValueCallback callback;
    public final ThematicRoute route;

    public RouteClickAction(ValueCallback valueCallback, ThematicRoute thematicRoute, int i) {
        this.classId = i;
        this.callback = valueCallback;
        this.route = thematicRoute;
    }

    @Override
    public final Object invoke() {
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
