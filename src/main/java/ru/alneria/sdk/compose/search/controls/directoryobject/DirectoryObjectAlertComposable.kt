/*
 * Renders a directory object's work status description as one text line. The color shows the
 * status: the low-alert color when the object is open, otherwise the high-alert color. Size and
 * weight come from the shared default fonts.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

@Composable
fun DirectoryObjectAlertComposable(
    viewModel: DirectoryObjectViewModel,
    colors: DirectoryObjectAlertComposableColors = DirectoryObjectAlertComposableDefaults.INSTANCE.colors(currentComposer, 0)
) {
    // Nothing is drawn when the view model has no work status.
    val workStatus = viewModel.workStatus ?: return
    val description = workStatus.description
    // Empty and whitespace-only descriptions also draw nothing.
    if (!description.isBlank()) {
        val fonts = DirectoryObjectAlertComposableDefaults.INSTANCE.fonts
        Text(
            text = description,
            color = if (workStatus.isOpen) {
                colors.lowAlertColor
            } else {
                colors.highAlertColor
            },
            fontSize = fonts.alertFont.fontSize,
            fontWeight = fonts.alertFont.fontWeight

        )
    }
}
