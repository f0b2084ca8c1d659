package ru.alneria.sdk

/** Отформатированные расстояние или время */
data class FormattedMeasure(
    val value: String,
    val unit: String
)
