/*
 * Reads three state flows from a view model and draws a rounded "my location" button from their
 * values. MyLocationComposable only collects the flows and passes their current values and the
 * view model's click handler to MyLocationControl, which holds no state of its own.
 * MyLocationControl derives from the three flags whether to draw a layered direction icon or a
 * single icon, and which tint to use. It also derives whether the button can be clicked.
 */
package ru.alneria.sdk.compose.map.controls.modern.mylocation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.map.CameraFollowState

/**
 * Обертка над [MyLocationControl], получающая данные из [MyLocationViewModel].
 * @param viewModel Viewmodel, поставляющий данные.
 * @param colors Цвета компонента.
 */
@Composable
fun MyLocationComposable(
    viewModel: MyLocationViewModel,
    colors: MyLocationComposableColors = MyLocationComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Each flow is collected separately, so a new value from any one of them triggers
    // recomposition with the latest values of all three.
    val isControlEnabled by viewModel.isEnabled.collectAsState()
    val userCameraFollowState by viewModel.followState.collectAsState()
    val requestPermission by viewModel.isPermissionRequired.collectAsState()

    MyLocationControl(
        isEnabled = isControlEnabled,
        followState = userCameraFollowState,
        isPermissionRequired = requestPermission,
        onClick = viewModel::onClicked,
        colors = colors,
    )
}

/**
 * Кнопка "моё местоположение": показывает направление при слежении за направлением,
 * иначе значок местоположения или отсутствия разрешения на геолокацию.
 */
@Composable
fun MyLocationControl(
    isEnabled: Boolean,
    followState: CameraFollowState,
    isPermissionRequired: Boolean,
    onClick: () -> Unit,
    colors: MyLocationComposableColors,
) {
    // The direction look needs all three conditions. For example, isEnabled=false with
    // FOLLOW_DIRECTION falls through to the plain location icon.
    val isFollowDirection = isEnabled && !isPermissionRequired && followState == CameraFollowState.FOLLOW_DIRECTION

    // The permission flag is checked first and overrides the others. When it is true, the tint is
    // the "off" color whatever isEnabled and followState hold.
    val iconColor = when (isPermissionRequired) {
        true -> colors.iconFollowModeOffColor
        false -> when (isEnabled) {
            // This when has no else branch, so it must list every follow state for the expression
            // to compile.
            true -> when (followState) {
                CameraFollowState.OFF -> colors.iconFollowModeOffColor
                CameraFollowState.FOLLOW_POSITION -> colors.iconFollowModeOnColor
                CameraFollowState.FOLLOW_DIRECTION -> colors.iconFollowModeOnColor
            }

            else -> colors.iconMyLocationDisabledColor
        }
    }

    val shape = RoundedCornerShape(10.dp)
    // The button stays clickable while permission is missing, even when the control is disabled.
    // For example, isEnabled=false and isPermissionRequired=true gives enabled=true, so the click
    // still reaches onClick.
    val isEnabledState = isEnabled || isPermissionRequired
    // Two shadows of 4 dp and 0.5 dp are stacked with the same shape. clip=false lets them draw
    // outside the 44 dp bounds.
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier
            .shadow(
                elevation = 4.dp,
                shape = shape,
                clip = false,
                ambientColor = colors.shadowAmbientColor,
                spotColor = colors.shadowSpotColor,
            )
            .shadow(
                elevation = 0.5.dp,
                shape = shape,
                clip = false,
                ambientColor = colors.shadowAmbientColor,
                spotColor = colors.shadowSpotColor,
            ).size(44.dp),
        enabled = isEnabledState,
        shape = shape,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = colors.backgroundColor,
            disabledContainerColor = colors.backgroundColor,
        ),
    ) {
        // Later children of a Box draw above earlier ones. The tinted background therefore sits
        // under the foreground, and both are centered at 32 dp.
        if (isFollowDirection) {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.dgis_follow_direction_background),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp),
                    tint = colors.iconDirectionBackgroundColor,
                )

                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.dgis_follow_direction_foreground),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp),
                    tint = colors.iconFollowModeOnColor,
                )
            }
        } else {
            // Only this branch uses iconColor. The direction icons take their tints straight from
            // colors.
            Icon(
                imageVector = ImageVector.vectorResource(
                    if (isPermissionRequired) {
                        R.drawable.dgis_no_geo
                    } else {
                        R.drawable.dgis_my_location_modern
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = iconColor,
            )
        }
    }
}
