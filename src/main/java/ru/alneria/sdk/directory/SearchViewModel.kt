/*
 * Drives a directory search screen: text passed to setQuery goes into a state flow that requests
 * suggestions from the search manager, while performSearch builds full search queries from the
 * current text or a tapped suggestion and runs them. Both paths write mapped UI items into one
 * shared items flow. That flow is combined with a visibility flag to produce the exposed UI state.
 * Taps, search completions, errors, aborts and closing are reported to the registered
 * SearchViewCallback list. Query settings such as page size, area of interest, sorting and allowed
 * types are plain mutable fields that the configurator setters overwrite, so a change only affects
 * requests built afterwards. A pending suggest future is closed before each new query is handled,
 * and runSearch closes both pending futures before starting.
 */
package ru.alneria.sdk.directory

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.Global
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.coordinates.distance
import ru.alneria.sdk.geometry.point
import ru.alneria.sdk.positioning.LocationService

/**
 * Search and suggest ViewModel
 */
public class SearchViewModel(
    options: SearchOptions
) : ViewModel(), SearchViewConfigurator {
    /**
     * MainScope runs on the main dispatcher and is separate from the ViewModel's own scope, so
     * onCleared must cancel it explicitly.
     */
    private val viewModelScope = MainScope()
    /**
     * When null, neither search nor suggest items get a distance.
     */
    private var locationSource: LocationService? = null
    /**
     * Despite the Flow suffix, these settings are plain variables read each time a suggest or
     * search query is built; changing one does not re-run a request already in flight.
     */
    private var pageSizeFlow: Int = options.pageSize
    private var spatialRestrictionsFlow: List<GeoPoint>? = null
    private var areaOfInterestFlow: GeoRect? = null
    private var sortingTypeFlow: SortingType = options.sortingType
    /**
     * An empty list means no type filter: setAllowedResultTypes is only called on the suggest
     * builder when this is non-empty.
     */
    private var allowedSuggestedTypesFlow: List<SuggestedType> = emptyList()
    /**
     * Same rule as for suggestions: empty means search results are not filtered by type.
     */
    private var allowedSearchResulTypes: List<ObjectType> = emptyList()
    private var suggestorTypeFlow: SuggestorType = options.suggestorType

    /**
     * Created in init from options.searchType and replaced by setSearchType; each request uses
     * whichever manager is current when it starts.
     */
    private var searchManager: SearchManager

    /**
     * Starts empty. A MutableStateFlow drops a value equal to the current one, so setting the same
     * query twice does not trigger a second suggest.
     */
    private val queryFlow = MutableStateFlow("")
    /**
     * Only the first non-empty query after an empty one sets Loading, so later keystrokes do not
     * switch the state back to Loading while new suggestions load.
     */
    private var isSuggestEmittingForFirstTime = true

    /**
     * Both futures are kept so that a newer request or hideSearchResults can close the pending
     * one.
     */
    private var suggestFuture: Future<SuggestResult>? = null
    private var searchFuture: Future<SearchResult>? = null

    /**
     * Written by both suggest and search completions; the combine in init turns it into _uiState.
     */
    private val _currentItems = MutableStateFlow<List<SearchOrSuggestUiItem>>(emptyList())
    /**
     * Set true by setQuery and showSearchResults, and false by hideSearchResults.
     */
    private val _isResultsVisible = MutableStateFlow(false)
    /**
     * Also written directly by the tap handlers, the suggest collector and closeSearch. It can
     * therefore hold Loading or UpdatedQueryFromSuggest until the next change to items or
     * visibility overwrites it.
     */
    private val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.NoResults)

    /**
     * Each tap first publishes UpdatedQueryFromSuggest carrying the text to show as the new query,
     * then acts on the tapped item.
     */
    public val adapterItemCallback: AdapterItemCallback = object : AdapterItemCallback {
        override fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem) {
            // toString keeps only the plain characters of the bolded title, so the new query text
            // carries no spans.
            val previousQuery = item.title.toString()
            _uiState.value =
                SearchUiState.UpdatedQueryFromSuggest(
                    newQuery = previousQuery,
                    isDgisSuggestTappedByIncompleteText = false
                )
            searchViewCallbackManager.notifyCallbacks { it.directoryObjectChosen(item.directoryObject) }
        }

        override fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem) {
            // The three handler checks are separate ifs, not a when, so a handler matching more
            // than one would run each matching branch in order.
            if (item.handler.isObjectHandler) {
                val previousQuery = item.title.toString()
                _uiState.value =
                    SearchUiState.UpdatedQueryFromSuggest(
                        newQuery = previousQuery,
                        isDgisSuggestTappedByIncompleteText = false
                    )
                searchViewCallbackManager.notifyCallbacks {
                    // An object suggest reports its wrapped directory object as chosen without
                    // running any search.
                    it.directoryObjectChosen(item.handler.asObjectHandler!!.item)
                }
            }

            if (item.handler.isPerformSearchHandler) {
                val previousQuery = item.title.toString()
                _uiState.value =
                    SearchUiState.UpdatedQueryFromSuggest(
                        newQuery = previousQuery,
                        isDgisSuggestTappedByIncompleteText = false
                    )
                // Goes to the private overload, which keeps the suggestion's own query and applies
                // the current page size, area, restrictions, sorting and allowed types to it.
                performSearch(query = item.handler.asPerformSearchHandler!!.searchQuery)
            }

            if (item.handler.isIncompleteTextHandler) {
                val previousQuery = queryFlow.value
                val newQuery = item.handler.asIncompleteTextHandler!!.queryText
                // Incomplete-text suggestions only replace the input text and set the flag to
                // true; no search or callback is started here.
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    newQuery = newQuery,
                    isDgisSuggestTappedByIncompleteText = true
                )
                previousQuery.toString()
            }
        }
    }

    /**
     * Declared after adapterItemCallback but only used inside that object's methods, which run
     * after construction finishes.
     */
    private val searchViewCallbackManager =
        CallbackManager<SearchViewCallback>()

    /**
     * Subscription to the search view UI state
     * */
    public val uiState: StateFlow<SearchUiState> = _uiState

    init {
        // The call is wrapped in Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use, as the
        // suggest and search calls below also are.
        searchManager = Global.`$setupBssEventsSourceFromSdk`(DGis.context())
            .use {
                options.searchType.searchManager(DGis.context())
            }

        // Keeps the UI state in sync with the current items and their visibility
        viewModelScope.launch {
            // Empty items and hidden results both map to NoResults. For example, three items with
            // visibility false give NoResults, and showSearchResults then gives Success with those
            // three items. The lambda writes _uiState as a side effect, and stateIn keeps the
            // combine collected in viewModelScope until onCleared.
            combine(_currentItems, _isResultsVisible) { items, isVisible ->
                when {
                    items.isEmpty() -> {
                        _uiState.value =
                            SearchUiState.NoResults
                    }

                    !isVisible -> {
                        _uiState.value =
                            SearchUiState.NoResults
                    }

                    else -> {
                        _uiState.value =
                            SearchUiState.Success(items = items)
                    }
                }
            }.stateIn(viewModelScope)
        }

        viewModelScope.launch {
            // The initial empty value is collected as well, so the else branch runs once at start:
            // it clears the items and sends searchAborted to whatever callbacks are registered by
            // then.
            queryFlow
                .collect { query ->
                    suggestFuture?.close()

                    if (query.isNotEmpty()) {
                        if (isSuggestEmittingForFirstTime) {
                            _uiState.value =
                                SearchUiState.Loading
                            isSuggestEmittingForFirstTime = false
                        }
                        // setLimit takes the page size, so suggestions are capped by the same
                        // number as a search page.
                        val searchSuggestQuery =
                            SuggestQueryBuilder
                                .fromQueryText(query)
                                .setLimit(pageSizeFlow)
                                .setAreaOfInterest(areaOfInterestFlow)
                                .setSuggestorType(suggestorTypeFlow)
                                .setSpatialRestriction(spatialRestrictionsFlow)
                        if ((allowedSuggestedTypesFlow.isNotEmpty())) {
                            searchSuggestQuery.setAllowedResultTypes(
                                allowedSuggestedTypesFlow
                            )
                        }
                        val suggestQuery = searchSuggestQuery.build()
                        // The new future replaces the one closed at the top of this collect block.
                        suggestFuture = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
                            searchManager
                                .suggest(suggestQuery)
                        }
                        suggestFuture?.onComplete(
                            { suggestResult ->
                                Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
                                    if (suggestResult.suggests.isEmpty()) {
                                        _currentItems.value = emptyList()
                                        _uiState.value = SearchUiState.NoResults
                                    }
                                    _currentItems.value = suggestResult.suggests
                                        .map { toSuggestUiItem(suggest = it) }
                                }
                            },
                            { _ ->
                                _currentItems.value = emptyList()
                                // A suggest failure only clears the list; unlike search failures
                                // in runSearch, it is not reported to the callbacks.
                                _uiState.value = SearchUiState.NoResults
                            }

                        )
                    } else {
                        // Clearing the items makes the combine emit NoResults. Resetting the flag
                        // lets the next non-empty query show Loading again.
                        suggestFuture?.close()
                        _currentItems.value = emptyList()
                        searchViewCallbackManager.notifyCallbacks { cb -> cb.searchAborted() }
                        isSuggestEmittingForFirstTime = true
                    }
                }
        }
    }

    /**
     * Perform search using the current query (performed by directly typing the query to the search input field)
     * */
    public fun performSearch() {
        // Uses the text last passed to setQuery, whether or not suggestions for it have finished.
        val searchQuery = SearchQueryBuilder.fromQueryText(queryFlow.value)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            searchQuery.setAllowedResultTypes(allowedSearchResulTypes)
        }
        runSearch(searchQuery = searchQuery.build())
    }

    /**
     * Perform search using the query passed by the generated suggestion
     *
     * @param query search query of the suggestion
     * */
    private fun performSearch(query: SearchQuery) {
        // fromQuery starts from the suggestion's query, and the current settings are set on top of
        // it.
        val searchQueryBuilder = SearchQueryBuilder.fromQuery(query)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            searchQueryBuilder.setAllowedResultTypes(allowedSearchResulTypes)
        }
        runSearch(searchQuery = searchQueryBuilder.build())
    }

    /**
     * Span offsets and lengths count UTF-8 bytes, not chars, so each span is cut from the encoded
     * bytes and decoded, and its char position is the length of the decoded bytes before it. For
     * example, in "Café bar" the span at byte 6 with length 3 is "bar", which starts at char 5
     * because "é" takes two bytes.
     */
    private fun boldMatchedSubstrings(body: String, matchedSpans: List<MarkedUpTextSpan>): SpannedString {
        val bodyByteArray = body.toByteArray(charset = Charsets.UTF_8)
        val spannableString = SpannableString.valueOf(body)
        matchedSpans.forEach {
            val boldedSubstring =
                String(bodyByteArray.copyOfRange(it.offset.toInt(), it.offset.toInt() + it.length.toInt()))
            // The bytes before the span are decoded to find its char start, so the matched copy
            // is the one made bold even when the text appears more than once in the body.
            val startIndexChar = String(bodyByteArray.copyOfRange(0, it.offset.toInt())).length
            // The end index is the start plus the decoded span's char length, so setSpan gets char
            // indices that match the String body.
            val endIndexChar = startIndexChar + boldedSubstring.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndexChar,
                endIndexChar,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Returned as a SpannedString copy, so the result does not share the mutable spannable
        // built above.
        return SpannedString(spannableString)
    }

    /**
     * Runs the search and updates the current items; clears them when no objects have been received
     * */
    private fun runSearch(searchQuery: SearchQuery) {
        // Both pending futures are closed before the new search is assigned to searchFuture.
        suggestFuture?.close()
        searchFuture?.close()
        // Kept in a local so the handlers below attach to this request's future even if
        // searchFuture is reassigned before they run.
        val searchFutureLocal = Global.`$setupBssEventsSourceFromSdk`(DGis.context())
            .use { searchManager.search(query = searchQuery) }
        searchFuture = searchFutureLocal
        searchFutureLocal.onComplete(
            { searchResult ->
                val firstPage = searchResult.firstPage
                // Only the first page is shown. A missing page is still reported as a successful
                // search with an empty list.
                if (firstPage != null) {
                    _currentItems.value = firstPage.items
                        .map { toSearchUiItem(directoryObject = it) }
                    searchViewCallbackManager.notifyCallbacks {
                        it.searchCompletedSuccessfully(firstPageItems = firstPage.items)
                    }
                } else {
                    _currentItems.value = emptyList()
                    searchViewCallbackManager.notifyCallbacks { it.searchCompletedSuccessfully(firstPageItems = emptyList()) }
                }
            },
            { exception ->
                _currentItems.value = emptyList()
                searchViewCallbackManager.notifyCallbacks {
                    // A null exception message is sent to callbacks as an empty string.
                    it.searchCompletedWithException(error = exception.message ?: "")
                }
            }
        )
    }

    /**
     * A distance needs both a last known location and a marker position; if either is null, the
     * distance stays null.
     */
    private fun toSearchUiItem(directoryObject: DirectoryObject): SearchOrSuggestUiItem.SearchUiItem {
        val lastLocation =
            locationSource?.lastLocation
        val distance =
            lastLocation
                ?.let { location ->
                    directoryObject.markerPosition?.point?.distance(
                        GeoPoint(location.latitude, location.longitude)
                    )
                }

        // The whole title is bolded: start is 0 on the fresh builder, and styledStart is its
        // length after appending. For example, "Cafe" gets a bold span from 0 to 4.
        val title = with(SpannableStringBuilder()) {
            val start = this.length
            append(directoryObject.title)
            val styledStart = this.length
            setSpan(
                StyleSpan(Typeface.BOLD), start, styledStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(this)
        }
        val subtitle = with(SpannableStringBuilder()) {
            append(directoryObject.subtitle)
            SpannedString(this)
        }

        return SearchOrSuggestUiItem.SearchUiItem(
            directoryObject = directoryObject,
            title = title,
            subtitle = subtitle,
            distance = distance?.getFormattedKm(),
            id = directoryObject.id
        )
    }

    /**
     * Unlike toSearchUiItem, this bolds only the matched parts of the title and subtitle, using
     * the byte offsets the suggest provides.
     */
    internal fun toSuggestUiItem(suggest: Suggest): SearchOrSuggestUiItem.SuggestUiItem {
        // 'object' suggests may not have a distance
        val lastLocation =
            locationSource?.lastLocation

        var distance: String? = null
        // The directory object is attached only for an object suggest when a last location exists.
        // Without a location, even an object suggest gets a null object and no distance.
        val item: DirectoryObject? =
            if (suggest.handler.isObjectHandler && lastLocation != null) {
                distance = suggest.handler.asObjectHandler!!.item.markerPosition?.point
                    ?.distance(GeoPoint(lastLocation.latitude, lastLocation.longitude))
                    ?.getFormattedKm()
                suggest.handler
                    .asObjectHandler!!
                    .item
            } else {
                null
            }

        with(suggest) {
            val title = boldMatchedSubstrings(title.text, title.matchedParts)
            val subtitle = boldMatchedSubstrings(subtitle.text, subtitle.matchedParts)
            return SearchOrSuggestUiItem.SuggestUiItem(
                directoryObject = item,
                title = title,
                subtitle = subtitle,
                distance = distance,
                handler = handler
            )
        }
    }

    /**
     * Notifies the callbacks that the search was closed and sets the closed UI state. To be called when the user closes the search
     * */
    public fun closeSearch() {
        // Callbacks are notified before the state changes, and no pending future is closed here.
        searchViewCallbackManager.notifyCallbacks { it.searchClosed() }
        _uiState.value = SearchUiState.SearchClosed
    }

    /**
     * Hides the search results
     * */
    public fun hideSearchResults() {
        // Close any pending futures
        suggestFuture?.close()
        searchFuture?.close()
        // Items are kept, so showSearchResults can show them again; meanwhile the combine reports
        // NoResults.
        _isResultsVisible.value = false
    }

    /**
     * Cancels active coroutines when the ViewModel is cleared
     * */
    public override fun onCleared() {
        // Cancelling the scope stops both collectors launched in init.
        viewModelScope.cancel()
    }

    override fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>) {
        this.allowedSearchResulTypes = allowedSearchResultTypes
    }

    override fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>) {
        this.allowedSuggestedTypesFlow = allowedSuggestedTypes
    }

    override fun setAreaOfInterest(areaOfInterest: GeoRect?) {
        this.areaOfInterestFlow = areaOfInterest
    }

    override fun setLocationProvider(locationSource: LocationService?) {
        this.locationSource = locationSource
    }

    override fun setPageSize(pageSize: Int) {
        this.pageSizeFlow = pageSize
    }

    public fun setQuery(query: String) {
        // Visibility is set before the query, so items produced for the new query combine into
        // Success rather than NoResults.
        _isResultsVisible.value = true
        queryFlow.value = query
    }

    override fun setSearchType(type: SearchType) {
        // Affects only requests started afterwards; futures already running on the previous
        // manager are left alone.
        searchManager = type.searchManager(DGis.context())
    }

    public fun setSearchViewCallbacks(callbacks: List<SearchViewCallback>) {
        searchViewCallbackManager.setCallbacks(callbacks)
    }

    override fun setSortingType(sortingType: SortingType) {
        this.sortingTypeFlow = sortingType
    }

    override fun setSpatialRestrictions(spatialRestrictions: List<GeoPoint>?) {
        this.spatialRestrictionsFlow = spatialRestrictions
    }

    override fun setSuggestorType(suggestorType: SuggestorType) {
        this.suggestorTypeFlow = suggestorType
    }

    public fun showSearchResults() {
        _isResultsVisible.value = true
    }

    /**
     * Every view model it creates receives the same options. The cast to T is unchecked.
     */
    public class Factory(private val options: SearchOptions) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchViewModel(options = options) as T
    }
}
