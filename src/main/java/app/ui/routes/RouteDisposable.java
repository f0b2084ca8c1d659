/*
 * Disposal handler that clears the route navigator when its effect leaves composition. classId
 * selects a branch, but every branch makes the same clear call.
 */
package app.ui.routes;

import androidx.compose.runtime.DisposableEffectResult;

public final class RouteDisposable implements DisposableEffectResult {
    public final int classId;
    public final RouteNavigator routeController;

    public RouteDisposable(RouteNavigator routeNavigator, int i) {
        this.classId = i;
        this.routeController = routeNavigator;
    }

    @Override
    public final void dispose() {
        switch (this.classId) {
            case 0:
                this.routeController.clear();
                return;
            default:
                this.routeController.clear();
                return;
        }
    }
}
