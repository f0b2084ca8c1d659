package ru.alneria.sdk.compose.search.controls

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

/**
 * Локализованные строки, используемые в [SearchRatingComposable]
 *
 * @property noReviewsString локализированная строка ноль отзывов
 * @property reviewsString локализированная строка с plurals отзывов
 */
@Stable
public data class SearchRatingComposableStrings(
    @StringRes val noReviewsString: Int,
    @PluralsRes val reviewsString: Int,
)
