// Stand-in for the map SDK's default look of the compose search (SearchComposableDefaults and
// SearchResultItemComposableDefaults, not in the tree): the shared light and dark palettes and fonts that the
// tree's *ComposableDefaults derive theirs from, and the defaults of a search result item.
package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.alneria.sdk.compose.map.R

object SearchComposableDefaults {
    val lightColors = SearchComposableColors(
        backgroundColor = Color(0xFFFFFFFF),
        secondaryBackground = Color(0xFFF2F2F2),
        tertiaryBackground = Color(0xFFE6E6E6),
        primaryContentColor = Color(0xFF141414),
        secondaryContentColor = Color(0xFF6E6E6E),
        tertiaryContentColor = Color(0xFF9E9E9E),
        quaternaryContentColor = Color(0xFFC8C8C8),
        alertGreenColor = Color(0xFF1B7A2E),
        alertYellowColor = Color(0xFFB27400),
        alertRedColor = Color(0xFFC62828),
    )

    val darkColors = SearchComposableColors(
        backgroundColor = Color(0xFF1F1F1F),
        secondaryBackground = Color(0xFF2B2B2B),
        tertiaryBackground = Color(0xFF383838),
        primaryContentColor = Color(0xFFF5F5F5),
        secondaryContentColor = Color(0xFFB3B3B3),
        tertiaryContentColor = Color(0xFF8A8A8A),
        quaternaryContentColor = Color(0xFF5C5C5C),
        alertGreenColor = Color(0xFF66BB6A),
        alertYellowColor = Color(0xFFFFCA28),
        alertRedColor = Color(0xFFEF5350),
    )

    val fonts = SearchComposableFonts(
        primaryHeading = SearchComposableFontData(19.sp, FontWeight.SemiBold),
        secondaryHeading = SearchComposableFontData(16.sp, FontWeight.Medium),
        bodyRegular = SearchComposableFontData(14.sp, FontWeight.Normal),
        bodyMedium = SearchComposableFontData(14.sp, FontWeight.Medium),
        alert = SearchComposableFontData(14.sp, FontWeight.Medium),
        headingSemibold19 = SearchComposableFontData(19.sp, FontWeight.SemiBold),
        bodySemibold16 = SearchComposableFontData(16.sp, FontWeight.SemiBold),
        bodyRegular16 = SearchComposableFontData(16.sp, FontWeight.Normal),
        bodyRegular15 = SearchComposableFontData(15.sp, FontWeight.Normal),
    )

    val strings = SearchComposableStrings(copiedString = R.string.dgis_copied)

    @Composable
    fun colors(): SearchComposableColors = if (isSystemInDarkTheme()) darkColors else lightColors
}

object SearchResultItemComposableDefaults {
    private fun fromSearchColors(colors: SearchComposableColors) = SearchResultItemComposableColors(
        backgroundColor = colors.backgroundColor,
        titleColor = colors.primaryContentColor,
        subtitleColor = colors.secondaryContentColor,
        filledStarColor = colors.alertYellowColor,
        emptyStarColor = colors.quaternaryContentColor,
        ratingColor = colors.primaryContentColor,
        reviewsColor = colors.secondaryContentColor,
        distanceTextColor = colors.secondaryContentColor,
        addressColor = colors.secondaryContentColor,
        tagTextColor = colors.tertiaryContentColor,
        soonOpenTextColor = colors.alertYellowColor,
        closedTextColor = colors.alertRedColor,
        highChargingAvailabilityColor = colors.alertGreenColor,
        mediumChargingAvailabilityColor = colors.alertYellowColor,
        lowChargingAvailabilityColor = colors.alertRedColor,
    )

    val lightColors = fromSearchColors(SearchComposableDefaults.lightColors)
    val darkColors = fromSearchColors(SearchComposableDefaults.darkColors)

    val fonts = SearchComposableDefaults.fonts.let {
        SearchResultItemComposableFonts(
            titleFont = it.bodySemibold16,
            subtitleFont = it.bodyRegular,
            ratingFont = it.bodyMedium,
            reviewsFont = it.bodyRegular,
            distanceFont = it.bodyRegular,
            addressFont = it.bodyRegular,
            tagFont = it.bodyRegular,
            workStatusFont = it.alert,
            chargingAvailabilityFont = it.bodyMedium,
        )
    }

    val icons = SearchResultItemComposableIcons(
        ratingStarIcon = R.drawable.dgis_ic_star_filled,
        chargingStationIcon = R.drawable.dgis_ic_charging_station,
    )

    val constants = SearchResultItemComposableConstants(
        smallPadding = 4.dp,
        mediumPadding = 8.dp,
        reviewsSpace = 8.dp,
        chargingStationSpace = 4.dp,
        reviewsSize = DpSize(16.dp, 16.dp),
        chargingStationSize = DpSize(16.dp, 16.dp),
    )

    val strings = SearchResultItemComposableStrings(
        chargingInactiveString = R.string.dgis_charging_inactive,
        chargingNoPlacesAvailableString = R.string.dgis_charging_no_places,
        chargingPlacesAvailableString = R.string.dgis_charging_places_available,
        chargingAllPlacesAvailableString = R.string.dgis_charging_all_places_available,
    )

    @Composable
    fun colors(): SearchResultItemComposableColors = if (isSystemInDarkTheme()) darkColors else lightColors
}
