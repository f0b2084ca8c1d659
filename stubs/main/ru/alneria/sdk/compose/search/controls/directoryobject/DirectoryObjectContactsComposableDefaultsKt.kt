@file:JvmName("DirectoryObjectContactsComposableDefaultsKt")
// Stand-in for the map SDK's DirectoryObjectContactsComposableDefaultsKt (not in the tree; its siblings for
// the other directory-object controls are): the contacts card's colours and fonts from the shared search
// palette and fonts, as the tree's DirectoryObjectContactsComposableDefaults builds them.
package ru.alneria.sdk.compose.search.controls.directoryobject

import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFonts

fun fromSearchColors(colors: SearchComposableColors) = DirectoryObjectContactsComposableColors(
    backgroundColor = colors.secondaryBackground,
    titleColor = colors.primaryContentColor,
    contactTitleColor = colors.primaryContentColor,
    commentColor = colors.secondaryContentColor,
    commentExpandButtonColor = colors.tertiaryContentColor,
    generalContactColor = colors.secondaryContentColor,
    socialMediaButtonBackgroundColor = colors.tertiaryBackground,
)

fun fromSearchFonts(fonts: SearchComposableFonts) = DirectoryObjectContactsComposableFonts(
    titleFont = fonts.bodySemibold16,
    contactTitleFont = fonts.bodyRegular16,
    commentFont = fonts.bodyRegular,
    commentExpandButtonFont = fonts.bodyMedium,
)
