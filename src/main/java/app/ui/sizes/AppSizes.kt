package app.ui.sizes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Размеры иконок карточек карты (dp).
 */
object AppSizes {
    val closeIconSize: Dp = 24.dp
    val rebuildIconSize: Dp = 20.dp
}
