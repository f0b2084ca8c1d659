/*
 * Colors for the zoom control's icons (enabled or disabled), its backgrounds by press state, and
 * its divider.
 */
package ru.alneria.sdk.compose.map.controls.modern.zoom

import androidx.compose.ui.graphics.Color

data class ZoomComposableColors(
    val iconColor: Color,
    val iconZoomDisabledColor: Color,
    val backgroundColor: Color,
    val pressedBackgroundColor: Color,
    val unpressedBackgroundColor: Color,
    val dividerColor: Color
)
