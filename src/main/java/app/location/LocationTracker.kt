/*
 * Tracks the device location with the fused provider when Google Play services are available,
 * otherwise with the platform LocationManager, and fans fixes out to registered listeners.
 * startUpdates registers one of the two callbacks, and both of them route into dispatchLocation;
 * cleanup unregisters it and resets started so startUpdates may run again. dispatchLocation always
 * records lastLocation, but notifies listeners only after a movement or time threshold, tracked in
 * lastNotifiedLocation and lastNotifiedTime. requestCurrentLocation and getBestLastLocation answer
 * one-off queries without touching the listeners.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

@SuppressLint("MissingPermission")
class LocationTracker(private val context: Context) {
	private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

	/**
	 * Callbacks notified of new locations.
	 */
	@JvmField
	val listeners: MutableList<(Location) -> Unit> = mutableListOf()
	/**
	 * Guards startUpdates from registering a second callback; only cleanup resets it.
	 */
	private var started = false
	private var fusedClient: FusedLocationProviderClient? = null
	private var legacyListener: LegacyLocationListener? = null
	private var fusedCallback: FusedLocationCallback? = null
	var lastLocation: Location? = null
		private set
	private var lastNotifiedLocation: Location? = null
	private var lastNotifiedTime = 0L

	/**
	 * Checked once at construction; it decides both whether fusedClient exists and which path
	 * startUpdates and requestCurrentLocation take.
	 */
	private val hasPlayServices: Boolean =
		GoogleApiAvailability.getInstance()
			.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

	init {
		if (this.hasPlayServices) {
			this.fusedClient = LocationServices.getFusedLocationProviderClient(context)
		}
	}

	companion object {
		fun dispatchLocation(tracker: LocationTracker, loc: Location) {
			// Updated for every fix, even filtered ones, so addListener replays the newest one.
			tracker.lastLocation = loc
			// Monotonic clock, so wall-clock changes cannot shift the one-minute window.
			val now = SystemClock.elapsedRealtime()
			val prev = tracker.lastNotifiedLocation
			// Notify only after moving more than 30 m or once a minute has passed.
			if (prev == null || loc.distanceTo(prev) > 30f ||
				now - tracker.lastNotifiedTime >= 60000L
			) {
				tracker.lastNotifiedLocation = loc
				tracker.lastNotifiedTime = now
				// Copied first so that a listener which calls addListener during the loop does not
				// modify the list being iterated.
				val snapshot: List<(Location) -> Unit> = tracker.listeners.toList()
				for (r in snapshot) r(loc)
				loc.latitude
				loc.longitude
			}
		}
	}

	fun addListener(r: (Location) -> Unit) {
		this.listeners.add(r)
		val cached = this.lastLocation
		// The new listener gets the cached fix at once, on the caller's thread.
		if (cached != null) r(cached)
	}

	fun hasLocationPermission(): Boolean =
		ContextCompat.checkSelfPermission(
			this.context,
			Manifest.permission.ACCESS_FINE_LOCATION
		) == PackageManager.PERMISSION_GRANTED

	fun getBestLastLocation(): Location? {
		if (!hasLocationPermission()) {
			return null
		}

		val providers = this.locationManager.getProviders(true)
		val candidates = ArrayList<Location>()
		for (provider in providers) {
			// A provider whose lookup throws is skipped rather than failing the whole search; with
			// no fixes, maxByOrNull yields null.
			val loc = runCatching {
				this.locationManager.getLastKnownLocation(provider)
			}.getOrNull()
			if (loc != null) candidates.add(loc)
		}
		return candidates.maxByOrNull { it.time }
	}

	fun startUpdates() {
		if (!hasLocationPermission() || this.started) return

		try {
			if (this.hasPlayServices) {
				if (hasLocationPermission()) {
					// High accuracy, aiming for a 10 s interval but accepting fixes as often as
					// every 5 s.
					val request = LocationRequest.Builder(
						Priority.PRIORITY_HIGH_ACCURACY,
						10000L
					).setMinUpdateIntervalMillis(5000L).build()
					this.fusedCallback = FusedLocationCallback(this)
					this.fusedClient?.requestLocationUpdates(
						request,
						this.fusedCallback!!,
						Looper.getMainLooper()
					)
				}
			} else if (hasLocationPermission()) {
				this.legacyListener = LegacyLocationListener(this)
				// GPS is preferred over network; with neither enabled, no updates are requested.
				val provider = when {
					this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ->
						LocationManager.GPS_PROVIDER

					this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ->
						LocationManager.NETWORK_PROVIDER

					else -> null
				}
				if (provider != null) {
					// Minimum distance is 0 m because distance filtering is left to
					// dispatchLocation.
					this.locationManager.requestLocationUpdates(
						provider,
						10000L,
						0f,
						this.legacyListener!!,
						Looper.getMainLooper()
					)
				}
			}
			this.started = true
		} catch (e: SecurityException) {
		}
	}

	fun requestCurrentLocation(callback: (Location?) -> Unit) {
		if (!hasLocationPermission()) {
			callback(null)
			return
		}

		try {
			if (!this.hasPlayServices) {
				callback(getBestLastLocation())
				return
			}

			// Only reached when Play Services ARE available:
			this.fusedClient?.lastLocation
				?.addOnSuccessListener {
					// The cached fused fix may itself be null, which is passed through.
					callback(it)
				}
				?.addOnFailureListener {
					callback(null)
				}

		} catch (se: SecurityException) {
			callback(null)
		}
	}

	/**
	 * Stops the updates that startUpdates registered, so a screen that leaves no longer keeps the
	 * provider running; the listeners and the last fix stay, and startUpdates can register again.
	 */
	fun cleanup() {
		this.fusedCallback?.let { this.fusedClient?.removeLocationUpdates(it) }
		this.fusedCallback = null
		this.legacyListener?.let { this.locationManager.removeUpdates(it) }
		this.legacyListener = null
		this.started = false
	}
}
