/*
 * Builds the display values for one search result from a DirectoryObject and an optional last
 * position, computing every field once at construction. The title, subtitle and short street
 * address are read inside a `use` block, so the events source is closed once they are read. Every
 * other field is copied or derived straight from the object's reviews, work status, attributes and
 * charging-station aggregate, with null standing for missing data.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import ru.alneria.sdk.Meter
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.directory.DirectoryObject
import ru.alneria.sdk.directory.FormattingType
import ru.alneria.sdk.geometry.distance

/**
 * Default implementation of [SearchResultItemState].
 *
 * @param directoryObject The [DirectoryObject] to show.
 * @param point Last known position. If null, distance is not calculated.
 */
public class DefaultSearchResultItemState(
    override val directoryObject: DirectoryObject,
    point: GeoPoint?
) : SearchResultItemState {
    // Title, subtitle and address are read while the events source is set up.
    private val headerParts: Triple<String, String, String?> =
        setupBssEventsSourceFromSdkViaReflection().use {
            Triple(
                first = directoryObject.title,
                second = directoryObject.subtitle,
                third = directoryObject.formattedAddress(FormattingType.SHORT)?.streetAddress
            )
        }

    override val title: String = headerParts.first
    override val subtitle: String = headerParts.second
    override val address: String? = headerParts.third

    /**
     * The rating is clamped to the 0 to 5 range, so 5.3 becomes 5.0; it is null when reviews or
     * their rating are absent.
     */
    override val rating: Float? = directoryObject.reviews?.rating?.coerceIn(0f, 5f)
    override val reviewsCount: Int = directoryObject.reviews?.countWithStars ?: 0

    /**
     * The distance is null unless both the given point and the object's marker position are
     * present.
     */
    override val distance: Meter? = point?.let { p -> directoryObject.markerPosition?.let { it.distance(p) } }

    /**
     * An empty attribute list gives an empty string, and values "Wi-Fi" and "Parking" give "Wi-Fi
     * • Parking".
     */
    override val attributes: String = directoryObject.attributes
        .joinToString(" • ") { it.value }

    override val isOpen: Boolean? = directoryObject.workStatus?.isOpen
    override val alertDescription: String? = directoryObject.workStatus?.description

    override val chargingIsActive: Boolean? = directoryObject.chargingStation?.aggregate?.isActive
    override val chargingIsBusy: Boolean? = directoryObject.chargingStation?.aggregate?.isBusy
    override val chargingStationStatus: ChargingStationStatus? = directoryObject.chargingStation?.aggregate?.let {
        // Branch order matters: an inactive station is Inactive even with free connectors, and 0
        // free of 0 total is NoPlacesAvailable. With 4 total, 4 free gives AllPlacesAvailable(4),
        // and 2 free gives PlacesAvailable(2, 4).
        when {
            !it.isActive -> ChargingStationStatus.Inactive
            it.connectorsFree == 0.toShort() -> ChargingStationStatus.NoPlacesAvailable
            it.connectorsTotal == it.connectorsFree -> ChargingStationStatus.AllPlacesAvailable(it.connectorsTotal)
            else -> ChargingStationStatus.PlacesAvailable(freeCount = it.connectorsFree, totalCount = it.connectorsTotal)
        }
    }
}
