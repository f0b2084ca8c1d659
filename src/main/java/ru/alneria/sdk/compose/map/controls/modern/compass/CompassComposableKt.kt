/*
 * Draws a round compass button whose icon turns with the map's bearing. CompassComposable collects
 * the bearing from a CompassViewModel and sends clicks to it. It releases the view model through
 * onCleared when it leaves composition or gets a different view model. CompassControl keeps no
 * state of its own: it takes the bearing, the click handler and the colors, and fades the button
 * in or out.
 */
package ru.alneria.sdk.compose.map.controls.modern.compass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.map.R

@Composable
fun CompassComposable(
    viewModel: CompassViewModel,
    colors: CompassComposableColors = CompassComposableDefaults.INSTANCE.colors(currentComposer, 0)
) {
    // Each new bearing emitted by the view model's state flow recomposes the control with that
    // value.
    val bearing by viewModel.bearing.collectAsState()
    // Keyed on the view model, so a new instance disposes the old one before tracking starts
    // again.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.onCleared()
        }
    }

    CompassControl(
        bearing = bearing,
        onClick = {
            viewModel.onClicked()
        },
        colors = colors
    )
}

@Composable
fun CompassControl(
    bearing: Double,
    onClick: () -> Unit,
    colors: CompassComposableColors
) {
    // The compass is hidden while the map faces north.
    val visible = bearing != 0.0
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The rotation is opposite to the bearing: a bearing of 90.0 turns the button by -90
        // degrees. The same background is used whether the button is enabled or disabled.
        FilledIconButton(
            onClick = onClick,
            modifier = Modifier
                .size(44.dp)
                .rotate(-bearing.toFloat()),
            shape = CircleShape,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = colors.backgroundColor,
                disabledContainerColor = colors.backgroundColor
            )
        ) {
            // Tint is Unspecified, so the vector drawable keeps its own colors.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.dgis_compass),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
