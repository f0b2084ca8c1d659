/*
 * Shows a review count as one Text: zero maps to a dedicated string, and any other count to a
 * plural resource formatted with that count. Colors and fonts can be passed in or taken from
 * SearchRatingComposableDefaults.INSTANCE, while the strings always come from that defaults
 * object.
 */
package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Текст с количеством отзывов у карточки поисковой выдачи. Обычно используется внутри [SearchRatingComposable]
 *
 * @param reviewsCount количество отзывов
 * @param colors цвета, используемые внутри компоненты
 * @param fonts шрифты, используемые внутри компоненты
 */
@Composable
public fun SearchReviewsComposable(
    reviewsCount: Int,
    colors: SearchRatingComposableColors = SearchRatingComposableDefaults.INSTANCE.colors(currentComposer, 0),
    fonts: SearchRatingComposableFonts = SearchRatingComposableDefaults.INSTANCE.fonts,
) {
    // Color comes from reviewsColor and size and weight from reviewsFont, so the rating font set
    // controls this text.
    Text(
        text = getReviewText(reviewsCount, SearchRatingComposableDefaults.INSTANCE.strings),
        color = colors.reviewsColor,
        fontSize = fonts.reviewsFont.fontSize,
        fontWeight = fonts.reviewsFont.fontWeight,
    )
}

/**
 * Only exactly zero takes the separate string; every other value, negatives included, goes through
 * the plural lookup.
 */
@Composable
private fun getReviewText(
    reviewsCount: Int,
    strings: SearchRatingComposableStrings
): String = if (reviewsCount == 0) {
    stringResource(id = strings.noReviewsString)
} else {
    // The count is passed twice: once to choose the plural form, and once as the format argument,
    // so 23 both picks the form and is printed.
    pluralStringResource(id = strings.reviewsString, count = reviewsCount, reviewsCount)
}

/**
 * The previews use counts 23, 0, 125 and 1, covering the zero branch and several plural
 * quantities.
 */
@Composable
@Preview
private fun SearchReviewsComposableFewReviewsPreview() {
    SearchReviewsComposable(
        reviewsCount = 23
    )
}

@Composable
@Preview
private fun SearchReviewsComposableNoReviewsPreview() {
    SearchReviewsComposable(
        reviewsCount = 0
    )
}

@Composable
@Preview
private fun SearchReviewsComposableManyReviewsPreview() {
    SearchReviewsComposable(
        reviewsCount = 125
    )
}

@Composable
@Preview
private fun SearchReviewsComposableOneReviewPreview() {
    SearchReviewsComposable(
        reviewsCount = 1
    )
}
