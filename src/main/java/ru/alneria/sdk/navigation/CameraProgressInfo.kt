package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RoutePoint

/** Информация о прогрессе движению к камере. */
data class CameraProgressInfo(
    val camera: RouteCamera,
    val position: RoutePoint,
    val progress: Float = 0f
) {
    /**
     * Empty companion lets extension functions attach to CameraProgressInfo itself.
     */
    companion object
}
