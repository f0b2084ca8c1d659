/*
 * Renders a search result item's attributes string as single-line, tag-styled text, or nothing
 * when that string is blank. The text color comes from the passed colors, and the font and
 * vertical padding come from the shared defaults.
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
fun SearchResultItemAttributesComposable(
    state: SearchResultItemState,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // attributes is read without a safe call, unlike the address and the alert, and isBlank needs
    // a non-null receiver, so this string is never null here. An empty or whitespace-only value
    // emits nothing.
    state.attributes.let { attributes ->
        if (!attributes.isBlank()) {
            // maxLines = 1 keeps a long attribute list to one row. With no overflow style set, the
            // extra text is clipped at the end of the line instead of wrapping.
            Text(
                text = attributes,
                color = colors.tagTextColor,
                fontSize = SearchResultItemComposableDefaults.fonts.tagFont.fontSize,
                fontWeight = SearchResultItemComposableDefaults.fonts.tagFont.fontWeight,
                maxLines = 1,
                modifier = Modifier.padding(
                    vertical = SearchResultItemComposableDefaults.constants.smallPadding,
                ),
            )
        }
    }
}
