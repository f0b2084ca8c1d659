/*
 * Holds the drawable resource IDs for the working-hours icon and the expand button.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class DirectoryObjectWorkingHoursComposableIcons(
    @DrawableRes val workingHoursIcon: Int,
    @DrawableRes val expandButtonIcon: Int
)
