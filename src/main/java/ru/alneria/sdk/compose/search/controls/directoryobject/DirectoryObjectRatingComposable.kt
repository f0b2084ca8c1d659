/*
 * Renders an object's rating as one row holding a star bar, an optional numeric rating and a
 * review count. The public composable reads rating and reviewsCount from the view model and hands
 * them, with icons and colors, to a private renderer. The previews call that renderer directly
 * with its default icons and colors to cover rating and review-count combinations. The default
 * colors come from a call that takes currentComposer, so they are resolved during composition.
 */
package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableColors
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableDefaults
import ru.alneria.sdk.compose.search.controls.SearchRatingComposableIcons
import ru.alneria.sdk.compose.search.controls.SearchReviewsComposable
import ru.alneria.sdk.compose.search.controls.SearchStarRatingComposable
import ru.alneria.sdk.compose.search.defaultcontrols.DirectoryObjectViewModel

/**
 * Composable для отображения рейтинга и количества отзывов объекта.
 *
 * @param viewModel [DirectoryObjectViewModel]
 * @param icons Иконки вью. [SearchRatingComposableIcons]
 * @param colors Цвета вью. [SearchRatingComposableColors] [SearchRatingComposableDefaults.colors].
 */
@Composable
public fun DirectoryObjectRatingComposable(
    viewModel: DirectoryObjectViewModel,
    icons: SearchRatingComposableIcons = SearchRatingComposableDefaults.INSTANCE.icons,
    colors: SearchRatingComposableColors = SearchRatingComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Only the view model's rating and reviewsCount are read here; everything else about the row's
    // look comes from icons and colors.
    DirectoryObjectRating(
        rating = viewModel.rating,
        reviewsCount = viewModel.reviewsCount,
        icons = icons,
        colors = colors,
    )
}

/**
 * View для отображения рейтинга и количества отзывов объекта.
 *
 * @param rating Рейтинг.
 * @param reviewsCount Кол-во отзывов.
 * @param icons Иконки вью. [SearchRatingComposableIcons] [SearchRatingComposableDefaults.INSTANCE.icons].
 * @param colors Цвета вью. [SearchRatingComposableColors] [SearchRatingComposableDefaults.colors].
 */
@Composable
private fun DirectoryObjectRating(
    rating: Float?,
    reviewsCount: Int,
    icons: SearchRatingComposableIcons = SearchRatingComposableDefaults.INSTANCE.icons,
    colors: SearchRatingComposableColors = SearchRatingComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    // Items are vertically centred with a 4 dp gap, so the stars, the number and the review count
    // line up.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The same font set styles the numeric rating and is passed to the reviews composable,
        // keeping their text consistent.
        val font = SearchRatingComposableDefaults.INSTANCE.fonts
        // A missing rating is drawn as 0.0 out of 5.
        SearchStarRatingComposable(
            rating = rating ?: 0.0f,
            maxRating = 5,
            icons = icons,
            colors = colors,
        )
        // With a null rating only the number is hidden; the stars and the review count still
        // appear.
        if (rating != null) {
            // The rating is formatted to one decimal in the default locale, so 4.3f shows as
            // "4.3", or "4,3" where a comma is the decimal separator.
            Text(
                text = String.format("%.1f", rating),
                color = colors.ratingColor,
                fontSize = font.ratingFont.fontSize,
                fontWeight = font.ratingFont.fontWeight,
            )
        }
        // The review count is passed on whatever its value, including zero.
        SearchReviewsComposable(
            reviewsCount = reviewsCount,
            colors = colors,
            fonts = font,
        )
    }
}

/**
 * Rating 4.3 with 2048 reviews.
 */
@Preview
@Composable
private fun DirectoryObjectRatingFullPreview() {
    DirectoryObjectRating(
        rating = 4.3f,
        reviewsCount = 2048,
    )
}

/**
 * Rating 2 with no reviews.
 */
@Preview
@Composable
private fun DirectoryObjectRatingNoReviewPreview() {
    DirectoryObjectRating(
        rating = 2f,
        reviewsCount = 0,
    )
}

/**
 * A null rating with one review.
 */
@Preview
@Composable
private fun DirectoryObjectRatingNoRatingPreview() {
    DirectoryObjectRating(
        rating = null,
        reviewsCount = 1,
    )
}

/**
 * Both values are missing.
 */
@Preview
@Composable
private fun DirectoryObjectRatingNoBothPreview() {
    DirectoryObjectRating(
        rating = null,
        reviewsCount = 0,
    )
}
