package ru.alneria.sdk.compose.search.defaultcontrols

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Contains colors for search controls
 * @param backgroundColor color of background
 * @param secondaryBackground color of secondary background
 * @param tertiaryBackground color of tertiary background
 * @param primaryContentColor color of primary content color
 * @param secondaryContentColor color of secondary content color
 * @param tertiaryContentColor color of tertiary content color
 * @param quaternaryContentColor color of quaternary content color
 * @param alertGreenColor color of green alert
 * @param alertYellowColor color of yellow alert
 * @param alertRedColor color of red alert
 */
@Stable
public data class SearchComposableColors(
    val backgroundColor: Color,
    val secondaryBackground: Color,
    val tertiaryBackground: Color,
    val primaryContentColor: Color,
    val secondaryContentColor: Color,
    val tertiaryContentColor: Color,
    val quaternaryContentColor: Color,
    val alertGreenColor: Color,
    val alertYellowColor: Color,
    val alertRedColor: Color,
)
