package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

/**
 * Fields are string resource ids, not text; equal sets let Compose skip recomposition.
 */
@Stable
data class DirectoryObjectWorkingHoursComposableStrings(
    @StringRes val `break`: Int, // 'break' is a Kotlin keyword, so the name needs backticks
    @StringRes val closed: Int,
    @StringRes val lunch: Int,
    @StringRes val weekdaysLabel: Int,
    @StringRes val weekdayShort: Int
)
