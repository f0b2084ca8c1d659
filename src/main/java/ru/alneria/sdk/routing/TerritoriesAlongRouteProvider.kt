/*
 * Finds the update territories that a route passes through, using a native object created from a
 * Context.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.update.Territory

class TerritoriesAlongRouteProvider(handle: Long) : NativeObject(handle) {
    /**
     * Builds the native object through _constructor and passes the returned handle to the primary
     * constructor.
     */
    constructor(context: Context) : this(_constructor(context))
    /**
     * Returns a Future, so the territory list arrives asynchronously and is not ready when the
     * call returns.
     */
    external fun getTerritories(route: Route): Future<List<Territory>>
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
