/*
 * Draws a rating as a row of star icons, filling whole stars and clipping one partly filled star
 * for the fractional part. The public composable repeats the star maxRating times, giving each its
 * zero-based index and the rating, with null treated as zero. Each star compares its index with
 * the rating to choose full, partial or empty drawing.
 */
package ru.alneria.sdk.compose.search.controls

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Элемент, отображающий рейтинг в виде звездочек.
 */
@Composable
public fun SearchStarRatingComposable(
    rating: Float?,
    maxRating: Int = 5,
    icons: SearchRatingComposableIcons = SearchRatingComposableDefaults.INSTANCE.icons,
    colors: SearchRatingComposableColors = SearchRatingComposableDefaults.INSTANCE.colors(currentComposer, 0),
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Indices run from 0 to maxRating - 1, so a maxRating of zero or less draws no stars.
        repeat(maxRating) { starIndex ->
            Star(
                index = starIndex,
                rating = rating ?: 0f,
                icons = icons,
                colors = colors
            )
        }
    }
}

@Preview
@Composable
private fun SearchStarRatingNullPreview() {
    // A null rating renders every star empty, exactly like a rating of zero.
    SearchStarRatingComposable(rating = null)
}

@Preview
@Composable
private fun SearchStarRatingZeroPreview() {
    SearchStarRatingComposable(rating = 0f)
}

@Preview
@Composable
private fun SearchStarRatingIntraStarsPreview() {
    SearchStarRatingComposable(rating = 2.4f, maxRating = 3)
}

@Preview
@Composable
private fun SearchStarRatingExtraStarsPreview() {
    SearchStarRatingComposable(rating = 6.8f, maxRating = 8)
}

@Preview
@Composable
private fun SearchStarRatingPreview() {
    SearchStarRatingComposable(rating = 4.3f)
}

@Composable
private fun Star(
    index: Int,
    rating: Float,
    icons: SearchRatingComposableIcons,
    colors: SearchRatingComposableColors,
) {
    // For rating 2.4, indices 0 and 1 are full, index 2 is partial with factor 0.4, and higher
    // indices stay empty.
    if (rating >= index + 1) {
        StarIcon(icons, colors.filledStarColor)
    } else {
        // Both icons share the top-start origin, so the clipped overlay covers the empty star from
        // its left edge.
        Box(contentAlignment = Alignment.TopStart) {
            StarIcon(icons, colors.emptyStarColor)

            // Partially filled star drawn over the empty one
            if (rating > index) {
                // Here rating is below index + 1 and above index, so the factor always lies
                // strictly between 0 and 1.
                StarIcon(icons, colors.filledStarColor, rating - index)
            }
        }
    }
}

@Composable
private fun StarIcon(icons: SearchRatingComposableIcons, color: Color, widthFactor: Float? = null) {
    Icon(
        modifier = (
            widthFactor?.let { widthFactor ->
                Modifier
                    .drawWithContent {
                        // With a 24-unit-wide icon and factor 0.4, only the left 9.6 units of the
                        // tinted star are drawn.
                        val clipRectWidth = size.width * widthFactor
                        val clipRectHeight = size.height
                        clipRect(0f, 0f, clipRectWidth, clipRectHeight, ClipOp.Intersect) {
                            this@drawWithContent.drawContent()
                        }
                    }
            } ?: Modifier
        ).size(icons.ratingStarIconSize),
        imageVector = ImageVector.vectorResource(icons.ratingStarIcon),
        contentDescription = null,
        tint = color
    )
}
