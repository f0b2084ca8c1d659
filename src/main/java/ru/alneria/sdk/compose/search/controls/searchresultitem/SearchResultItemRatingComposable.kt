/*
 * Draws the rating row of a search result item: a five-star bar, an optional one-decimal rating
 * number and a reviews count, laid out in one vertically centred row. The public composable takes
 * the rating and reviews count from a SearchResultItemState and passes them, with the icons and
 * colors, to a private composable. That private composable turns the item's colors and default
 * fonts into the rating controls' own color and font types. The star bar and the reviews control
 * share those converted colors. Four previews cover every pairing of a present or missing rating
 * with a zero or non-zero reviews count.
 */
package ru.alneria.sdk.compose.search.controls.searchresultitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableColors
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableFonts
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableIcons
import ru.alneria.sdk.compose.search.controls.SearchReviewsComposable
import ru.alneria.sdk.compose.search.controls.SearchStarRatingComposable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableColors
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableDefaults
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemComposableIcons
import ru.alneria.sdk.compose.search.defaultcontrols.SearchResultItemState

@Composable
private fun SearchResultItemRating(
    rating: Float?,
    reviewsCount: Int,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // Built once and passed to both the star bar and the reviews control, so both draw from the
    // same four colors.
    val starRatingColors = SearchRatingComposableColors(
        filledStarColor = colors.filledStarColor,
        emptyStarColor = colors.emptyStarColor,
        ratingColor = colors.ratingColor,
        reviewsColor = colors.reviewsColor,
    )
    // Fonts always come from the defaults; unlike icons and colors, a caller cannot override them
    // here.
    val fonts = SearchRatingComposableFonts(
        ratingFont = SearchResultItemComposableDefaults.fonts.ratingFont,
        reviewsFont = SearchResultItemComposableDefaults.fonts.reviewsFont,
    )

    // The IntrinsicSize.Min height sizes the row to its children's intrinsic height, so centring
    // lines up the stars and both texts.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(SearchResultItemComposableDefaults.constants.reviewsSpace),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always five stars; a missing rating shows them all empty
        SearchStarRatingComposable(
            rating ?: 0.0f,
            5,
            SearchRatingComposableIcons(
                ratingStarIcon = icons.ratingStarIcon,
                ratingStarIconSize = SearchResultItemComposableDefaults.constants.reviewsSize,
            ),
            starRatingColors,
        )
        // The number is shown only for a present rating, e.g. 4.3f becomes "4.3". String.format
        // uses the default locale, so the decimal separator follows it.
        if (rating != null) {
            Text(
                text = "%.1f".format(rating),
                color = colors.ratingColor,
                fontSize = fonts.ratingFont.fontSize,
                fontWeight = fonts.ratingFont.fontWeight,
            )
        }
        // The reviews count is passed through for every value, including zero.
        SearchReviewsComposable(
            reviewsCount = reviewsCount,
            colors = starRatingColors,
            fonts = fonts,
        )
    }
}

@Composable
fun SearchResultItemRatingComposable(
    state: SearchResultItemState,
    icons: SearchResultItemComposableIcons = SearchResultItemComposableDefaults.icons,
    colors: SearchResultItemComposableColors = SearchResultItemComposableDefaults.colors(),
) {
    // Only rating and reviewsCount are read from the state.
    SearchResultItemRating(
        rating = state.rating,
        reviewsCount = state.reviewsCount,
        icons = icons,
        colors = colors,
    )
}

@Composable
@Preview
private fun SearchResultItemRatingFullPreview() {
    SearchResultItemRating(
        rating = 4.3f,
        reviewsCount = 2048,
    )
}

@Composable
@Preview
private fun SearchResultItemRatingNoReviewPreview() {
    SearchResultItemRating(
        rating = 2.0f,
        reviewsCount = 0,
    )
}

@Composable
@Preview
private fun SearchResultItemRatingNoRatingPreview() {
    SearchResultItemRating(
        rating = null,
        reviewsCount = 1,
    )
}

@Composable
@Preview
private fun SearchResultItemRatingNoBothPreview() {
    // Both inputs are absent, so the row shows five empty stars, no number and a reviews count of
    // zero.
    SearchResultItemRating(
        rating = null,
        reviewsCount = 0,
    )
}
