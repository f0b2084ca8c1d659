/*
 * Holds seven colors for a working-hours display as one value.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Stable lets Compose skip recomposition when an equal instance is passed.
 */
@Stable
data class DirectoryObjectWorkingHoursComposableColors(
    val backgroundColor: Color,
    val scheduleColor: Color,
    val breakColor: Color,
    val lowAlertColor: Color,
    val mediumAlertColor: Color,
    val highAlertColor: Color,
    val expandButtonColor: Color
)
