package ru.alneria.sdk.compose.search.controls

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.DpSize

/**
 * Иконки, используемые в [SearchRatingComposable]
 *
 * @property ratingStarIcon иконка звезды для рейтинга
 * @property ratingStarIconSize размер иконки звезды рейтинга
 */
@Stable
public data class SearchRatingComposableIcons(
    @DrawableRes val ratingStarIcon: Int,
    val ratingStarIconSize: DpSize,
)
