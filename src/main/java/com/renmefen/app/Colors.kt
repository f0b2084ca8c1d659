/*
 * Each value wraps a palette constant through of, and the many extra names (Primary, BLACK,
 * onSurface, success and so on) hold the same value as the property they are set from. Changing
 * one palette entry therefore changes that colour and every alias built on it.
 */
package com.renmefen.app

import androidx.compose.ui.graphics.Color
import app.ui.AppColors as Palette

/**
 * Цвета приложения для Kotlin-экранов (Compose Color). Значения берутся из палитры app.ui.AppColors,
 * которую читают Java-экраны (упакованные long), поэтому обе стороны показывают одни и те же цвета.
 */
object AppColors {
    /**
     * The Long is taken as Color's own packed value, not as an ARGB Int, so the palette entries
     * must hold that packed form.
     */
    private fun of(packed: Long) = Color(packed.toULong())

    val primary = of(Palette.PRIMARY)
    /**
     * Primary's default getter would be getPrimary, which clashes on the JVM with primary's
     * getter; the JvmName avoids that, as it does on Outline, TextPrimary and InputBackground.
     */
    @get:JvmName("getPrimaryUpper") val Primary = primary
    val loadingIndicator = primary
    val secondary = of(Palette.ORANGE)
    val accent = secondary
    val warning = secondary
    val tertiary = of(Palette.LIGHT_BLUE)
    val secondaryContainer = of(Palette.INDIGO)
    val error = of(Palette.RED)
    val errorContainer = of(Palette.RED_ALIAS)
    val white = of(Palette.WHITE)
    val success = white
    val surface = white
    val CardBackground = white
    val onPrimary = white
    val onSecondary = white
    val textOnPrimary = white
    val black = of(Palette.BLACK)
    val BLACK = black
    val outline = of(Palette.outline)
    @get:JvmName("getOutlineUpper") val Outline = outline
    val OUTLINE = outline
    val onSurface = outline
    val textPrimary = of(Palette.GRAY_12)
    @get:JvmName("getTextPrimaryUpper") val TextPrimary = textPrimary
    val text = textPrimary
    val InputText = textPrimary
    val disabled = of(Palette.GRAY_75)
    val textSecondary = of(Palette.GRAY_80)
    val TEXT_SECONDARY = textSecondary
    val secondaryText = textSecondary
    val textSecond = textSecondary
    val divider = of(Palette.GRAY_E0)
    val border = divider
    val inputBackground = of(Palette.GRAY_F0)
    @get:JvmName("getInputBackgroundUpper") val InputBackground = inputBackground
    val background = of(Palette.background)
    val BACKGROUND = background
}
