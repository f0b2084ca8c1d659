package com.renmefen.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppDimensions as ScreenDimensions
import app.util.AppUtils

/**
 * Адаптивные размеры для Kotlin-экранов: масштабирование по классу экрана считает
 * app.ui.AppDimensions (его Java-форма), здесь - значения, которые экраны читают как Dp и TextUnit.
 */
object AppDimensions {
    val CornerRadiusMedium: Dp = 12.dp
    val BorderThinSize: Dp = 1.dp
    val AppealFieldSize: Dp = 80.dp
    val iconSize: Dp = 24.dp
    val backButton: Dp = 40.dp

    /** small..xlarge - значения для 4 классов экрана; по умолчанию границы 90% small и 120% xlarge. */
    @Composable
    fun adaptiveDp(small: Dp, medium: Dp, large: Dp, xlarge: Dp, minDp: Dp = small * 0.9f, maxDp: Dp = xlarge * 1.2f): Dp =
        Dp(ScreenDimensions.adaptiveDp(small.value, medium.value, large.value, xlarge.value, minDp.value, maxDp.value, currentComposer, 0, 0))

    /** Java-форма отдаёт упакованный TextUnit в sp: младшие 32 бита - значение. */
    @Composable
    fun adaptiveSp(small: Float, medium: Float, large: Float, xlarge: Float): TextUnit =
        Float.fromBits(ScreenDimensions.adaptiveSp(small, medium, large, xlarge, currentComposer).toInt()).sp

    object Padding {
        val small: Dp @Composable get() = adaptiveDp(6.dp, 8.dp, 10.dp, 12.dp)
        @Composable fun extraSmall(): Dp = adaptiveDp(3.dp, 4.dp, 5.dp, 6.dp)
    }

    /** The text sizes of app.util.AppUtils under the names these screens use. */
    object TextSize {
        val body: TextUnit @Composable get() = AppUtils.bodyTextSize
        val subtitle: TextUnit @Composable get() = AppUtils.subtitleTextSize
        val title: TextUnit @Composable get() = AppUtils.titleTextSize
        val display: TextUnit @Composable get() = AppUtils.displayTextSize
        @Composable fun body(): TextUnit = body
        @Composable fun subtitle(): TextUnit = subtitle
        @Composable fun display(): TextUnit = display
    }
}
