/*
 * Renders a search result item's alert description as one text element in the closed-text color,
 * and only for items marked as closed. The font comes from the work-status defaults, with medium
 * padding above and small padding below.
 */
package ru.alneria.sdk.compose.search.controls.searchresultitem

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableIcons
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemState

@Composable
fun SearchResultItemAlertComposable(
    state: SearchResultItemState,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // isOpen is compared with false rather than negated, so a null isOpen counts as not closed and
    // hides the alert. For example, the description "Closed" with isOpen null renders nothing;
    // with isOpen false it is shown.
    state.alertDescription?.let { alertDescription ->
        // Shown only when the place is known to be closed
        if (!alertDescription.isBlank() && state.isOpen == false) {
            // Because the top padding is larger than the bottom padding, the alert has more space
            // above it than below it.
            Text(
                text = alertDescription,
                color = colors.closedTextColor,
                fontSize = SearchResultItemComposableDefaults.fonts.workStatusFont.fontSize,
                fontWeight = SearchResultItemComposableDefaults.fonts.workStatusFont.fontWeight,
                modifier = Modifier.padding(
                    top = SearchResultItemComposableDefaults.constants.mediumPadding,
                    bottom = SearchResultItemComposableDefaults.constants.smallPadding,
                ),
            )
        }
    }
}
