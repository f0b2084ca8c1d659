/*
 * Lays out one search result as a vertical column: title, subtitle, a row with rating and
 * distance, then address, attributes, charging station and alert. Each slot is drawn by the
 * supplied content object from the same state, so replacing content changes how the slots are
 * drawn but not their order.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Компонент отображения отдельного результата поиска.
 *
 * @param state Текущее состояние компонента.
 */
@Composable
public fun SearchResultItemComposable(
    state: SearchResultItemState,
    content: SearchResultItemContent = DefaultSearchResultItemContent,
) {
    // A bare Modifier, so the column adds no padding or size of its own.
    val modifier = Modifier
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content.Title(state)
        content.Subtitle(state)
        // The gap between rating and distance comes from the shared defaults, not from the content
        // object.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                SearchResultItemComposableDefaults.constants.reviewsSpace
            ),
            verticalAlignment = Alignment.Top,
        ) {
            content.Rating(state)
            content.Distance(state)
        }
        content.Address(state)
        content.Attributes(state)
        content.ChargingStation(state)
        content.Alert(state)
    }
}
