package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Размеры иконок, кнопок, карточек и индикаторов (dp). Функции с параметром Composer вызываются
 * из Java и отдают значение в dp как Float.
 */
object Dimens {
    val dotSize: Dp = 8.dp
    val svgIconSize: Dp = 20.dp
    @JvmStatic fun getSmallIconSize(composer: Composer): Float = 20f
    @JvmStatic fun clearIconSize(composer: Composer): Float = 20f
    val indicatorSize: Dp = 20.dp
    fun indicatorSize(): Dp = indicatorSize
    fun buttonIndicatorHeight(): Dp = 20.dp
    fun progressIndicatorSize(): Dp = 20.dp
    val loader: Dp = 24.dp
    val iconSize: Dp = 24.dp
    fun iconSize(): Dp = iconSize
    @JvmStatic fun iconSize(composer: Composer): Float = 24f
    @JvmStatic fun getIconSize(composer: Composer): Float = 24f
    @JvmStatic fun backIconSize(composer: Composer): Float = 32f
    @JvmStatic fun backButtonHeight(composer: Composer): Float = 32f
    fun cornerRadius(): Dp = 16.dp
    val iconButtonSize: Dp = 40.dp
    fun iconButtonSize(): Dp = iconButtonSize
    fun iconButtonSize(composer: Composer): Dp = iconButtonSize
    val thumbnailSize: Dp = 56.dp
    fun thumbnailSize(): Dp = thumbnailSize
    fun smallIconSize(): Dp = 20.dp
    fun cardCornerRadius(): Dp = 16.dp
    val endCornerRadius: Dp = 16.dp
    /**
     * The photo strip of an animal's map card: on a 411 dp screen the card's text column then keeps
     * room for the name, the distance and both buttons ("В путь" and "В избранное").
     */
    fun infoWidth(): Dp = 100.dp
    val imageWidth: Dp = 120.dp
    val cardHeight: Dp = 160.dp
    fun cardHeight(): Dp = cardHeight
    val controlButtonSize: Dp = 48.dp
    val buttonHeight: Dp = 48.dp
    fun buttonHeight(): Dp = buttonHeight
    val fabSize: Dp = 56.dp
    /** Единица высоты нижней панели: строка панели 0.9 от неё, пустое место центральной кнопки 0.7 (в dp). */
    fun screenHeight(): Float = 80f
}
