/*
 * Asks RouteEditor with a hybrid TrafficRouter for a walking route between two points on the same
 * meridian. It expects exactly one route, a length equal to the great-circle distance, and
 * geometry made of just the two endpoints. The RouteEditorSource must draw that route as its
 * single active object.
 */
package ru.alneria.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nativeengine.MapEngineTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.RouteEditorSource
import ru.alneria.sdk.routing.PedestrianRouteSearchOptions
import ru.alneria.sdk.routing.RouteEditor
import ru.alneria.sdk.routing.RouteEditorRouteParams
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.RouterType
import ru.alneria.sdk.routing.TrafficRouter

/** A walking route as the app's RouteNavigator asks for it: RouteEditor with a TrafficRouter, shown by a RouteEditorSource. */
@RunWith(AndroidJUnit4::class)
class RouteEditorTest : MapEngineTest() {
    @After
    fun tearDown() = closeSdk()

    /**
     * Only latitude varies, so every pair of points lies on one meridian.
     */
    private fun point(latitude: Double) = RouteSearchPoint(GeoPoint(latitude, 82.8884849))

    @Test
    fun pedestrianRouteBetweenTwoPointsHasTheirGreatCircleLength() {
        val context = openSdkBehindKeyCheck(ApplicationProvider.getApplicationContext())
        val editor = RouteEditor(context, TrafficRouter(context, RouterType.HYBRID))
        val source = RouteEditorSource(context, editor).apply {
            setRoutesVisible(true)
            // Only the active route is drawn, so source.objects should hold exactly one entry.
            setShowOnlyActiveRoute(true)
        }

        // routesInfo is read right after this call, so the route has to be ready without waiting.
        editor.setRouteParams(RouteEditorRouteParams(point(55.05), point(55.06), RouteSearchOptions(PedestrianRouteSearchOptions())))

        // Expected length: 6 371 008.8 m × 0.000174533 rad ≈ 1111.951 m, about 1 111 951 mm,
        // within 1 mm.
        val geometry = editor.routesInfo.routes.single().route.geometry
        // 0.01 degree of latitude along a meridian on the sphere of the Earth's mean radius, in millimetres.
        assertEquals(6_371_008.8 * Math.toRadians(0.01) * 1000, geometry.length.millimeters.toDouble(), 1.0)
        // The geometry has no intermediate points, just start then finish.
        assertEquals(listOf(55.05, 55.06), geometry.entries.map { it.value.latitude.value })
        val drawn = source.objects.single()
        assertTrue(drawn.isActive)
        // The drawn route must be the editor's route, matched here by its length.
        assertEquals(geometry.length, drawn.route.route.geometry.length)
    }
}
