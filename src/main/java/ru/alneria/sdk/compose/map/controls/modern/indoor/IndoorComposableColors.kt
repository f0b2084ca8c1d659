/*
 * Colors for the indoor level control: container background, text and background for plain and
 * selected items, and a background for marked items.
 */
package ru.alneria.sdk.compose.map.controls.modern.indoor

import androidx.compose.ui.graphics.Color

data class IndoorComposableColors(
    val containerBackgroundColor: Color,
    val itemTextColor: Color,
    val itemBackgroundColor: Color,
    val selectedItemTextColor: Color,
    val selectedItemBackgroundColor: Color,
    val markedItemBackgroundColor: Color,
)
