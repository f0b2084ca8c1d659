// Stand-in for the map SDK's positioning classes (not in the tree): the platform location source that
// RenmeFenApplication registers with the SDK context (through the engine; the registration stays external)
// and the location service the search reads the last position from.
package ru.alneria.sdk.positioning

import android.location.Location
import android.location.LocationManager
import ru.alneria.sdk.Context

/** Gives the last known position. */
interface LocationService {
    val lastLocation: Location?
}

/** The device's own location source: the last position the platform's location manager knows. */
class DefaultLocationSource(private val appContext: android.content.Context) : LocationService {
    override val lastLocation: Location?
        get() = try {
            val manager = appContext.getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
}

/** Makes [source] the source of the user's position for the SDK. */
fun Context.registerPlatformLocationSource(source: DefaultLocationSource) = _registerPlatformLocationSource(this, source)

private external fun _registerPlatformLocationSource(context: Context, source: DefaultLocationSource)
