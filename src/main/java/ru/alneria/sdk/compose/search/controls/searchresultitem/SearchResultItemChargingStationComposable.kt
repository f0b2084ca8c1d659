/*
 * Shows a charging-station row for a search result item, but only when the state carries a
 * charging station status. The public composable turns the state's nullable active and busy flags
 * into plain booleans, treating null as false, and passes them to a private row composable. That
 * row computes one color from the two flags and uses it for both the icon tint and the label. The
 * label comes from getChargingText, which maps each status variant to a string resource and fills
 * in counts where the variant has them. Fonts and spacing always come from the defaults object
 * rather than from parameters.
 */
package ru.alneria.sdk.compose.search.controls.searchresultitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.compose.search.defaultcontrols.ChargingStationStatus
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableIcons
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemState

/**
 * SearchResultItem charging station section.
 *
 * @param state State of visual control.
 * @param icons Search Result Item icons.
 * @param colors Search Result Item colors.
 */
@Composable
public fun SearchResultItemChargingStationComposable(
    state: SearchResultItemState,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // Copying the property into a local lets the compiler smart-cast it to non-null inside the
    // branch below.
    val chargingStationStatus = state.chargingStationStatus
    // When the status is null nothing is emitted, so the section takes up no space in the item.
    when {
        chargingStationStatus != null -> SearchResultItemChargingStation(
            chargingStationStatus = chargingStationStatus,
            chargingIsActive = state.chargingIsActive == true,
            chargingIsBusy = state.chargingIsBusy == true,
            icons = icons,
            colors = colors
        )
    }
}

/**
 * Status and flags arrive as separate arguments, so nothing here checks that they agree with each
 * other.
 */
@Composable
private fun SearchResultItemChargingStation(
    chargingStationStatus: ChargingStationStatus,
    chargingIsActive: Boolean,
    chargingIsBusy: Boolean,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    val fonts = SearchResultItemComposableDefaults.fonts
    val constants = SearchResultItemComposableDefaults.constants

    // The color is computed once and shared by the icon and the text, so the two always match.
    val chargingColor = getChargingColor(chargingIsActive, chargingIsBusy, colors)

    Row(
        modifier = Modifier.padding(
            top = constants.mediumPadding,
            bottom = constants.smallPadding
        ),
        horizontalArrangement = Arrangement.spacedBy(constants.chargingStationSpace),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription lets accessibility services skip the icon; the text next to it
        // carries the meaning.
        Icon(
            imageVector = ImageVector.vectorResource(icons.chargingStationIcon),
            contentDescription = null,
            modifier = Modifier.size(constants.chargingStationSize),
            tint = chargingColor
        )

        Text(
            text = getChargingText(chargingStationStatus),
            color = chargingColor,
            fontSize = fonts.chargingAvailabilityFont.fontSize,
            fontWeight = fonts.chargingAvailabilityFont.fontWeight,
        )
    }
}

/**
 * Get color for charging station label according to status
 */
private fun getChargingColor(
    isActive: Boolean,
    isBusy: Boolean,
    colors: SearchResultItemComposableColors
): Color =
    if (!isActive) {
        // Inactive takes precedence over busy, so isActive=false with isBusy=true still gives the
        // low color.
        colors.lowChargingAvailabilityColor
    } else {
        // The busy flag only matters once the station is active: active and busy gives medium,
        // active and not busy gives high.
        if (isBusy) {
            colors.mediumChargingAvailabilityColor
        } else {
            colors.highChargingAvailabilityColor
        }
    }

/**
 * Get text for charging station label according to status
 */
@Composable
private fun getChargingText(status: ChargingStationStatus): String {
    val strings = SearchResultItemComposableDefaults.strings
    // This when is an expression with no else branch, so it must be exhaustive; adding a status
    // variant fails compilation here until that variant is handled.
    return when (status) {
        is ChargingStationStatus.Inactive -> stringResource(strings.chargingInactiveString)
        is ChargingStationStatus.NoPlacesAvailable -> stringResource(strings.chargingNoPlacesAvailableString)
        is ChargingStationStatus.PlacesAvailable -> String.format(
            stringResource(strings.chargingPlacesAvailableString),
            status.freeCount,
            status.totalCount
        )
        is ChargingStationStatus.AllPlacesAvailable -> String.format(
            stringResource(strings.chargingAllPlacesAvailableString),
            status.totalCount
        )
    }
}

/**
 * Uses the default icons and colors; an inactive status with both flags false gives the low color.
 */
@Preview
@Composable
private fun SearchResultItemChargingUnavailablePreview() {
    SearchResultItemChargingStation(
        chargingStationStatus = ChargingStationStatus.Inactive,
        chargingIsActive = false,
        chargingIsBusy = false
    )
}

/**
 * Active and not busy gives the high color, with the template filled with the total count 10.
 */
@Preview
@Composable
private fun SearchResultItemChargingFreePreview() {
    SearchResultItemChargingStation(
        chargingStationStatus = ChargingStationStatus.AllPlacesAvailable(totalCount = 10),
        chargingIsActive = true,
        chargingIsBusy = false
    )
}

/**
 * The color depends only on the flags, not on the counts, so 3 free of 5 still shows the high
 * color because busy is false.
 */
@Preview
@Composable
private fun SearchResultItemChargingPlacesPreview() {
    SearchResultItemChargingStation(
        chargingStationStatus = ChargingStationStatus.PlacesAvailable(freeCount = 3, totalCount = 5),
        chargingIsActive = true,
        chargingIsBusy = false
    )
}

@Preview
@Composable
private fun SearchResultItemChargingBusyPreview() {
    // Same status type as the previous preview, but busy is true, so the 2-of-5 label takes the
    // medium color.
    SearchResultItemChargingStation(
        chargingStationStatus = ChargingStationStatus.PlacesAvailable(freeCount = 2, totalCount = 5),
        chargingIsActive = true,
        chargingIsBusy = true
    )
}
