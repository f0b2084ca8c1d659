/*
 * Pairs a camera position point with a camera behaviour as one immutable value.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraPositionPoint

internal data class MapNavigationState(
  val prevPositionPoint: CameraPositionPoint,
  val prevCameraBehaviour: CameraBehaviour
)
