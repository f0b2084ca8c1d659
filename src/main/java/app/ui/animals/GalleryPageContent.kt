/*
 * Renders one page of a photo pager. The photo at the page index is loaded from a local file by
 * Coil, cropped to fill the width with rounded corners, and labelled with the animal name and a
 * page number.
 */
package app.ui.animals

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.media.layout.AppSpacing
import coil.request.ImageRequest
import coil.compose.AsyncImage
import java.io.File
import app.ui.AppShapes

internal class GalleryPageContent(
    private val context: Context,
    private val photoPaths: List<String>,
    private val animalName: String
) {

    /**
     * page must be a valid index into photoPaths, otherwise the list lookup throws.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The path is wrapped in File so Coil reads it from disk. The label numbers pages from
            // 1, so page 0 is labelled as photo 1.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(File(photoPaths[page]))
                    .build(),
                contentDescription = "$animalName - фото ${page + 1}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.small)
                    .clip(RoundedCornerShape(AppShapes.photoCorner)),
                contentScale = ContentScale.Crop
            )
        }
    }
}
