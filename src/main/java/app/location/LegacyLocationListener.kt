/*
 * Platform LocationListener that hands every changed location to LocationTracker.dispatchLocation,
 * which does the filtering.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * Dispatches platform location updates to the [LocationTracker] owner.
 */
class LegacyLocationListener(private val owner: LocationTracker) : LocationListener {
    override fun onLocationChanged(loc: Location) {
        LocationTracker.dispatchLocation(this.owner, loc)
    }
    /**
     * Status changes are ignored; the override is empty.
     */
    @Suppress("DEPRECATION")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
