/*
 * Holds four Int values for charging-status text in a search result item; @Stable helps Compose
 * skip recomposition.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable

@Stable
data class SearchResultItemComposableStrings(
    val chargingInactiveString: Int,
    val chargingNoPlacesAvailableString: Int,
    val chargingPlacesAvailableString: Int,
    val chargingAllPlacesAvailableString: Int,
)
