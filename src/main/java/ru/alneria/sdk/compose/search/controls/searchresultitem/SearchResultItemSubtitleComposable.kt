/*
 * Draws the subtitle line of a search result item as a Material 3 Text. The text comes from the
 * item state and the color from the passed colors. Font size, weight and padding always come from
 * SearchResultItemComposableDefaults and cannot be overridden by the caller.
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
fun SearchResultItemSubtitleComposable(
  state: SearchResultItemState,
  icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
  colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
  val fonts = SearchResultItemComposableDefaults.fonts
  // Small padding above and medium padding below set the subtitle off from the title and from what
  // follows it. maxLines stops the text after two lines.
  Text(
    text = state.subtitle,
    modifier = Modifier
      .padding(top = SearchResultItemComposableDefaults.constants.smallPadding, bottom = SearchResultItemComposableDefaults.constants.mediumPadding),
    color = colors.subtitleColor,
    fontSize = fonts.subtitleFont.fontSize,
    fontWeight = fonts.subtitleFont.fontWeight,
    maxLines = 2,
  )
}
