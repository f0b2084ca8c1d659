/*
 * Each getter returns a fixed constant, so every caller gets the same sizes.
 */
package app.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Отступы информационных экранов профиля (dp).
 */
object InfoScreenSpacing {
    fun getItemSpacing(): Dp = 12.dp
    fun getContentPadding(): Dp = 16.dp
    fun getButtonHeight(): Dp = 48.dp
}
