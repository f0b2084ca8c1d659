/*
 * Draws a compass button for a Map that counters the map's bearing and hides itself when the
 * bearing is exactly zero. CompassComposable keeps one CompassControlModel per map, reads its
 * bearing channel as Compose state and passes the plain Double to the private Compass, which only
 * renders it. Clicks go back to the model's onClicked.
 */
package ru.alneria.sdk.compose.map.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.compose.map.internal.collectAsState
import ru.alneria.sdk.map.CompassControlModel
import ru.alneria.sdk.map.Map

@Composable
public fun CompassComposable(
    map: Map,
    colors: CompassComposableColors = CompassComposableDefaults.colors(),
    shadow: Dp = CompassComposableDefaults.shadow,
) {
    // Keyed on map, so a new model is built only when a different Map instance is passed and is
    // otherwise kept across recompositions.
    val model = remember(map) {
        // The value from the setup call is closed by use right after the model is built, so it
        // exists only while the constructor runs.
        setupBssEventsSourceFromSdkViaReflection().use {
            CompassControlModel(map)
        }
    }
    // The delegated state holds a wrapper, so its value field is read below.
    val bearing by model.bearingChannel.collectAsState(model)
    Compass(
        bearing = bearing.value,
        onClicked = {
            model.onClicked()
        },
        shadow = shadow,
        colors = colors,
    )
}

@Composable
private fun Compass(
    bearing: Double,
    onClicked: () -> Unit,
    shadow: Dp = 0.dp,
    colors: CompassComposableColors,
) {
    // The check is exact equality, so any non-zero bearing, however small, keeps the button shown.
    AnimatedVisibility(
        visible = bearing != 0.0,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The icon turns opposite to the bearing: a bearing of 90 rotates it by -90 degrees.
        FilledIconButton(
            onClick = { onClicked() },
            modifier = Modifier
                .size(36.dp)
                .shadow(shadow, CircleShape)
                .rotate(-bearing.toFloat()),
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = colors.backgroundColor,
                disabledContainerColor = colors.backgroundColor,
            ),
        ) {
            // A null tint keeps the drawable's own colors.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.dgis_compass),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun CompassPreview() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Gray),)
    {
        // A bearing of 10 makes the button visible and turns it by -10 degrees.
        Compass(
            bearing = 10.0,
            onClicked = {},
            shadow = 0.dp,
            colors = CompassComposableDefaults.colors().copy(
                backgroundColor = Color(0x80ffffff),
            ),
        )
    }
}
