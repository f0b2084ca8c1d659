/*
 * Holds the app's spacings and sizes as fixed Dp values, plus one plain number for input height.
 * Many members share a value but are separate literals. For example, changing small from 8 to 10
 * dp also changes small(), which returns it, while spacingSmall, smallPadding and gap stay at 8.
 */
package app.media.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Отступы и промежутки приложения (dp): от tiny (2) через small (8), medium (16), large (24) до xlarge (32),
 * и размеры, которые экраны берут отсюда. Члены названы так, как их вызывают экраны; функция и
 * свойство с одним именем дают одно значение.
 */
object AppSpacing {
    val tiny: Dp = 2.dp
    /**
     * Its own literal, not tiny: the two match only while both say 2 dp.
     */
    fun spacingTiny(): Dp = 2.dp
    val extraSmall: Dp = 4.dp
    val spacingXSmall: Dp = 4.dp
    fun spacingXSmall(): Dp = spacingXSmall
    /** Базовая единица высоты поля ввода в dp (число): поле обращения - от 1.1 до 1.8 её. */
    fun unit(): Float = 48f
    val small: Dp = 8.dp
    fun small(): Dp = small
    val spacingSmall: Dp = 8.dp
    fun spacingSmall(): Dp = spacingSmall
    fun smallPadding(): Dp = 8.dp
    val gap: Dp = 8.dp
    fun gap(): Dp = gap
    fun itemGap(): Dp = 8.dp
    fun spacing(): Dp = 8.dp
    /**
     * Gives the same 8 dp as spacing() and itemGap(), whatever composer is passed.
     */
    fun baseSpacing(composer: Composer): Dp = 8.dp
    val iconPadding: Dp = 8.dp
    val endPadding: Dp = 8.dp
    fun getDotSpacing(): Dp = 6.dp
    val regular: Dp = 12.dp
    val itemSpacing: Dp = 12.dp
    fun itemSpacing(): Dp = itemSpacing
    fun contentSpacing(): Dp = 12.dp
    fun listSpacing(): Dp = 12.dp
    val textPadding: Dp = 12.dp
    fun textPadding(): Dp = textPadding
    fun inputPadding(): Dp = 12.dp
    val vertical: Dp = 12.dp
    fun vertical(): Dp = vertical
    fun verticalPadding(): Dp = 12.dp
    val medium: Dp = 16.dp
    fun medium(): Dp = medium
    val spacingMedium: Dp = 16.dp
    fun spacingMedium(): Dp = spacingMedium
    /**
     * The JVM name avoids a clash with getSpacingMedium, the getter Kotlin generates for the
     * spacingMedium property; Kotlin callers still write getSpacingMedium().
     */
    @JvmName("getSpacingMediumDp") fun getSpacingMedium(): Dp = 16.dp
    val standard: Dp = 16.dp
    fun standard(): Dp = standard
    fun padding(): Dp = 16.dp
    val horizontal: Dp = 16.dp
    fun horizontal(): Dp = horizontal
    fun horizontalPadding(): Dp = 16.dp
    fun getHorizontalPadding(): Dp = 16.dp
    val screenPadding: Dp = 16.dp
    fun screenPadding(): Dp = screenPadding
    /**
     * Both screenPadding overloads return the property, so changing it changes the property and
     * both functions together.
     */
    fun screenPadding(composer: Composer): Dp = screenPadding
    fun screenHorizontal(): Dp = 16.dp
    val contentPadding: Dp = 16.dp
    fun contentPadding(): Dp = contentPadding
    val cardPadding: Dp = 16.dp
    fun cardPadding(): Dp = cardPadding
    val gutter: Dp = 16.dp
    val edgeInset: Dp = 16.dp
    val topInset: Dp = 16.dp
    val bottomInset: Dp = 16.dp
    fun bottom(): Dp = 16.dp
    fun getBottomPadding(): Dp = 16.dp
    val listTop: Dp = 16.dp
    val sectionVertical: Dp = 16.dp
    val large: Dp = 24.dp
    fun large(): Dp = large
    val spacingLarge: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    fun sectionSpacing(): Dp = sectionSpacing
    val xlarge: Dp = 32.dp
    val xLarge: Dp = 32.dp
    val listBottom: Dp = 96.dp
    val radius: Dp = 12.dp
    val width: Dp = 2.dp
    val cardElevation: Dp = 4.dp
    val controlSize: Dp = 48.dp
    fun controlSize(): Dp = controlSize
    val buttonMinHeight: Dp = 48.dp
    /**
     * Taller than buttonMinHeight and controlSize (52 vs 48 dp); buttonHeight() returns this
     * property, so the two stay equal.
     */
    val buttonHeight: Dp = 52.dp
    fun buttonHeight(): Dp = buttonHeight
    fun loadingIndicatorSize(): Dp = 24.dp
}
