/*
 * Decides which map features are offered, based on the user's distance to the zoo and how old a
 * location fix is.
 */
package com.renmefen.app.ui.screens.map.models

object ZooMapNavigationPolicy {
    const val ZOO_LATITUDE = 55.057065
    const val ZOO_LONGITUDE = 82.8884849
    const val MAX_NAVIGATION_DISTANCE_METERS = 100_000f
    /**
     * This limit equals the navigation limit, so animal distances and route actions switch on and
     * off together.
     */
    const val MAX_ANIMAL_DISTANCE_DISPLAY_METERS = MAX_NAVIGATION_DISTANCE_METERS
    /**
     * This is five minutes: 5 × 60 × 1000 = 300000 ms.
     */
    const val MAX_LOCATION_AGE_MILLIS = 5 * 60 * 1000L

    fun areAnimalDistancesAvailable(distanceToZooMeters: Float?): Boolean {
        return distanceToZooMeters != null &&
            distanceToZooMeters <= MAX_ANIMAL_DISTANCE_DISPLAY_METERS
    }

    fun areRouteActionsAvailable(distanceToZooMeters: Float?): Boolean {
        return distanceToZooMeters != null &&
            distanceToZooMeters <= MAX_NAVIGATION_DISTANCE_METERS
    }

    fun isLocationRecent(
        locationTimestamp: Long,
        nowMillis: Long = System.currentTimeMillis()
    ): Boolean {
        val locationAge = nowMillis - locationTimestamp
        // A zero or negative timestamp counts as no fix. A timestamp in the future gives a
        // negative age, which also fails.
        return locationTimestamp > 0L && locationAge in 0..MAX_LOCATION_AGE_MILLIS
    }

    fun isMyLocationActionAvailable(distanceToZooMeters: Float?): Boolean {
        // Unlike the other checks, an unknown distance still allows this action. A known distance
        // must be at most 100000 m.
        return distanceToZooMeters == null || areRouteActionsAvailable(distanceToZooMeters)
    }
}
