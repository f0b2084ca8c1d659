package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Цвета для [DirectoryObjectAlertComposable].
 *
 * @property lowAlertColor Цвет предупреждения низкого уровня.
 * @property mediumAlertColor Цвет предупреждения среднего уровня.
 * @property highAlertColor Цвет предупреждения высокого уровня.
 */
@Stable
public data class DirectoryObjectAlertComposableColors(
    val lowAlertColor: Color,
    val mediumAlertColor: Color,
    val highAlertColor: Color,
)
