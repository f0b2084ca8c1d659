/*
 * Draws a rounded, shadowed pair of zoom-in and zoom-out buttons, separated by a divider, that
 * report presses and releases to a ZoomViewModel. ZoomComposable reads the model's two enabled
 * flags as Compose state and passes each flag to a private ZoomButton. Each button turns its own
 * press state into calls to the model's pressed and released methods. The model's onCleared runs
 * when the control leaves composition.
 */
package ru.alneria.sdk.compose.map.controls.modern.zoom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.alneria.sdk.compose.map.R

/**
 * Composable for zoom controls.
 *
 * @param viewModel The [ZoomViewModel] handling the zoom logic.
 * @param colors The colors used for the zoom buttons and background.
 */
@Composable
public fun ZoomComposable(
    viewModel: ZoomViewModel,
    colors: ZoomComposableColors = ZoomComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Each flag is collected as Compose state, so a change in the model recomposes the matching
    // button, which then switches its enabled state and icon tint.
    val isZoomInEnabled by viewModel.isZoomInEnabled().collectAsState()
    val isZoomOutEnabled by viewModel.isZoomOutEnabled().collectAsState()

    // The effect is keyed on viewModel, so onCleared runs both when the control leaves composition
    // and when a different model is passed in.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.onCleared()
        }
    }
    // The top button rounds only its top corners and the bottom button only its bottom corners, so
    // together they follow this 10dp outline.
    val buttonShape = RoundedCornerShape(10.dp)
    Box(
        modifier = Modifier
            .shadow(
                elevation = 4.dp,
                shape = buttonShape,
            )
            .background(colors.backgroundColor, buttonShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 44dp width equals the button size, so the divider spans exactly one button's width.
        Column(
            modifier = Modifier.width(44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ZoomButton(
                R.drawable.dgis_zoom_in_modern,
                colors,
                isZoomInEnabled,
                RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                viewModel::onZoomInPressed,
                viewModel::onZoomInReleased,
            )
            // The stack is 44 + 1 + 44 = 89dp tall.
            Spacer(
                modifier =
                Modifier.fillMaxWidth()
                    .height(1.dp)
                    .background(colors.dividerColor),
            )
            ZoomButton(
                R.drawable.dgis_zoom_out_modern,
                colors,
                isZoomOutEnabled,
                RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
                viewModel::onZoomOutPressed,
                viewModel::onZoomOutReleased,
            )
        }
    }
}

/**
 * Renders one 44dp icon button and maps its press and release to the given callbacks.
 */
@Composable
private fun ZoomButton(
    @DrawableRes iconId: Int,
    colors: ZoomComposableColors,
    isEnabled: Boolean,
    shape: RoundedCornerShape,
    onPress: () -> Unit,
    onRelease: () -> Unit,
) {
    // The source is remembered so press state survives recomposition and stays shared between the
    // button and collectIsPressedAsState.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val iconColor = if (isEnabled) colors.iconColor else colors.iconZoomDisabledColor
    val backgroundColor = if (isPressed) {
        colors.pressedBackgroundColor
    } else {
        colors.unpressedBackgroundColor
    }
    // This is true once the effect has sent onPress for the current gesture, and onClick resets it
    // after every click.
    var pressForwarded by remember { mutableStateOf(false) }
    // A hold runs the effect with true, then false, giving onPress and then onRelease. The click
    // that follows sees pressForwarded set and sends nothing more. On first composition the key is
    // false, so onRelease runs once before any press.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            pressForwarded = true
            onPress()
        } else {
            onRelease()
        }
    }
    // The button shares interactionSource with collectIsPressedAsState, so its own press state
    // drives the background colour and the press and release callbacks. onClick sends a full
    // press-then-release pair only when the effect did not forward the press, so a tap too short
    // to change the collected pressed state still reaches the model, and a longer one zooms once.
    FilledIconButton(
        onClick = {
            if (!pressForwarded) {
                onPress()
                onRelease()
            }
            pressForwarded = false
        },
        modifier = Modifier.size(44.dp),
        enabled = isEnabled,
        shape = shape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = backgroundColor,
            disabledContainerColor = Color.Transparent,
        ),
        interactionSource = interactionSource,
    ) {
        // With a null contentDescription, accessibility services get no label for the icon.
        Icon(
            imageVector = ImageVector.vectorResource(iconId),
            contentDescription = null,
            tint = iconColor,
        )
    }
}
