/*
 * Mutable box for a single RouteActionCallback, held in a public field that starts out null.
 */
package app.map.components;

import app.ui.routes.RouteActionCallback;

public final class ColorSchemeHolder {
    public RouteActionCallback value;
}
