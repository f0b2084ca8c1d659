package ru.alneria.sdk.compose.map

/**
 * Each side defaults to 0, so any side left out gets no margin.
 */
data class CopyrightMargins(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
)
