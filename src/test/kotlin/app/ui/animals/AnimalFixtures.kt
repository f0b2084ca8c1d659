package app.ui.animals

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.data.AnimalRepository
import app.di.ServiceLocator
import app.location.LocationTracker
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The venue point of ZooMapNavigationPolicy (the zoo's entrance). */
internal const val VENUE_LATITUDE = 55.057065
internal const val VENUE_LONGITUDE = 82.8884849

/**
 * The content sync as the app runs it at start: the stub backend's animals, routes and popular list
 * into the cache, their media downloaded, and the repository loaded from the cache.
 */
internal fun syncAnimals(context: Context) = runBlocking {
    AnimalRepository.reload(context)
    val sync = AnimalRepository.routeImageSync!!
    sync.syncAnimals()
    sync.syncRouteImages()
    sync.preloadRouteImages()
    AnimalRepository.reload(context)
}

/**
 * The app's location tracker (as RenmeFenApplication creates it) with the fine-location permission
 * granted and the framework's GPS provider holding the given fix, made ageMillis ago.
 */
internal fun trackerWithFix(context: Context, latitude: Double, longitude: Double, ageMillis: Long = 0L) {
    shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(locationManager).setLocationEnabled(true)
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis() - ageMillis
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
    ServiceLocator.locationTracker = LocationTracker(context)
}

/** The app's location tracker without the permission (a fresh install). */
internal fun trackerWithoutPermission(context: Context) {
    shadowOf(context as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    ServiceLocator.locationTracker = LocationTracker(context)
}
