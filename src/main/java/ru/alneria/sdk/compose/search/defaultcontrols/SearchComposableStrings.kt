/*
 * Wraps a single Int text reference in a stable, comparable data class.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable

@Stable
data class SearchComposableStrings(
    val copiedString: Int
)
