/*
 * Draws a 44 dp traffic button for a map from a view model's score and status flows.
 * TrafficComposable collects both flows as state, passes them to TrafficControl and sends clicks
 * back to the view model. TrafficControl draws nothing for HIDDEN. Otherwise it picks one of three
 * contents: a spinner while loading, a score badge when a score is known, or a tinted icon. The
 * spinner and the badge share one three-step score-to-color mapping.
 */
package ru.alneria.sdk.compose.map.controls.modern.traffic

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.traffic.TrafficControlStatus

@Composable
public fun TrafficComposable(
    viewModel: TrafficViewModel,
    colors: TrafficComposableColors = TrafficComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // collectAsState recomposes this function each time either flow emits, so the button always
    // mirrors the latest score and status.
    val score by viewModel.score.collectAsState()
    val status by viewModel.status.collectAsState()

    // Keyed on viewModel, so onCleared runs when this composable leaves composition, and also for
    // the old instance whenever a different viewModel is passed in.
    DisposableEffect(viewModel) {
        onDispose { viewModel.onCleared() }
    }

    TrafficControl(
        score = score,
        status = status,
        onClick = viewModel::onClicked,
        colors = colors,
    )
}

@Composable
internal fun TrafficControl(
    score: Int?,
    status: TrafficControlStatus,
    onClick: () -> Unit,
    colors: TrafficComposableColors,
) {
    // Returning before anything is emitted means a hidden control takes no layout space at all.
    if (status == TrafficControlStatus.HIDDEN) return

    // Any status other than ENABLED, including LOADING, is drawn in the not-enabled style.
    val trafficEnabled = status == TrafficControlStatus.ENABLED
    val isLoading = status == TrafficControlStatus.LOADING

    val shape = RoundedCornerShape(10.dp)

    FilledIconButton(
        onClick = onClick,
        modifier = Modifier
            .shadow(elevation = 4.dp, shape = shape, clip = false, ambientColor = colors.shadowAmbientColor, spotColor = colors.shadowSpotColor)
            .shadow(elevation = 0.5.dp, shape = shape, clip = false, ambientColor = colors.shadowAmbientColor, spotColor = colors.shadowSpotColor)
            .size(44.dp),
        shape = shape,
        colors =
            IconButtonDefaults.filledIconButtonColors(
                containerColor = colors.backgroundColor,
                disabledContainerColor = colors.backgroundColor,
            ),
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.size(28.dp)) {
            // LOADING is checked first, so a known score shows with the spinner rather than as a
            // static badge until loading ends.
            when {
                isLoading -> TrafficLoadingContent(score = score, colors = colors)
                score != null -> TrafficScoreContent(score = score, trafficEnabled = trafficEnabled, colors = colors)
                else -> TrafficIconContent(trafficEnabled = trafficEnabled, colors = colors)
            }
        }
    }
}

@Composable
private fun TrafficIconContent(
    trafficEnabled: Boolean,
    colors: TrafficComposableColors,
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.dgis_traffic_icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = if (trafficEnabled) colors.iconActiveColor else colors.iconDefaultColor,
    )
}

@Composable
private fun TrafficLoadingContent(
    score: Int?,
    colors: TrafficComposableColors,
) {
    // The text and the canvas below are both emitted into the caller's centered 28 dp box, so the
    // spinner arc circles around the number.
    score?.let { currentScore ->
        Text(
            text = currentScore.toString(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = colors.scoreTextDefaultColor,
        )
    }

    // With a score of 5 the spinner takes mediumScoreColor; with no score it falls back to
    // colors.spinnerColor.
    val spinnerColor = score?.scoreColor(colors) ?: colors.spinnerColor

    TrafficLoadingAnimation(spinnerColor = spinnerColor)
}

@Composable
private fun TrafficLoadingAnimation(spinnerColor: Color) {
    val infiniteTransition = rememberInfiniteTransition(label = "TrafficLoadingTransition")

    // The angle runs linearly from 0 to 360 over 2000 ms and then restarts, so the arc turns once
    // every 2 seconds at a steady 180 degrees per second.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 2000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
        label = "TrafficLoadingAngle",
    )

    Canvas(modifier = Modifier.fillMaxSize()) {
        // Only a 30 degree arc is drawn, starting at the animated angle, which makes it look like
        // a short dash travelling around the oval.
        drawArc(
            color = spinnerColor,
            startAngle = rotationAngle,
            sweepAngle = 30f,
            useCenter = false,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round),
        )
    }
}

@Composable
private fun TrafficScoreContent(
    score: Int,
    trafficEnabled: Boolean,
    colors: TrafficComposableColors,
) {
    val scoreColor = score.scoreColor(colors)

    // When enabled, the score sits on a filled circle in its bucket color in the active text
    // color; otherwise a 2 dp ring in that color surrounds text in the default color.
    if (trafficEnabled) {
        Text(
            text = score.toString(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = colors.scoreTextActiveColor,
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(scoreColor, CircleShape)
                    .wrapContentSize(Alignment.Center),
        )
    } else {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .border(2.dp, scoreColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = score.toString(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = colors.scoreTextDefaultColor,
            )
        }
    }
}

/**
 * Scores up to 3, including zero and negatives, map to low; 4 to 6 map to medium; 7 and above map
 * to high. For example, 6 gives mediumScoreColor and 7 gives highScoreColor.
 */
private fun Int.scoreColor(colors: TrafficComposableColors): Color =
    when {
        this <= 3 -> colors.lowScoreColor
        this <= 6 -> colors.mediumScoreColor
        else -> colors.highScoreColor
    }
