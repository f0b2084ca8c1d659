// Stand-in for the map SDK's defaults of three parts of the directory object card (header, porches,
// working hours; not in the tree), derived from the shared search palettes and fonts like the tree's other
// *ComposableDefaults.
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.map.R
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableDefaults
import kotlin.time.Duration.Companion.milliseconds

object DirectoryObjectHeaderComposableDefaults {
    private fun fromSearchColors(colors: SearchComposableColors) = DirectoryObjectHeaderComposableColors(
        titleColor = colors.primaryContentColor,
        subtitleColor = colors.secondaryContentColor,
        closeButtonBackgroundColor = colors.secondaryBackground,
        closeButtonColor = colors.secondaryContentColor,
    )

    val lightColors = fromSearchColors(SearchComposableDefaults.lightColors)
    val darkColors = fromSearchColors(SearchComposableDefaults.darkColors)

    val fonts = DirectoryObjectHeaderComposableFonts(
        titleFont = SearchComposableDefaults.fonts.headingSemibold19,
        subtitleFont = SearchComposableDefaults.fonts.bodyRegular,
    )

    val icons = DirectoryObjectHeaderComposableIcons(closeButtonIcon = R.drawable.dgis_ic_close)

    val constants = DirectoryObjectHeaderComposableConstants(
        closeButtonIconSize = DpSize(12.dp, 12.dp),
        closeButtonSize = DpSize(28.dp, 28.dp),
        closeButtonCornerRadius = 14.dp,
    )

    @Composable
    fun colors(): DirectoryObjectHeaderComposableColors = if (isSystemInDarkTheme()) darkColors else lightColors
}

object DirectoryObjectPorchesComposableDefaults {
    private fun fromSearchColors(colors: SearchComposableColors) = DirectoryObjectPorchesComposableColors(
        backgroundColor = colors.secondaryBackground,
        titleColor = colors.primaryContentColor,
        expandButtonColor = colors.secondaryContentColor,
        porchTitleColor = colors.primaryContentColor,
        porchApartmentsColor = colors.secondaryContentColor,
    )

    val lightColors = fromSearchColors(SearchComposableDefaults.lightColors)
    val darkColors = fromSearchColors(SearchComposableDefaults.darkColors)

    val fonts = DirectoryObjectPorchesComposableFonts(
        titleFont = SearchComposableDefaults.fonts.bodySemibold16,
        porchTitleFont = SearchComposableDefaults.fonts.bodyMedium,
        porchApartmentsFont = SearchComposableDefaults.fonts.bodyRegular,
    )

    val icons = DirectoryObjectPorchesComposableIcons(expandButtonIcon = R.drawable.dgis_ic_expand)

    val constants = DirectoryObjectPorchesComposableConstants(
        cardCornerRadius = 10.dp,
        containerFullPadding = 16.dp,
        containerMediumPadding = 12.dp,
        sectionVerticalSpacing = 8.dp,
        headerBottomPadding = 8.dp,
        expandIconSize = DpSize(14.dp, 14.dp),
        expandAnimationDuration = 300.milliseconds,
        rowVerticalPadding = 6.dp,
        titleFixedWidth = 96.dp,
        rowHorizontalSpacing = 8.dp,
    )

    val strings = DirectoryObjectPorchesComposableStrings(
        floorsCountString = R.plurals.dgis_directory_floors_count,
        apartmentsCountSuffixString = R.string.dgis_directory_apartments_suffix,
        porchesBuildingPrefixString = R.string.dgis_directory_porches_building_prefix,
        porchesCountString = R.plurals.dgis_directory_porches_count,
    )

    @Composable
    fun colors(): DirectoryObjectPorchesComposableColors = if (isSystemInDarkTheme()) darkColors else lightColors
}

object DirectoryObjectWorkingHoursComposableDefaults {
    private fun fromSearchColors(colors: SearchComposableColors) = DirectoryObjectWorkingHoursComposableColors(
        backgroundColor = colors.secondaryBackground,
        scheduleColor = colors.primaryContentColor,
        breakColor = colors.secondaryContentColor,
        lowAlertColor = colors.alertGreenColor,
        mediumAlertColor = colors.alertYellowColor,
        highAlertColor = colors.alertRedColor,
        expandButtonColor = colors.secondaryContentColor,
    )

    val lightColors = fromSearchColors(SearchComposableDefaults.lightColors)
    val darkColors = fromSearchColors(SearchComposableDefaults.darkColors)

    val fonts = DirectoryObjectWorkingHoursComposableFonts(
        scheduleFont = SearchComposableDefaults.fonts.bodyRegular16,
        breakFont = SearchComposableDefaults.fonts.bodyRegular,
    )

    val icons = DirectoryObjectWorkingHoursComposableIcons(
        workingHoursIcon = R.drawable.dgis_ic_working_hours,
        expandButtonIcon = R.drawable.dgis_ic_expand,
    )

    val strings = DirectoryObjectWorkingHoursComposableStrings(
        `break` = R.string.dgis_working_hours_break,
        closed = R.string.dgis_working_hours_closed,
        lunch = R.string.dgis_working_hours_lunch,
        weekdaysLabel = R.string.dgis_working_hours_weekdays,
        weekdayShort = R.array.dgis_weekday_short,
    )

    @Composable
    fun colors(): DirectoryObjectWorkingHoursComposableColors = if (isSystemInDarkTheme()) darkColors else lightColors
}
