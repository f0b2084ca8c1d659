/*
 * Pins the boundary values of ZooMapNavigationPolicy: a 100 000 distance limit that includes its
 * edge, how a null distance is treated, and a five-minute age limit for location fixes that
 * rejects future timestamps.
 */
package com.renmefen.app.ui.screens.map.models

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ZooMapNavigationPolicyTest {
    @Test
    fun distanceLimitAroundTheVenue() {
        assertTrue(ZooMapNavigationPolicy.areRouteActionsAvailable(100_000f))
        // 100 000 passes and 100 001 does not, so the limit is inclusive.
        assertFalse(ZooMapNavigationPolicy.areRouteActionsAvailable(100_001f))
        assertFalse(ZooMapNavigationPolicy.areAnimalDistancesAvailable(null))
        // With no distance known, the my-location action is still offered, while animal distances
        // are not.
        assertTrue(ZooMapNavigationPolicy.isMyLocationActionAvailable(null))
        assertFalse(ZooMapNavigationPolicy.isMyLocationActionAvailable(150_000f))
    }

    @Test
    fun ageLimitOfALocationFix() {
        val now = 10_000_000L
        assertTrue(ZooMapNavigationPolicy.isLocationRecent(now - 5 * 60 * 1000L, now))
        // 300 000 ms old is still recent; one millisecond older is not.
        assertFalse(ZooMapNavigationPolicy.isLocationRecent(now - 5 * 60 * 1000L - 1, now))
        assertFalse(ZooMapNavigationPolicy.isLocationRecent(now + 1, now))
        // A zero timestamp is 10 000 000 ms old here, far past the 300 000 ms limit.
        assertFalse(ZooMapNavigationPolicy.isLocationRecent(0L, now))
    }
}
