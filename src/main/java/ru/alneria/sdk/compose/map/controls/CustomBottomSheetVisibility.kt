/*
 * Bottom sheet visible height, expand progress and peek height, all zero by default.
 */
package ru.alneria.sdk.compose.map.controls

data class CustomBottomSheetVisibility(
    val visibleHeightPx: Int = 0,
    val expandProgress: Float = 0f,
    val peekHeightPx: Int = 0,
)
