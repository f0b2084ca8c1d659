package ru.alneria.sdk.compose.map.controls

import androidx.compose.ui.graphics.Color

/** My location control colors. */
public data class MyLocationComposableColors internal constructor(
  val iconFollowModeOnColor: Color,
  val iconFollowModeOffColor: Color,
  val iconMyLocationDisabledColor: Color,
  val backgroundColor: Color,
)
