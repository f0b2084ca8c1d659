/*
 * Shows a zoom-in and zoom-out control for a map in Compose, and keeps its press state in step
 * with a ZoomControlModel. ZoomComposable builds one model per map and reads each button's enabled
 * flag from it as Compose state. It then draws two ZoomButtons that send presses and releases to
 * model.setPressed. Each ZoomButton turns its pressed state into onPress/onRelease calls, and uses
 * onClick as a backup for taps too short to be seen as pressed.
 */
package ru.alneria.sdk.compose.map.controls

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.compose.map.internal.collectAsState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.ZoomControlButton
import ru.alneria.sdk.map.ZoomControlModel

@Composable
private fun ZoomButton(
    iconId: Int,
    colors: ZoomComposableColors,
    isEnabled: Boolean,
    onPress: () -> Unit,
    onRelease: () -> Unit,
) {
    // The button and this composable share this source, so isPressed follows the button's own
    // pointer input.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val iconColor = if (isEnabled) colors.iconColor else colors.iconZoomDisabledColor
    // This flag is set when the effect has already sent a press, and onClick clears it, so one
    // gesture never sends two press/release pairs.
    var pressForwarded by remember { mutableStateOf(false) }

    // Forward press state changes of the button to the model.
    LaunchedEffect(isPressed) {
        // The effect restarts on every change of isPressed. It also runs once at first composition
        // with false, so the model gets a release before any press.
        if (isPressed) {
            pressForwarded = true
            onPress()
        } else {
            onRelease()
        }
    }

    // onClick sends a full press-then-release pair when the effect did not forward the press, so
    // a tap too short to change the collected pressed state still reaches the model. Disabled
    // buttons keep the normal background, so only the icon colour shows the disabled state.
    FilledIconButton(
        onClick = {
            if (!pressForwarded) {
                // Trace: on a quick tap isPressed never becomes true, so the flag is false and
                // this sends press then release. On a long press the effect has already sent both,
                // so nothing is sent here and the flag resets.
                onPress()
                onRelease()
            }
            pressForwarded = false
        },
        modifier = Modifier
            .size(44.dp)
            .shadow(2.dp, CircleShape),
        enabled = isEnabled,
        shape = CircleShape,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = colors.backgroundColor,
            disabledContainerColor = colors.backgroundColor,
        ),
        interactionSource = interactionSource,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(iconId),
            contentDescription = null,
            tint = iconColor,
        )
    }
}

@Composable
public fun ZoomComposable(
    map: ru.alneria.sdk.map.Map,
    colors: ZoomComposableColors = ZoomComposableDefaults.colors(),
) {
    // Keyed on map, so a new model is built only when the map instance changes. use closes its
    // resource once construction finishes, even if the constructor throws.
    val model = remember(map) {
        setupBssEventsSourceFromSdkViaReflection().use {
            ZoomControlModel(map)
        }
    }
    // When a flag changes, the matching button recomposes with the new enabled state and tint.
    val canZoomIn by model.isEnabled(ZoomControlButton.ZOOM_IN).collectAsState(model)
    val canZoomOut by model.isEnabled(ZoomControlButton.ZOOM_OUT).collectAsState(model)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ZoomButton(
            iconId = R.drawable.dgis_zoom_in,
            colors = colors,
            isEnabled = canZoomIn,
            onPress = { model.setPressed(ZoomControlButton.ZOOM_IN, true) },
            onRelease = { model.setPressed(ZoomControlButton.ZOOM_IN, false) },
        )
        
        // Leaves an 8dp gap between the two 44dp buttons.
        Spacer(Modifier.height(8.dp))
        
        ZoomButton(
            iconId = R.drawable.dgis_zoom_out,
            colors = colors,
            isEnabled = canZoomOut,
            onPress = { model.setPressed(ZoomControlButton.ZOOM_OUT, true) },
            onRelease = { model.setPressed(ZoomControlButton.ZOOM_OUT, false) },
        )
    }
}
