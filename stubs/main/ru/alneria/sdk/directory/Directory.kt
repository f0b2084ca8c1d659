// Stand-in for the map SDK's directory classes that are not in the tree: the data of a DirectoryObject
// (address, attributes, building, entrances, reviews, charging station...), the search API that
// SearchViewModel drives (SearchManager, queries, results and suggests; handles to the engine's search,
// their functions external), the search view's options, callbacks and UI states, and the filters.
package ru.alneria.sdk.directory

import android.text.SpannedString
import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.positioning.LocationService

/** The address of a directory object. */
class Address

/** An attribute of a directory object, such as "Wi-Fi". */
data class Attribute(val tag: String, val value: String)

class BranchesInfo

/** Purpose of a building, as a code. */
data class BuildingPurposeCode(val value: Long)

/** A building: its purpose and floors. */
data class BuildingInfo(val purposeCode: BuildingPurposeCode?, val floorsInfo: FloorsInfo?)

/** Floors of a building above ground. */
data class FloorsInfo(val groundCount: Long)

/** The charging connectors of a station, summed up. */
data class ChargingAggregate(val isActive: Boolean, val isBusy: Boolean, val connectorsFree: Short, val connectorsTotal: Short)

class ChargingStation(val aggregate: ChargingAggregate?)

/** A range of apartment numbers; [end] is null for a single apartment. */
data class ApartmentRange(val start: String, val end: String?)

/** An entrance or porch of a building. */
data class EntranceInfo(val porchName: String?, val porchNumber: String?, val apartmentRanges: List<ApartmentRange>)

class GroupItem
class OrgInfo
class ParkingInfo

/** The rating of an object and how many reviews with stars it has. */
data class Reviews(val rating: Float?, val countWithStars: Int)

class PublicTransportDirectoryRouteInfo
class PublicTransportDirectoryScheduleInfo
class PublicTransportRouteType
class RubricId
class TradeLicense

enum class FormattingType { SHORT, FULL }

/** An address formatted for display. */
data class FormattedAddress(val streetAddress: String?, val postCode: String?, val drilldownAddress: String?)

/** Why an object is closed at a time. */
enum class ClosedReason { LUNCH, BREAK, WORK_TIME }

/** Closed now: how long until it opens, and why. */
data class Closed(val timeUntilOpen: Duration, val reason: ClosedReason)

enum class StatusType

class FlagFilter
class RangeFilter
class SortingFilter

/** Only objects open now. */
class IsOpenNow

/** An earlier search, kept in the history. */
class SearchHistoryItem

/** How search results are ordered. */
enum class SortingType { BY_RELEVANCE }

/** Which suggests are offered. */
enum class SuggestorType { GENERAL }

enum class SuggestedType

/** Which search a SearchViewModel runs. */
fun interface SearchType {
    fun searchManager(context: Context): SearchManager
}

/** The options a search view starts with. */
data class SearchOptions(
    val pageSize: Int = 10,
    val sortingType: SortingType = SortingType.BY_RELEVANCE,
    val suggestorType: SuggestorType = SuggestorType.GENERAL,
    val searchType: SearchType = SearchType { SearchManager.createSmartManager(it) },
) {
    companion object {
        /** The options of a SearchLayout declared in XML: the SDK declares no search attributes here, so the defaults. */
        fun fromAttributes(context: android.content.Context, attrs: android.util.AttributeSet): SearchOptions = SearchOptions()
    }
}

/** Runs searches and suggests on the directory. */
class SearchManager(handle: Long) : NativeObject(handle) {
    external fun search(query: SearchQuery): Future<SearchResult>

    external fun suggest(query: SuggestQuery): Future<SuggestResult>

    external fun searchByDirectoryObjectId(id: DgisObjectId): Future<DirectoryObject?>

    companion object {
        @JvmStatic
        external fun createSmartManager(context: Context): SearchManager
    }
}

class SearchQuery(handle: Long) : NativeObject(handle)

class SuggestQuery(handle: Long) : NativeObject(handle)

/** Builds a SearchQuery. */
class SearchQueryBuilder(handle: Long) : NativeObject(handle) {
    external fun setPageSize(pageSize: Int): SearchQueryBuilder
    external fun setAreaOfInterest(rect: GeoRect?): SearchQueryBuilder
    external fun setSpatialRestriction(polygon: List<GeoPoint>?): SearchQueryBuilder
    external fun setSortingType(sortingType: SortingType): SearchQueryBuilder
    external fun setAllowedResultTypes(types: List<ObjectType>): SearchQueryBuilder
    external fun build(): SearchQuery

    companion object {
        @JvmStatic
        external fun fromQueryText(text: String): SearchQueryBuilder

        @JvmStatic
        external fun fromQuery(query: SearchQuery): SearchQueryBuilder
    }
}

/** Builds a SuggestQuery. */
class SuggestQueryBuilder(handle: Long) : NativeObject(handle) {
    external fun setLimit(limit: Int): SuggestQueryBuilder
    external fun setAreaOfInterest(rect: GeoRect?): SuggestQueryBuilder
    external fun setSuggestorType(type: SuggestorType): SuggestQueryBuilder
    external fun setSpatialRestriction(polygon: List<GeoPoint>?): SuggestQueryBuilder
    external fun setAllowedResultTypes(types: List<SuggestedType>): SuggestQueryBuilder
    external fun build(): SuggestQuery

    companion object {
        @JvmStatic
        external fun fromQueryText(text: String): SuggestQueryBuilder
    }
}

/** A page of search results. */
class Page(val items: List<DirectoryObject>)

class SearchResult(val firstPage: Page?)

class SuggestResult(val suggests: List<Suggest>)

/** A suggest: its texts and what choosing it does. */
class Suggest(val title: MarkedUpText, val subtitle: MarkedUpText, val handler: SuggestHandler)

/** What choosing a suggest does: show an object, run a search or complete the query text. */
class SuggestHandler private constructor(private val value: Any) {
    constructor(objectHandler: ObjectSuggestHandler) : this(objectHandler as Any)
    constructor(performSearchHandler: PerformSearchSuggestHandler) : this(performSearchHandler as Any)
    constructor(incompleteTextHandler: IncompleteTextSuggestHandler) : this(incompleteTextHandler as Any)

    val isObjectHandler: Boolean
        get() = value is ObjectSuggestHandler
    val asObjectHandler: ObjectSuggestHandler?
        get() = value as? ObjectSuggestHandler
    val isPerformSearchHandler: Boolean
        get() = value is PerformSearchSuggestHandler
    val asPerformSearchHandler: PerformSearchSuggestHandler?
        get() = value as? PerformSearchSuggestHandler
    val isIncompleteTextHandler: Boolean
        get() = value is IncompleteTextSuggestHandler
    val asIncompleteTextHandler: IncompleteTextSuggestHandler?
        get() = value as? IncompleteTextSuggestHandler
}

class ObjectSuggestHandler(val item: DirectoryObject)

class PerformSearchSuggestHandler(val searchQuery: SearchQuery)

class IncompleteTextSuggestHandler(val queryText: String)

/** An item of the search view's list. */
sealed class SearchOrSuggestUiItem {
    data class SearchUiItem(
        val directoryObject: DirectoryObject,
        val title: SpannedString,
        val subtitle: SpannedString,
        val distance: String?,
        val id: DgisObjectId,
    ) : SearchOrSuggestUiItem()

    data class SuggestUiItem(
        val directoryObject: DirectoryObject?,
        val title: SpannedString,
        val subtitle: SpannedString,
        val distance: String?,
        val handler: SuggestHandler,
    ) : SearchOrSuggestUiItem()
}

/** What the search view shows. */
sealed class SearchUiState {
    object NoResults : SearchUiState()
    object Loading : SearchUiState()
    object SearchClosed : SearchUiState()
    data class Success(val items: List<SearchOrSuggestUiItem>) : SearchUiState() {
        /** The items, as the search layout reads them. */
        val value: List<SearchOrSuggestUiItem>
            get() = items
    }

    data class UpdatedQueryFromSuggest(val newQuery: String, val isDgisSuggestTappedByIncompleteText: Boolean) :
        SearchUiState() {
        /** The query text, as the search layout reads it. */
        val text: String
            get() = newQuery

        /** An incomplete-text suggest completes the query, which is then suggested for again. */
        val shouldUpdateQuery: Boolean
            get() = isDgisSuggestTappedByIncompleteText
    }
}

/** Taps on the items of the search view. */
interface AdapterItemCallback {
    fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem)

    fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem)
}

/** What an app hears from the search view. */
interface SearchViewCallback {
    fun directoryObjectChosen(directoryObject: DirectoryObject) = Unit
    fun searchAborted() = Unit
    fun searchClosed() = Unit
    fun searchCompletedSuccessfully(firstPageItems: List<DirectoryObject>) = Unit
    fun searchCompletedWithException(error: String) = Unit
}

/** Settings of the search view's searches. */
interface SearchViewConfigurator {
    fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>)
    fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>)
    fun setAreaOfInterest(areaOfInterest: GeoRect?)
    fun setLocationProvider(locationSource: LocationService?)
    fun setPageSize(pageSize: Int)
    fun setSearchType(type: SearchType)
    fun setSortingType(sortingType: SortingType)
    fun setSpatialRestrictions(spatialRestrictions: List<GeoPoint>?)
    fun setSuggestorType(suggestorType: SuggestorType)
}

/** Holds the callbacks of a view model and calls each of them. */
class CallbackManager<T> {
    private var callbacks: List<T> = emptyList()

    fun setCallbacks(callbacks: List<T>) {
        this.callbacks = callbacks.toList()
    }

    fun notifyCallbacks(action: (T) -> Unit) = callbacks.forEach(action)
}

/** A distance as the search list shows it, in km with one decimal. */
fun ru.alneria.sdk.Meter.getFormattedKm(): String = "%.1f km".format(value / 1000f)
