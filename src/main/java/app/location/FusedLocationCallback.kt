/*
 * Forwards the newest fix of each fused-provider batch to LocationTracker.dispatchLocation, and
 * ignores batches that carry no location.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class FusedLocationCallback(private val owner: LocationTracker) : LocationCallback() {
	override fun onLocationResult(result: LocationResult) {
		val loc = result.lastLocation ?: return
		LocationTracker.dispatchLocation(this.owner, loc)
	}
}
