/*
 * Renders a directory object's title followed by its title addition in one top-aligned,
 * start-arranged Row. Both parts use the header title font, and a long-click modifier on the whole
 * row is given the copied-message string and a lambda that supplies the title.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults
import ru.alneria.sdk.compose.search.internal.copyOnLongClick

@Composable
fun DirectoryObjectTitleComposable(
    viewModel: DirectoryObjectViewModel,
    colors: DirectoryObjectHeaderComposableColors = DirectoryObjectHeaderComposableDefaults.colors(),
) {
    val fonts = DirectoryObjectHeaderComposableDefaults.fonts

    val msgString = SearchComposableDefaults.strings.copiedString

    // Long click copies the title text
    val modifier = Modifier.copyOnLongClick({}, msgString) {
        // The lambda reads the title when it is called, not when the modifier is built, and it can
        // yield null.
        viewModel.title
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null title or addition becomes an empty string, so both Texts always compose.
        Text(
            text = viewModel.title.orEmpty(),
            color = colors.titleColor,
            fontSize = fonts.titleFont.fontSize,
            fontWeight = fonts.titleFont.fontWeight,
        )

        // The addition keeps the title font size and weight but takes the subtitle color.
        Text(
            text = viewModel.titleAddition.orEmpty(),
            color = colors.subtitleColor,
            fontSize = fonts.titleFont.fontSize,
            fontWeight = fonts.titleFont.fontWeight,
        )
    }
}
