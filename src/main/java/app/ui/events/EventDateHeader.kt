/*
 * Renders the heading for a group of events in a lazy list, with a bold day label beside a lighter
 * weekday label, aligned on their bottom edges. Both strings come from the group's first event, so
 * that event's date labels the whole group.
 */
package app.ui.events

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.util.AppUtils
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.eventListDateTitle
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppFonts

@Composable
fun LazyItemScope.EventDateHeader(events: List<Event>) {
    // first() throws NoSuchElementException on an empty list, so each group passed in must hold at
    // least one event.
    val (day, week) = events.first().eventListDateTitle()
    Row(
        modifier = Modifier.padding(
            top = AppSpacing.itemSpacing,
            bottom = AppSpacing.itemSpacing
        ),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = day,
            color = AppColors.outline,
            fontSize = AppUtils.subtitleTextSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.primary

        )

        // Smaller normal-weight text in the disabled colour keeps the weekday secondary to the day
        // label.
        Text(
            text = week,
            color = AppColors.disabled,
            fontSize = AppUtils.bodyTextSize,
            fontWeight = FontWeight.Normal,
            fontFamily  = AppFonts.primary
        )
    }
}
