/*
 * Draws a round traffic button for a map. The public entry point builds one TrafficControlModel
 * per map inside a scope opened by the reflection-based events-source helper. It collects the
 * model's state and passes score and status to a private stateless renderer. The renderer shows
 * either the score in a coloured disc or a tinted icon, and adds a rotating arc while loading.
 * Clicks go back to the model inside the same kind of scope, and all colours come from a
 * TrafficColors value.
 */
package ru.alneria.sdk.compose.map.controls

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.compose.map.internal.collectAsState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.traffic.TrafficControlModel
import ru.alneria.sdk.traffic.TrafficControlStatus

/**
 * Picks one of three colours by inclusive upper bounds: 3 or less (negatives included) is low, 4
 * to 6 is medium, and 7 or more is high. For example, 5 fails the first test and passes `this <=
 * 6`, so it gets the medium colour.
 */
private fun Int.toTrafficColor(colors: TrafficColors): Color = when {
    this <= 3 -> colors.lowTrafficScoreColor
    this <= 6 -> colors.mediumTrafficScoreColor
    else -> colors.highTrafficScoreColor
}

/**
 * With a null score and ENABLED status, the preview shows the icon in its enabled tint and no
 * spinner.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF000000)
private fun TrafficPreview() =
    Traffic(
        score = null,
        status = TrafficControlStatus.ENABLED,
        onClick = {},
        colors = TrafficComposableDefaults.colors(),
    )

/**
 * Fills the button's padded content area with a shadowed circle in the given colour and centres
 * the number inside it.
 */
@Composable
private fun TrafficScoreText(
    score: Int,
    backgroundColor: Color,
    textColor: Color,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .shadow(elevation = 3.dp, shape = CircleShape)
            .background(color = backgroundColor, shape = CircleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            modifier = Modifier
                .align(alignment = Alignment.Center),
            text = score.toString(),
            color = textColor,
            fontSize = 18.sp,
        )
    }
}

@Composable
private fun NoTrafficScoreIcon(
    iconColor: Color,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.dgis_traffic_icon),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.Center),
            tint = iconColor,
        )
    }
}

@Composable
private fun Traffic(
    score: Int?,
    status: TrafficControlStatus,
    onClick: () -> Unit,
    colors: TrafficColors = TrafficComposableDefaults.colors(),
) {
    // HIDDEN emits nothing, so the control takes up no layout space at all.
    if (status == TrafficControlStatus.HIDDEN) return

    // Only a disabled control with a known score colours the outer circle by score. For example,
    // DISABLED with score 8 gets the high colour. Any other status, or a null score, keeps the
    // plain background.
    val backgroundColor =
        if (status == TrafficControlStatus.DISABLED && score != null) {
            score.toTrafficColor(colors)
        } else {
            colors.backgroundColor
        }

    // LOADING and DISABLED both count as not enabled here, so while loading, the score text, disc
    // and icon use the disabled colours.
    val trafficEnabled = status == TrafficControlStatus.ENABLED

    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .size(size = 48.dp)
            .shadow(elevation = 2.dp, shape = CircleShape)
            .background(backgroundColor, shape = CircleShape),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = 2.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            if (score != null) {
                TrafficScoreText(
                    score = score,
                    backgroundColor =
                    if (trafficEnabled) score.toTrafficColor(colors)
                    else colors.backgroundColor,
                    textColor =
                    if (trafficEnabled) colors.scoreTextColorIfTrafficEnabled
                    else colors.scoreTextColorIfTrafficDisabled,
                )
            } else {
                NoTrafficScoreIcon(
                    iconColor =
                    if (trafficEnabled) colors.noScoreIconColorIfTrafficEnabled
                    else colors.noScoreIconColorIfTrafficDisabled,
                )
            }
        }

        // The spinner is emitted after the content inside the same button, so it is drawn on top
        // of the score or icon.
        if (status == TrafficControlStatus.LOADING) {
            TrafficLoadingAnimation(
                spinnerColor = colors.spinnerColorIfTrafficLoading,
            )
        }
    }
}

@Composable
fun TrafficComposable(
    map: Map,
    colors: TrafficColors = TrafficComposableDefaults.colors(),
) {
    // The key is map, so a new model is built only when a different Map instance arrives. The
    // model is constructed while the helper's returned resource is open, and use closes it
    // afterwards.
    val model = remember(map) {
        setupBssEventsSourceFromSdkViaReflection().use {
            TrafficControlModel(map)
        }
    }
    // Each emission on stateChannel updates this state and recomposes Traffic with the latest
    // score and status.
    val state = model.stateChannel.collectAsState(model)
    Traffic(
        score = state.value.score,
        status = state.value.status,
        onClick = {
            setupBssEventsSourceFromSdkViaReflection().use {
                // The click handler opens a fresh helper scope for each click and closes it after
                // onClicked returns.
                model.onClicked()
            }
        },
        colors = colors,
    )
}

@Composable
private fun TrafficLoadingAnimation(spinnerColor: Color) {
    val infiniteTransition = rememberInfiniteTransition(label = "TrafficLoadingTransition")
    // The angle runs linearly from 0 to 360 every 2000 ms and restarts at 0, which gives one
    // steady turn every two seconds.
    val animatedAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 2000, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "TrafficLoadingTransition",
    )
    Canvas(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Draws a 30-degree arc with a 3 dp round-capped stroke over the whole button area; the
        // arc is not filled to the centre.
        drawArc(
            color = spinnerColor,
            startAngle = animatedAngle, // Rotated position
            sweepAngle = 30f,
            useCenter = false,
            style = Stroke(
                width = 3.dp.toPx(),
                cap = StrokeCap.Round,
            ),
        )
    }
}
