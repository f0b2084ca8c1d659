/*
 * Holds the header's close button icon as a plain Int.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable

@Stable
data class DirectoryObjectHeaderComposableIcons(
    val closeButtonIcon: Int,
)
