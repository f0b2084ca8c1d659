package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

/**
 * Short address view.
 *
 * @param address Short address.
 * @param colors Colors that are used on UI.
 */
@Composable
private fun DirectoryObjectShortAddress(
    address: String,
    colors: DirectoryObjectAddressComposableColors = DirectoryObjectAddressComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Fonts always come from the defaults, so callers can override only the colors.
    val fonts = DirectoryObjectAddressComposableDefaults.INSTANCE.fonts

    // The address is kept to one line, and longer text ends in an ellipsis.
    Text(
        text = address,
        color = colors.shortAddressColor,
        fontSize = fonts.shortAddressFont.fontSize,
        fontWeight = fonts.shortAddressFont.fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * UI-component of the information about short address.
 *
 * @param viewModel [DirectoryObjectViewModel] that providing data.
 * @param colors Colors that are used on UI.
 */
@Composable
fun DirectoryObjectShortAddressComposable(
    viewModel: DirectoryObjectViewModel,
    colors: DirectoryObjectAddressComposableColors = DirectoryObjectAddressComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // A null short address renders nothing, leaving no empty row in the layout.
    val shortAddress = viewModel.shortAddress ?: return
    DirectoryObjectShortAddress(
        shortAddress,
        colors,
    )
}
