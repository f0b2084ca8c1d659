/*
 * Bundles thirteen Compose colours for the traffic control: background, three icon states, three
 * score levels, score text and border, spinner and two shadows; as a data class it compares by
 * value and supports copy.
 */
package ru.alneria.sdk.compose.map.controls.modern.traffic

import androidx.compose.ui.graphics.Color

public data class TrafficComposableColors(
    val backgroundColor: Color,
    val iconDefaultColor: Color,
    val iconActiveColor: Color,
    val iconDisabledColor: Color,
    val lowScoreColor: Color,
    val mediumScoreColor: Color,
    val highScoreColor: Color,
    val scoreTextActiveColor: Color,
    val scoreTextDefaultColor: Color,
    val scoreBorderColor: Color,
    val spinnerColor: Color,
    val shadowAmbientColor: Color,
    val shadowSpotColor: Color,
)
