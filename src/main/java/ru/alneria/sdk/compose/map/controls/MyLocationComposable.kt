/*
 * Renders a round my-location button for a map. A MyLocationControlModel built for the map
 * supplies an enabled channel and a camera follow-state channel, both collected as Compose state.
 * The follow state picks the icon, and together with the enabled flag it picks the tint. Clicks
 * are passed to the model.
 */
package ru.alneria.sdk.compose.map.controls

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.compose.map.internal.collectAsState
import ru.alneria.sdk.map.CameraFollowState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MyLocationControlModel

@Composable
fun MyLocationComposable(
  map: Map,
  colors: MyLocationComposableColors = MyLocationComposableDefaults.colors(),
) {
  // Keying remember on map rebuilds the model only when a different map instance is passed.
  val model = remember(map) {
    // The model is constructed inside the use block, so whatever this call sets up is closed as
    // soon as construction returns.
    setupBssEventsSourceFromSdkViaReflection().use {
      MyLocationControlModel(map)
    }
  }

  val isEnabled by model.isEnabledChannel().collectAsState(model)
  val followState by model.getFollowStateChannel().collectAsState(model)

  // OFF and FOLLOW_POSITION share the my-location icon, and only FOLLOW_DIRECTION switches to the
  // direction icon.
  val icon = when (followState) {
    CameraFollowState.OFF,
    CameraFollowState.FOLLOW_POSITION -> R.drawable.dgis_my_location

    CameraFollowState.FOLLOW_DIRECTION -> R.drawable.dgis_follow_direction
  }

  // The disabled tint takes priority over follow state, so a disabled button in FOLLOW_DIRECTION
  // still gets iconMyLocationDisabledColor.
  val iconColor = if (!isEnabled) {
    colors.iconMyLocationDisabledColor
  } else {
    when (followState) {
      CameraFollowState.OFF -> colors.iconFollowModeOffColor
      CameraFollowState.FOLLOW_POSITION -> colors.iconFollowModeOnColor
      CameraFollowState.FOLLOW_DIRECTION -> colors.iconFollowModeOnColor
    }
  }

  // The disabled container reuses the background color, so a disabled button is shown only by its
  // icon tint.
  FilledIconButton(
    onClick = { model.onClicked() },
    modifier = Modifier
      .shadow(
        elevation = 2.dp,
        shape = CircleShape,
      )
      .size(44.dp),
    enabled = isEnabled,
    shape = CircleShape,
    colors = IconButtonDefaults.outlinedIconButtonColors(
      containerColor = colors.backgroundColor,
      disabledContainerColor = colors.backgroundColor,
    ),
    content = {
      Icon(
        imageVector = ImageVector.vectorResource(id = icon),
        contentDescription = null,
        tint = iconColor,
      )
    },
  )
}
