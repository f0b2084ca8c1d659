package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

/**
 * Displays a close button.
 * On tap the close button closes the directory object view.
 * @param viewModel The directory view model.
 * @param icons The directory object header composable icons.
 * @param colors The directory object header composable colors.
 */
@Composable
fun DirectoryObjectCloseButtonComposable(
    viewModel: DirectoryObjectViewModel,
    icons: DirectoryObjectHeaderComposableIcons = DirectoryObjectHeaderComposableDefaults.icons,
    colors: DirectoryObjectHeaderComposableColors = DirectoryObjectHeaderComposableDefaults.colors()
) {
    // Passing a bound reference keeps the private button free of the view model, so the preview
    // can render it with a no-op lambda.
    DirectoryObjectCloseButton(
        viewModel::closeView,
        icons,
        colors
    )
}

/**
 * Displays a close button.
 * On tap the close button calls the provided lambda.
 * @param onCloseClicked Lambda that will be called when close button is clicked.
 * @param icons The directory object header composable icons.
 * @param colors The directory object header composable colors.
 */
@Composable
private fun DirectoryObjectCloseButton(
    onCloseClicked: () -> Unit,
    icons: DirectoryObjectHeaderComposableIcons = DirectoryObjectHeaderComposableDefaults.icons,
    colors: DirectoryObjectHeaderComposableColors = DirectoryObjectHeaderComposableDefaults.colors()
) {
    // Sizes and corner radius always come from the defaults; only icons and colors can be
    // overridden by callers.
    val constants = DirectoryObjectHeaderComposableDefaults.constants

    // Modifier order matters: size comes first so the rounded background and the click area both
    // cover exactly closeButtonSize.
    Box(
        modifier = Modifier
            .size(constants.closeButtonSize)
            .background(
                color = colors.closeButtonBackgroundColor,
                shape = RoundedCornerShape(constants.closeButtonCornerRadius)
            )
            .clickable(onClick = onCloseClicked),
        contentAlignment = Alignment.Center
    ) {
        val panelCloseIcon = ImageVector.vectorResource(icons.closeButtonIcon)
        Icon(
            imageVector = panelCloseIcon,
            contentDescription = null,
            tint = colors.closeButtonColor,
            modifier = Modifier.size(constants.closeButtonIconSize)
        )
    }
}

@Composable
@Preview
private fun CloseButtonPreview() {
    // Uses the fixed light palette instead of colors(), so the preview has one predictable look.
    DirectoryObjectCloseButton(
        onCloseClicked = {},
        icons = DirectoryObjectHeaderComposableDefaults.icons,
        colors = DirectoryObjectHeaderComposableDefaults.lightColors
    )
}
