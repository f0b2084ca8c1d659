package ru.alneria.sdk.compose.map.controls

import androidx.compose.ui.graphics.Color

/**
 * Data class for compass composable control customizable colors
 *
 */
public data class CompassComposableColors(
    val backgroundColor: Color,
)
