/*
 * Holds the color settings passed into the compass button.
 */
package ru.alneria.sdk.compose.map.controls.modern.compass

import androidx.compose.ui.graphics.Color

data class CompassComposableColors
    (
    val backgroundColor: Color
)
