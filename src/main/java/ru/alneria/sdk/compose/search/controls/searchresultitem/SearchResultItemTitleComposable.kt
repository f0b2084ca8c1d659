/*
 * Draws the title line of a search result item as a Material 3 Text. The text comes from the
 * state's title, the color from the passed colors, and the font from the defaults.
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
fun SearchResultItemTitleComposable(
  state: SearchResultItemState,
  icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
  colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
  val fonts = SearchResultItemComposableDefaults.fonts
  // Only top padding is set here, unlike the subtitle, which also pads below. Titles longer than
  // two lines are cut off.
  Text(
    text = state.title,
    modifier = Modifier.padding(top = SearchResultItemComposableDefaults.constants.smallPadding),
    color = colors.titleColor,
    fontSize = fonts.titleFont.fontSize,
    fontWeight = fonts.titleFont.fontWeight,
    maxLines = 2,
  )
}
