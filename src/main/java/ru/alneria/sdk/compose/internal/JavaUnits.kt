/*
 * Bridges between Java code and Compose value classes in the SDK's control defaults. Java sees a
 * Color or a DpSize as its packed Long and a Dp as its Float, and Kotlin gives functions with such
 * parameters suffixed JVM names, so each @JvmName here pins the plain name that Java calls. The
 * getters hand SearchComposableColors fields back as Longs. The new... functions build the
 * controls' colour, icon and constant holders from values Java supplies. dpSizeOf unpacks a
 * DpSize: the high 32 bits hold the width's float bits and the low 32 the height's, so a packed
 * 24f by 16f gives 24.dp wide and 16.dp high.
 */
@file:JvmName("JavaUnits")

package ru.alneria.sdk.compose.internal

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectContactsComposableConstants
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAlertComposableColors
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAddressComposableConstants
import ru.alneria.sdk.compose.search.controls.directoryobject.DirectoryObjectAddressComposableColors
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableIcons
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableColors
import ru.alneria.sdk.compose.search.controls.SearchDistanceComposableColors
import ru.alneria.sdk.compose.map.controls.modern.zoom.ZoomComposableColors
import ru.alneria.sdk.compose.map.controls.modern.traffic.TrafficComposableColors
import ru.alneria.sdk.compose.map.controls.modern.mylocation.MyLocationComposableColors
import ru.alneria.sdk.compose.map.controls.modern.indoor.IndoorComposableColors
import ru.alneria.sdk.compose.map.controls.modern.compass.CompassComposableColors

/*
 * Compose values for the SDK's Java defaults (decompiled Kotlin) and back. Java can't call Compose's DpSize
 * factory or the getters of Color properties: their JVM names are mangled for the value classes. These give
 * them under plain names; Java holds a DpSize or Color as its packed Long.
 */

@JvmName("dpSize")
fun dpSize(width: Float, height: Float): DpSize = DpSize(Dp(width), Dp(height))

/** The DpSize that [dpSize] packed into a Long for a Java class. */
internal fun dpSizeOf(packed: Long): DpSize =
    DpSize(Dp(Float.fromBits((packed ushr 32).toInt())), Dp(Float.fromBits(packed.toInt())))

/**
 * Gives Java Color.Transparent, whose alpha is zero, as the packed Long that Java stores for Color
 * values.
 */
@JvmName("transparent")
fun transparent(): Color = Color.Transparent

/**
 * Each getter from here on takes the SearchComposableColors object that Java holds and returns one
 * of its Color properties unchanged. Java receives the packed Long, which it can pass straight
 * into the constructors below.
 */
@JvmName("backgroundColor")
fun backgroundColor(colors: SearchComposableColors): Color = colors.backgroundColor

@JvmName("tertiaryBackground")
fun tertiaryBackground(colors: SearchComposableColors): Color = colors.tertiaryBackground

@JvmName("primaryContentColor")
fun primaryContentColor(colors: SearchComposableColors): Color = colors.primaryContentColor

@JvmName("secondaryContentColor")
fun secondaryContentColor(colors: SearchComposableColors): Color = colors.secondaryContentColor

@JvmName("tertiaryContentColor")
fun tertiaryContentColor(colors: SearchComposableColors): Color = colors.tertiaryContentColor

/**
 * The alert colours come back one per call, so a Java caller that needs green, yellow and red
 * calls all three getters.
 */
@JvmName("alertGreenColor")
fun alertGreenColor(colors: SearchComposableColors): Color = colors.alertGreenColor

@JvmName("alertYellowColor")
fun alertYellowColor(colors: SearchComposableColors): Color = colors.alertYellowColor

@JvmName("alertRedColor")
fun alertRedColor(colors: SearchComposableColors): Color = colors.alertRedColor

/* Constructors of the controls' colours, icons and constants, whose Compose-typed parameters Java can't pass. */

@JvmName("newCompassComposableColors")
fun newCompassComposableColors(backgroundColor: Color) = CompassComposableColors(backgroundColor)

/**
 * The constructor bridges pass every argument through in declaration order. Here all six
 * parameters are Color, so Java passes six packed Longs and a swapped pair still compiles; the
 * order must match the constructor's.
 */
@JvmName("newDirectoryObjectAddressComposableColors")
fun newDirectoryObjectAddressComposableColors(backgroundColor: Color, entrancesButtonBackgroundColor: Color, shortAddressColor: Color, additionalInformationColor: Color, fullAddressMainLineColor: Color, fullAddressSecondaryLineColor: Color) = DirectoryObjectAddressComposableColors(backgroundColor, entrancesButtonBackgroundColor, shortAddressColor, additionalInformationColor, fullAddressMainLineColor, fullAddressSecondaryLineColor)

/**
 * Dp parameters reach this function from Java as plain floats, since Dp wraps a Float; a caller
 * passing 12f gets a 12.dp corner radius.
 */
@JvmName("newDirectoryObjectAddressComposableConstants")
fun newDirectoryObjectAddressComposableConstants(cardCornerRadius: Dp, containerFullPadding: Dp, containerMediumPadding: Dp, sectionVerticalSpacing: Dp, textStackSpacing: Dp, entranceButtonBackgroundPadding: Dp, entranceButtonTopPadding: Dp) = DirectoryObjectAddressComposableConstants(cardCornerRadius, containerFullPadding, containerMediumPadding, sectionVerticalSpacing, textStackSpacing, entranceButtonBackgroundPadding, entranceButtonTopPadding)

/**
 * Low, medium and high alert colours, in that order, as three packed Longs.
 */
@JvmName("newDirectoryObjectAlertComposableColors")
fun newDirectoryObjectAlertComposableColors(lowAlertColor: Color, mediumAlertColor: Color, highAlertColor: Color) = DirectoryObjectAlertComposableColors(lowAlertColor, mediumAlertColor, highAlertColor)

/**
 * Mixes Dp and DpSize. iconSize and socialMediaButtonSize arrive as packed Longs, which Java can
 * get from dpSize above, for example dpSize(24f, 24f) for a square icon; the other twelve arrive
 * as floats.
 */
@JvmName("newDirectoryObjectContactsComposableConstants")
fun newDirectoryObjectContactsComposableConstants(cardCornerRadius: Dp, containerFullPadding: Dp, containerMediumPadding: Dp, sectionVerticalSpacing: Dp, iconSize: DpSize, iconTopPadding: Dp, titleBottomPadding: Dp, contactRowSpacing: Dp, contactRowVerticalPadding: Dp, commentOffset: Dp, siteTitleTopPadding: Dp, socialMediaButtonSize: DpSize, socialMediaButtonCornerRadius: Dp, socialMediaButtonsSpacing: Dp) = DirectoryObjectContactsComposableConstants(cardCornerRadius, containerFullPadding, containerMediumPadding, sectionVerticalSpacing, iconSize, iconTopPadding, titleBottomPadding, contactRowSpacing, contactRowVerticalPadding, commentOffset, siteTitleTopPadding, socialMediaButtonSize, socialMediaButtonCornerRadius, socialMediaButtonsSpacing)

/**
 * Six Colors in order: container, item text, item background, selected text, selected background,
 * then marked background.
 */
@JvmName("newIndoorComposableColors")
fun newIndoorComposableColors(containerBackgroundColor: Color, itemTextColor: Color, itemBackgroundColor: Color, selectedItemTextColor: Color, selectedItemBackgroundColor: Color, markedItemBackgroundColor: Color) = IndoorComposableColors(containerBackgroundColor, itemTextColor, itemBackgroundColor, selectedItemTextColor, selectedItemBackgroundColor, markedItemBackgroundColor)

/**
 * Seven Colors, with the two shadow colours last, after backgroundColor, matching the
 * constructor's order.
 */
@JvmName("newMyLocationComposableColors")
fun newMyLocationComposableColors(iconFollowModeOnColor: Color, iconFollowModeOffColor: Color, iconMyLocationDisabledColor: Color, iconDirectionBackgroundColor: Color, backgroundColor: Color, shadowAmbientColor: Color, shadowSpotColor: Color) = MyLocationComposableColors(iconFollowModeOnColor, iconFollowModeOffColor, iconMyLocationDisabledColor, iconDirectionBackgroundColor, backgroundColor, shadowAmbientColor, shadowSpotColor)

/**
 * A one-colour holder; Java passes distanceColor as a single packed Long.
 */
@JvmName("newSearchDistanceComposableColors")
fun newSearchDistanceComposableColors(distanceColor: Color) = SearchDistanceComposableColors(distanceColor)

/**
 * Four Colors: filled star, empty star, then the rating and reviews colours.
 */
@JvmName("newSearchRatingComposableColors")
fun newSearchRatingComposableColors(filledStarColor: Color, emptyStarColor: Color, ratingColor: Color, reviewsColor: Color) = SearchRatingComposableColors(filledStarColor, emptyStarColor, ratingColor, reviewsColor)

/**
 * ratingStarIcon is a plain Int and passes as it is. Only ratingStarIconSize needs the bridge, as
 * a DpSize that Java holds as a Long.
 */
@JvmName("newSearchRatingComposableIcons")
fun newSearchRatingComposableIcons(ratingStarIcon: Int, ratingStarIconSize: DpSize) = SearchRatingComposableIcons(ratingStarIcon, ratingStarIconSize)

/**
 * Thirteen Colors, the longest positional list here; the scores run low, medium, high before the
 * score text and border colours.
 */
@JvmName("newTrafficComposableColors")
fun newTrafficComposableColors(backgroundColor: Color, iconDefaultColor: Color, iconActiveColor: Color, iconDisabledColor: Color, lowScoreColor: Color, mediumScoreColor: Color, highScoreColor: Color, scoreTextActiveColor: Color, scoreTextDefaultColor: Color, scoreBorderColor: Color, spinnerColor: Color, shadowAmbientColor: Color, shadowSpotColor: Color) = TrafficComposableColors(backgroundColor, iconDefaultColor, iconActiveColor, iconDisabledColor, lowScoreColor, mediumScoreColor, highScoreColor, scoreTextActiveColor, scoreTextDefaultColor, scoreBorderColor, spinnerColor, shadowAmbientColor, shadowSpotColor)

/**
 * Six Colors: icon, disabled zoom icon, background, pressed and unpressed backgrounds, then
 * divider.
 */
@JvmName("newZoomComposableColors")
fun newZoomComposableColors(iconColor: Color, iconZoomDisabledColor: Color, backgroundColor: Color, pressedBackgroundColor: Color, unpressedBackgroundColor: Color, dividerColor: Color) = ZoomComposableColors(iconColor, iconZoomDisabledColor, backgroundColor, pressedBackgroundColor, unpressedBackgroundColor, dividerColor)
