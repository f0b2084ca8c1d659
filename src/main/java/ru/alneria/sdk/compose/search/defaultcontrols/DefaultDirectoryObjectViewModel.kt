/*
 * Builds display data for one directory object and forwards user actions to callbacks supplied by
 * the caller. The init block computes every field once: titles, clamped rating, distance,
 * formatted addresses, entrance classification, porch items and contacts. Entrances are labelled
 * as porches or plain entrances from the building's purpose code. Each action method invokes its
 * optional callback, and a missing callback makes the action a no-op.
 */
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.ui.unit.Dp
import ru.alneria.sdk.Meter
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.directory.DirectoryObject
import ru.alneria.sdk.directory.EntranceInfo
import ru.alneria.sdk.directory.FloorsInfo
import ru.alneria.sdk.directory.FormattingType
import ru.alneria.sdk.directory.OpeningHours
import ru.alneria.sdk.directory.WorkStatus
import ru.alneria.sdk.geometry.distance

/**
 * View model that implements [DirectoryObjectViewModel].
 *
 * This model is used to display information about a directory object in the UI.
 * It handles formatting of the data and defining which actions can be performed on the object.
 */
internal class DefaultDirectoryObjectViewModel(
    override val directoryObject: DirectoryObject,
    private val onShowEntrances: ((List<EntranceInfo>) -> Unit)? = null,
    private val onHeaderHeightChanged: ((Dp) -> Unit)? = null,
    private val onMinimize: (() -> Unit)? = null,
    private val onMaximize: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null,
    point: GeoPoint?,
) : DirectoryObjectViewModel {
    /**
     * These values are assigned once in init and never change afterwards.
     */
    override val title: String?
    override val titleAddition: String?
    override val subtitle: String?
    override val rating: Float?
    override val reviewsCount: Int
    /**
     * Null when either the constructor point or the object's marker position is missing.
     */
    override val distance: Meter?
    override val canShowEntrances: Boolean
        get() = entrances.isNullOrEmpty().not()

    override val shortAddress: String?
    override val fullAddressMainLine: String?
    override val fullAddressSecondaryLine: String?

    override val workStatus: WorkStatus?
    override val openingHours: OpeningHours?

    override val floorsInfo: FloorsInfo?

    private val entrances: List<EntranceInfo>?
    override val entrancesType: EntranceType?

    override val porches: List<PorchItem>
    override val contacts: List<ContactData>

    init {
        // The reads inside happen while the returned resource is open, and use closes it when the
        // block ends, even if an exception is thrown.
        setupBssEventsSourceFromSdkViaReflection().use {
            title = directoryObject.title
            titleAddition = directoryObject.titleAddition
            subtitle = directoryObject.subtitle

            // Ratings are clamped to 0..5, so 5.3 becomes 5.0. Missing reviews give a null rating
            // and a count of 0.
            rating = directoryObject.reviews?.rating?.coerceIn(0f, 5f)
            reviewsCount = directoryObject.reviews?.countWithStars ?: 0

            distance = point?.let { target ->
                directoryObject.markerPosition?.let { it.distance(target) }
            }

            // Only the first character is titlecased, so "main street" becomes "Main street".
            directoryObject.formattedAddress(FormattingType.SHORT).let { address ->
                shortAddress = address?.streetAddress?.replaceFirstChar { it.titlecase() }
            }

            directoryObject.formattedAddress(FormattingType.FULL).let { address ->
                fullAddressMainLine = address?.streetAddress?.replaceFirstChar { it.titlecase() }
                // Post code and drilldown address are joined with ", ", skipping null or empty
                // parts. If both are absent, the marker coordinates are used with six decimals,
                // such as "55.751244, 37.618423". The result is null when the address is null, or
                // when it yields no parts and there is no marker position.
                fullAddressSecondaryLine = address
                    ?.let { listOf(it.postCode, it.drilldownAddress) }
                    ?.filterNot { it.isNullOrEmpty() }
                    ?.joinToString(", ")
                    ?.ifEmpty {
                        directoryObject.markerPosition?.let {
                            "%.6f, %.6f".format(it.latitude.value, it.longitude.value)
                        }
                    }
            }
        }

        val buildingInfo = directoryObject.buildingInfo
        // Without building info or entrances, both fields stay null, so canShowEntrances is false
        // and showEntrances does nothing.
        if (buildingInfo != null && directoryObject.entrances.isNotEmpty()) {
            // buildings with this purpose code list their entrances as porches
            if (buildingInfo.purposeCode?.value == 42L) {
                // This filtered list can be empty, which also leaves canShowEntrances false.
                entrances = porchesOnly()
                entrancesType = EntranceType.Porch
            } else {
                entrances = directoryObject.entrances
                entrancesType = EntranceType.Entrance
            }
        } else {
            entrances = null
            entrancesType = null
        }

        workStatus = directoryObject.workStatus
        openingHours = directoryObject.openingHours

        floorsInfo = directoryObject.buildingInfo?.floorsInfo

        // Porch items are built even without building info, and entrances without apartments are
        // dropped. A missing number sorts as 0, so unnumbered porches come first.
        porches = porchesOnly()
            .mapNotNull { it.toPorchItem() }
            .sortedWith { first, second -> (first.number ?: 0u).compareTo(second.number ?: 0u) }

        // The contacts associated with the directory object, converted from its contact infos.
        contacts = directoryObject.contactInfos.orEmpty().map { ContactData.from(it) }
    }

    private fun porchesOnly(): List<EntranceInfo> {
        return directoryObject.entrances.filter { it.porchName != null || it.porchNumber != null }
    }

    override fun closeView() = onClose?.invoke() ?: Unit

    override fun minimizeView() = onMinimize?.invoke() ?: Unit

    override fun maximizeView() = onMaximize?.invoke() ?: Unit

    override fun showEntrances() {
        // Returns without invoking the callback when no entrances were exposed in init.
        val entrances = entrances ?: return
        onShowEntrances?.invoke(entrances)
    }

    override fun setHeaderHeight(height: Dp) {
        onHeaderHeightChanged?.invoke(height)
    }
}

/**
 * Builds a porch item from an entrance. A porch name of the form "name: apartments" is split
 * into the name and the apartment list; otherwise the apartment ranges of the entrance are used.
 * Returns null when no apartments are known.
 */
private fun EntranceInfo.toPorchItem(): PorchItem? {
    // The name falls back to the porch number, then to an empty string.
    var name = porchName ?: porchNumber ?: ""
    val number = porchNumber?.toUIntOrNull()
    var apartments: List<String> = emptyList()
    // The name is split when the number is not an unsigned integer or the name has a colon. For
    // example, "Porch 2: 1-40" gives the name "Porch 2:" and the apartments ["1-40"]. A name
    // without a colon is left unchanged.
    if (number == null || name.contains(":")) {
        val parts = name.split(":", limit = 2)
        if (parts.size == 2) {
            name = parts[0].trim() + ":"
            apartments = listOf(parts[1].trim())
        }
    }
    if (apartments.isEmpty()) {
        // A range from 1 to 40 becomes "1-40", and a range with no end uses its start alone.
        apartments = apartmentRanges.map { range ->
            if (range.end != null) "${range.start}-${range.end}" else range.start
        }
    }
    if (apartments.isEmpty()) {
        // Returning null makes mapNotNull drop this entrance from the porch list.
        return null
    }
    return PorchItem(name, apartments, number)
}
