/*
 * Draws one of the app's drawable resources as a Material 3 Icon, loading it through
 * painterResource.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** Иконка из ресурсов приложения, по умолчанию в цвете LocalContentColor. */
@Composable
fun AppIcon(
    resourceId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    // The default tint is read where AppIcon is called. A null contentDescription leaves the icon
    // unannounced by screen readers.
    Icon(
        painter = painterResource(resourceId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}
