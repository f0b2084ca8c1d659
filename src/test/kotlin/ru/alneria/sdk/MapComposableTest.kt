/*
 * Opens the map SDK through openSdkBehindKeyCheck and shows a MapComposable centred on the zoo at
 * zoom 16. Two markers go in through a MapObjectManager. A tap at the view's centre must bring the
 * centre marker's userData to the state's tap callback and leave the long-touch callback unset.
 * Once that marker is removed, the same tap must call nothing.
 */
package ru.alneria.sdk

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import nativeengine.MapEngineTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import ru.alneria.sdk.compose.map.MapComposable
import ru.alneria.sdk.compose.map.MapComposableState
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.move
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.SimpleMapObject
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromBitmap

@RunWith(AndroidJUnit4::class)
class MapComposableTest : MapEngineTest() {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val zoo = GeoPoint(55.057065, 82.8884849)

    /**
     * Resets DGis and EmulatorDetector.appContext so the next test opens the SDK afresh.
     */
    @After
    fun tearDown() = closeSdk()

    /**
     * checkNotNull fails the test if the composable has not created its map after the first idle.
     */
    private fun showMap(state: MapComposableState): Map {
        compose.setContent { MapComposable(Modifier.fillMaxSize(), state) }
        compose.waitForIdle()
        return checkNotNull(state.map.value)
    }

    /**
     * A blank 40×40 bitmap is enough as an icon; userData is what identifies the marker in the tap
     * callback.
     */
    private fun marker(context: Context, at: GeoPoint, userData: String) = Marker(
        MarkerOptions(
            GeoPointWithElevation(at.latitude, at.longitude),
            imageFromBitmap(context, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)),
            userData = userData,
        ),
    )

    @Test
    fun markersOfTheMapAreHeldAndATapReachesTheStateWithTheirUserData() {
        // Opened before the state and map exist; marker images are built from the context returned
        // here.
        val context = openSdkBehindKeyCheck(app)
        val state = MapComposableState(MapOptions().apply { position = CameraPosition(zoo, zoom = Zoom(16f)) })
        // Both callbacks are set before the map view is made, so the view installs each one as its own kind.
        var tapped: Any? = null
        var longTouched: Any? = null
        state.objectTappedCallback = { tapped = (it.item.item as SimpleMapObject).userData }
        state.objectLongTouchCallback = { longTouched = it }
        val map = showMap(state)
        val manager = MapObjectManager(map)
        val atCentre = marker(context, zoo, "animal_1")
        // 150 m east of the centre, so a tap at the exact centre lands only on atCentre.
        val eastward = marker(context, zoo.move(Bearing(90.0), Meter(150f)), "animal_2")
        manager.addObjects(listOf(atCentre, eastward))
        // Both markers come back in insertion order, neither merged into a cluster at this zoom.
        assertEquals(listOf(atCentre, eastward), manager.clusteringObjects(map.camera.position))

        // The root's centre is the camera target, which is where atCentre sits.
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        assertEquals("animal_1", tapped)
        // A short click reaches only the tap callback.
        assertNull(longTouched)

        // Once removed, the marker is gone from the map: a tap there finds nothing and calls nothing.
        manager.removeObject(atCentre)
        // Cleared so a value left over from the first tap cannot satisfy the null check below.
        tapped = null
        compose.onRoot().performTouchInput { click(center) }
        compose.waitForIdle()
        assertNull(tapped)
    }
}
