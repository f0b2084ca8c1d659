/*
 * Renders the address line of a search result item as one text element, or nothing when the
 * address is null or blank. The text color comes from the passed colors, while the font and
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
fun SearchResultItemAddressComposable(
    state: SearchResultItemState,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // A null address skips the block through the safe call, and an empty or whitespace-only
    // address fails the isBlank check, so no empty padded row is emitted.
    state.address?.let { address ->
        if (!address.isBlank()) {
            Text(
                text = address,
                color = colors.addressColor,
                fontSize = SearchResultItemComposableDefaults.fonts.addressFont.fontSize,
                fontWeight = SearchResultItemComposableDefaults.fonts.addressFont.fontWeight,
                modifier = Modifier.padding(
                    vertical = SearchResultItemComposableDefaults.constants.smallPadding,
                ),
            )
        }
    }
}
