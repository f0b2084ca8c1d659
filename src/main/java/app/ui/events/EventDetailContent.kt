/*
 * Draws a scrollable event detail screen from one Event. The screen has a header with a back
 * button and a date title, a cover image with the name and optional time overlaid on it, optional
 * place and tag lines, an optional description, and an attendance button. EventDetailContent holds
 * every input as a constructor property, and its invoke operator emits the UI. The caller owns the
 * scroll position through scrollState and the attendance selection through dialogState; this code
 * only reads and writes those.
 */
package app.ui.events

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmefen.app.AppColors
import androidx.compose.runtime.currentComposer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.util.AppUtils
import com.renmefen.app.R
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.eventDetailDateTitle
import com.renmefen.app.data.models.hasVisibleTime
import app.media.layout.AppSpacing
import app.ui.AppShapes
import app.ui.Dimens
import app.ui.AppFonts

/**
 * Instances are called like a composable function, e.g. EventDetailContent(scroll, event, back,
 * ctx, state)(), because the content lives in the operator invoke.
 */
class EventDetailContent(
    val scrollState: ScrollState,
    val event: Event,
    val onBack: () -> Unit,
    val context: Context,
    val dialogState: MutableState<FilterState>
) {
    @Composable
    operator fun invoke() {
        // The whole screen scrolls as one column, driven by the caller's scrollState, so the
        // caller keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the button only forwards to onBack; navigation is left to the caller.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(Dimens.iconButtonSize)
                ) { EventDetailBackLambda.INSTANCE.invoke(currentComposer, 0) }

                // weight(1f) gives the title all the row width left beside the fixed-size back
                // button, and TextAlign.End pushes it to the right edge.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = AppSpacing.medium),
                    text = event.eventDetailDateTitle(),
                    color = AppColors.outline,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.headlineMedium,
                    textAlign = TextAlign.End
                )
            }

            // Padding is applied before clip, so the rounded corners belong to the inset image
            // area and not to the full-width box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppUtils.cardImageHeight)
                    .padding(horizontal = AppSpacing.medium)
                    .clip(RoundedCornerShape(AppShapes.cornerRadius)),
                contentAlignment = Alignment.TopStart
            ) {
                // isNullOrEmpty sends both null and "" to the static placeholder branch, so Coil
                // gets a request only when there is a URL to load.
                if (!event.imageUrl.isNullOrEmpty()) {
                    AsyncImage(
                        ImageRequest.Builder(context).apply {
                            data(event.imageUrl)
                            // Both caches use imageCacheKey rather than the URL, so any events
                            // that share a key share one cached image.
                            memoryCacheKey(event.imageCacheKey)
                            diskCacheKey(event.imageCacheKey)
                            // Crossfade blends the loaded image over the placeholder given below
                            // instead of swapping it in abruptly.
                            crossfade(true)
                        }.build(),
                        event.name,
                        Modifier.fillMaxSize(),
                        placeholder = painterResource(R.drawable.img_event_placeholder),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The same drawable as the loading placeholder is used, so an event without an
                    // image looks like one whose image hasn't loaded yet.
                    Image(
                        painter = painterResource(R.drawable.img_event_placeholder),
                        contentDescription = event.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop
                    )
                }

                // This row is declared after the image inside the Box, so it draws on top of it,
                // pinned to the bottom edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(AppSpacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the name pill take all the width the time pill doesn't need,
                    // so a long name wraps instead of pushing the time out.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(AppShapes.cornerRadius))
                            .background(Color.White)
                            .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = event.name,
                            color = Color.Black,
                            fontSize = AppUtils.subtitleTextSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.family
                        )
                    }

                    // The spacer and time pill appear together only when hasVisibleTime is true;
                    // otherwise the name pill spans the whole row.
                    if (event.hasVisibleTime()) {
                        Spacer(modifier = Modifier.width(AppSpacing.small))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(AppShapes.cornerRadius))
                                .background(Color.White)
                                .padding(
                                    horizontal = AppSpacing.medium,
                                    vertical = AppSpacing.small
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = event.time,
                                color = Color.Black,
                                fontSize = AppUtils.bodyTextSize,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = AppFonts.family
                            )
                        }
                    }
                }
            }

            // The section is skipped entirely when there is neither a place nor a tag, so its top
            // padding adds no empty gap.
            if (!event.position.isNullOrEmpty() || event.tags.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppSpacing.medium)
                        .padding(top = AppSpacing.medium),

                    verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The position is shown after a fixed label; null and "" both hide the line.
                    if (!event.position.isNullOrEmpty()) {
                        Text(
                            text = "Место: ${event.position}",
                            color = AppColors.outline,
                            fontSize = AppUtils.bodyTextSize,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.family
                        )
                    }
                    // Tags are joined with ", ", e.g. ["music", "jazz"] becomes "music, jazz"
                    // after the label; an empty list hides the line.
                    if (event.tags.isNotEmpty()) {
                        Text(
                            text = "Теги: ${event.tags.joinToString(", ")}",
                            color = AppColors.disabled,
                            fontSize = AppUtils.bodyTextSize,
                            fontFamily = AppFonts.family
                        )
                    }
                }
            }


            // A null or empty description draws nothing, so the attendance button moves up
            // directly under the previous section.
            if (!event.description.isNullOrEmpty()) {
                // The line height is 1.5 times the font size; a body size of 14.sp, for example,
                // gives 21.sp between lines.
                Text(
                    text = event.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppSpacing.medium),
                    color = AppColors.outline,
                    fontSize = AppUtils.bodyTextSize,
                    fontFamily = AppFonts.family,
                    lineHeight = AppUtils.bodyTextSize * 1.5f
                )
            }

            // AttendanceButton reads the current dialogState value and reports changes through a
            // callback that writes it back. That write recomposes this screen with the new value.
            AttendanceButton(
                dialogState.value,
                remember {
                    { newState: FilterState -> dialogState.value = newState }
                },
                Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.medium)
            )

            // This fixed gap keeps the button off the bottom edge when the column is scrolled to
            // its end.
            Spacer(modifier = Modifier.height(AppSpacing.tiny * 2))
        }
    }
}
