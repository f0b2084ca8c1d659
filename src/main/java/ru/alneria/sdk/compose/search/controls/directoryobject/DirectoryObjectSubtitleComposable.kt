/*
 * Renders a directory object's subtitle as one Text of at most two lines, using the header
 * subtitle font and the subtitle color from the header colors, which callers can override.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

@Composable
fun DirectoryObjectSubtitleComposable(
    viewModel: DirectoryObjectViewModel,
    colors: DirectoryObjectHeaderComposableColors = DirectoryObjectHeaderComposableDefaults.colors(),
) {
    val fonts = DirectoryObjectHeaderComposableDefaults.fonts

    // A null subtitle becomes an empty string, so the Text is still composed rather than skipped.
    Text(
        text = viewModel.subtitle.orEmpty(),
        color = colors.subtitleColor,
        fontSize = fonts.subtitleFont.fontSize,
        fontWeight = fonts.subtitleFont.fontWeight,
        maxLines = 2,
    )
}
