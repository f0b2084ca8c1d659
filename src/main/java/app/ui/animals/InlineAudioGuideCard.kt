/*
 * Draws a one-row audio guide control with four parts: a round action button, the duration text, a
 * strip of 56 progress bars that reacts to a press, and the position text. The caller owns all
 * playback state and passes it in as values and callbacks. The card keeps only remembered lambdas.
 * Button taps are routed by showGuide and isPlaying to one of three callbacks. A press on the bar
 * strip becomes a seek through SeekDragHandler and onSeek.
 */
package app.ui.animals

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import com.renmefen.app.R

/**
 * progress is compared against each bar's end fraction, so any value at or below 0 lights no bars
 * and any value at or above 1 lights all of them. durationMillis and positionMillis are only
 * formatted for display and handed to the seek handler.
 */
@Composable
private fun InlineAudioGuideCard(
    isPlaying: Boolean,
    onPlayClick: () -> Unit,
    showGuide: Boolean,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    durationMillis: Long,
    positionMillis: Long,
    onSeek: (Long) -> Unit,
    progress: Float
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Rebuilt whenever any of the five inputs changes, so a tap never calls an outdated
        // callback. With showGuide true the button acts as a skip control: playing calls
        // onPreviousClick and paused calls onNextClick. With showGuide false it calls onPlayClick
        // whatever isPlaying is.
        val onClick = remember(isPlaying, onPlayClick, showGuide, onPreviousClick, onNextClick) {
            {
                if (showGuide) {
                    if (isPlaying) onPreviousClick() else onNextClick()
                } else {
                    onPlayClick()
                }
            }

        }
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(44.dp)
                .background(
                    color = AppColors.primary,
                    shape = CircleShape
                ),
        ) {
            // The icon follows the same two-flag choice as onClick (skip back or forward in guide
            // mode, pause or play otherwise), so the image matches the callback a tap will fire.
            Icon(
                painter = if (showGuide) {
                    if (isPlaying) {
                        painterResource(id = R.drawable.skip_back_icon72)
                    } else {
                        painterResource(id = R.drawable.skip_forward_icon72)
                    }
                } else {
                    if (isPlaying) {
                        painterResource(id = R.drawable.pause_icon72)
                    } else {
                        painterResource(id = R.drawable.play_icon72)
                    }
                },
                contentDescription = "Play/Pause",
                tint = AppColors.onPrimary
            )
        }

        Spacer(modifier = Modifier.width(AppSpacing.itemSpacing))

        // Время начала
        Text(
            text = formatDuration(durationMillis),
            color = AppColors.disabled,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.width(AppSpacing.itemSpacing))

        // Keyed on durationMillis and onSeek so the handler always seeks with the current values.
        // A press seeks to where the finger landed along the bar (SeekDragHandler).
        val block = remember<suspend PointerInputScope.() -> Unit>(durationMillis, onSeek) {
            {
                // Created inside the pointer scope so the handler receives it. The first down
                // position triggers one seek. The loop after it only reads events on the Final
                // pass until no pointer is pressed, so moving the finger during that press does
                // not seek again.
                val seek = SeekDragHandler(durationMillis, this, onSeek)
                awaitPointerEventScope {
                    seek.invoke(awaitFirstDown().position)
                    // Ждём, пока палец не отпущен
                    do {
                        val e = awaitPointerEvent(PointerEventPass.Final)
                    } while (e.changes.any { it.pressed })
                }
            }
        }

        // Пульс / волна
        Row(
            modifier = Modifier
                .weight(1f)
                .pointerInput(durationMillis, block),

            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The strip's pointer handler restarts when durationMillis, its pointerInput key,
            // changes. Bar i is lit when (i + 1) / 56 ≤ progress. For progress 0.5, bars 0 through
            // 27 (28 bars) are lit. For 0.01 none are, because the first bar needs at least 1/56 ≈
            // 0.018.
            val totalBars = 56
            for (i in 0 until totalBars) {
                val isActive = ((i + 1).toFloat() / totalBars) <= progress

                // Every third bar (i = 0, 3, 6, …) is 12 dp tall and the rest are 8 dp. Lit bars
                // are translucent primary and unlit ones translucent error color.
                Box(
                    modifier = Modifier
                        .weight(1f) // все бары одинаковой ширины
                        .height(if (i % 3 == 0) 12.dp else 8.dp)
                        .background(
                            color = if (isActive) AppColors.primary.copy(alpha = 0.75f)
                            else AppColors.error.copy(alpha = 0.45f),
                            shape = RoundedCornerShape(2.dp)
                        )
                )
            }
        }

        // The gap before the position text comes from AppDimensions.adaptiveDp, given four
        // candidate sizes from 4 to 16 dp.
        val smallPadding =
            AppDimensions.adaptiveDp(4.dp, 8.dp, 12.dp, 16.dp
            )
        Spacer(modifier = Modifier.width(smallPadding))

        // Shows positionMillis, while the text before the bars shows durationMillis; both go
        // through formatDuration.
        Text(
            text = formatDuration(positionMillis),
            color = AppColors.disabled,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
