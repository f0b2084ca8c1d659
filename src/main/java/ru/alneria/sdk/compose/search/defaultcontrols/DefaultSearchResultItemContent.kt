/*
 * Supplies the stock rendering for each part of a search result row. Every override of
 * SearchResultItemContent forwards its SearchResultItemState, unchanged, to the matching
 * composable from the searchresultitem controls package. As an object with no fields, it shares
 * one instance across all items, and what it draws depends only on the state passed in.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Composable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemAddressComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemAlertComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemAttributesComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemChargingStationComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemDistanceComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemRatingComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemSubtitleComposable
import ru.alneria.sdk.compose.search.controls.searchresultitem.SearchResultItemTitleComposable

/**
 * Provides composable content for items in search result list.
 *
 */
internal object DefaultSearchResultItemContent : SearchResultItemContent {

    /**
     * None of the slots below wraps its call in layout, a modifier or a condition, so spacing and
     * hiding come from the called composable or the caller.
     */
    @Composable
    override fun Address(state: SearchResultItemState) {
        SearchResultItemAddressComposable(state = state)
    }

    @Composable
    override fun Alert(state: SearchResultItemState) {
        SearchResultItemAlertComposable(state = state)
    }

    @Composable
    override fun Attributes(state: SearchResultItemState) {
        SearchResultItemAttributesComposable(state = state)
    }

    @Composable
    override fun ChargingStation(state: SearchResultItemState) {
        SearchResultItemChargingStationComposable(state = state)
    }

    @Composable
    override fun Distance(state: SearchResultItemState) {
        SearchResultItemDistanceComposable(state = state)
    }

    @Composable
    override fun Rating(state: SearchResultItemState) {
        SearchResultItemRatingComposable(state = state)
    }

    @Composable
    override fun Subtitle(state: SearchResultItemState) {
        SearchResultItemSubtitleComposable(state = state)
    }

    /**
     * This object sets no order between slots, which is left to whoever calls them.
     */
    @Composable
    override fun Title(state: SearchResultItemState) {
        SearchResultItemTitleComposable(state = state)
    }

}
