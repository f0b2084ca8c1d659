/*
 * Fills the audio guide card with one centered icon, loaded from an SVG in the app assets and
 * tinted with the primary color.
 */
package app.ui.animals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renmefen.app.AppColors
import app.ui.components.SvgIcon
import app.ui.Dimens

@Composable
fun ColumnScope.AudioGuideCardContent() {
    // The box fills the whole card, so the icon stays in the middle at any card size.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        SvgIcon(
            url = "file:///android_asset/svg/Audio-gid.svg",
            contentDescription = "Аудио гид",
            modifier = Modifier.size(Dimens.iconSize()),
            tint = AppColors.primary
        )
    }
}
