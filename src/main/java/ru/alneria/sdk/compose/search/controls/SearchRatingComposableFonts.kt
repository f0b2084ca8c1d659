package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

/**
 * Шрифты, используемые в [SearchRatingComposable]
 *
 * @property ratingFont данные для шрифта рейтинга
 * @property reviewsFont данные для шрифта количества отзывов
 */
@Stable
public data class SearchRatingComposableFonts(
    val ratingFont: SearchComposableFontData,
    val reviewsFont: SearchComposableFontData
)
