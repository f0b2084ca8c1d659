/*
 * Records fresh user fixes and recenters the map camera on them, acting as a location callback.
 * Each fix must be recent, and it is written to the shared lastLocation state before the distance
 * test. The camera moves only when the policy accepts the fix's distance to a fixed reference
 * coordinate. The mode value picks how the move happens: 0 animates the SDK camera directly, and
 * any other value delegates to moveCamera.
 */
package app.ui.routes

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Zoom
import app.device.moveCamera

/**
 * Создаёт колбэк для обновления камеры карты при получении новой позиции пользователя.
 *
 * Колбэк [invoke]:
 * 1. Проверяет что местоположение не null.
 * 2. Проверяет актуальность геоданных через ZooMapNavigationPolicy.isLocationRecent().
 * 3. Сохраняет валидное местоположение в [lastLocation].
 * 4. Проверяет пригодность координат через ZooMapNavigationPolicy.areRouteActionsAvailable()
 *    по расстоянию до заданной точки.
 * 5. Двигает камеру карты к новой позиции пользователя с заданным уровнем [zoomLevel].
 */
class LocationCameraUpdater(
    private val zoomLevel: Float,
    private val lastLocation: MutableState<Location?>,
    private val mapState: State<Map?>,
    private val mode: Int
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location == null) return

        val validLocation = if (
            ZooMapNavigationPolicy.isLocationRecent(location.time)
        ) {
            location
        } else {
            null
        }

        if (validLocation == null) return

        // This runs before the distance check, so lastLocation is updated even when the camera is
        // then left where it is.
        lastLocation.value = validLocation
        if (
            ZooMapNavigationPolicy.areRouteActionsAvailable(
                FloatArray(1).apply {
                    Location.distanceBetween(
                        validLocation.latitude,
                        validLocation.longitude,
                        55.057065,
                        82.8884849,
                        this
                    )
                }[0]
            )
        ) {
            when (mode) {
                0 -> {
                    // With no map yet, the callback returns without moving, although lastLocation
                    // has already been set.
                    val camera = mapState.value?.camera ?: return
                val newPosition = CameraPosition(
                    GeoPoint(validLocation.latitude, validLocation.longitude),
                    Zoom(zoomLevel)
                )
                    camera.move(
                        newPosition,
                        500L.milliseconds,
                        CameraAnimationType.LINEAR
                    )
                }
                else -> {
                    // Any mode other than 0 hands the same coordinates and zoom to moveCamera
                    // instead of animating the camera here.
                    moveCamera(
                    mapState,
                    validLocation.latitude,
                    validLocation.longitude,
                    zoomLevel
                    )
                }
            }
        }
    }
}
