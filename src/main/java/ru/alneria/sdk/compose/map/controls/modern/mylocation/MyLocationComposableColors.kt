/*
 * Bundles the colors of a my-location control: icon tints for follow on, off and disabled states,
 * the direction and control backgrounds, and shadow colors.
 */
package ru.alneria.sdk.compose.map.controls.modern.mylocation

import androidx.compose.ui.graphics.Color

data class MyLocationComposableColors(
    val iconFollowModeOnColor: Color,
    val iconFollowModeOffColor: Color,
    val iconMyLocationDisabledColor: Color,
    val iconDirectionBackgroundColor: Color,
    val backgroundColor: Color,
    val shadowAmbientColor: Color,
    val shadowSpotColor: Color,
)
