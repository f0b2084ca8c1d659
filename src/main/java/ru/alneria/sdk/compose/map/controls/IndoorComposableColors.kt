package ru.alneria.sdk.compose.map.controls

import androidx.compose.ui.graphics.Color

/** Indoor control colors. */
public data class IndoorComposableColors internal constructor(
  val containerBackgroundColor: Color,
  val itemTextColor: Color,
  val itemBackgroundColor: Color,
  val selectedItemTextColor: Color,
  val selectedItemBackgroundColor: Color,
  val markedItemBackgroundColor: Color,
)
