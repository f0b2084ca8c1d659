/*
 * Renders the lazy-list item at items[index], and caseIndex decides what the items and source are.
 * Case 0 reads the items as Uris and source as a Context, and shows a fixed 120 by 120 dp card
 * holding a media preview. Any other index reads the items as Animals and source as a nullable
 * Location, and passes both to animalSearchItem. The callback goes to the preview in case 0 and
 * into the click action otherwise.
 */
package app.profile

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renmefen.app.data.models.Animal
import com.renmefen.app.AppColors
import app.ui.routes.AnimalClickAction
import app.ui.AppShapes
import app.map.components.animalSearchItem

class GalleryItemContent(
    private val items: List<Any?>,
    private val source: Any?,
    private val callback: (Any?) -> Unit,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (caseIndex) {
            0 -> {
                val uri = items[index] as Uri
                // The MIME type is looked up through the content resolver once per uri. A null
                // type, or any type not starting with video/, counts as not a video.
                val isVideo = remember(uri) {
                    val type = (source as Context).contentResolver.getType(uri)
                    type?.startsWith("video/") == true
                }
                Card(
                    modifier = Modifier
                        .width(120.dp)
                        .height(120.dp),
                    shape = RoundedCornerShape(AppShapes.medium),
                    colors = CardDefaults.cardColors(containerColor = AppColors.white),
                ) {
                    // The card's scope and the current composer are handed straight to the
                    // preview, so it draws inside the card.
                    MediaPreviewContent(isVideo, uri, callback).invoke(this, currentComposer, 0)
                }
            }
            else -> {
                val animal = items[index] as Animal
                // Keying on both callback and animal rebuilds the click action only when one of
                // them changes. The kind value 4 is passed through as it is.
                val animalClick = remember(callback, animal) {
                    AnimalClickAction(kind = 4, animal = animal, callback = callback)
                }
                animalSearchItem(
                    animal = animal,
                    location = source as Location?,
                    onClick = animalClick,
                )
            }
        }
    }
}
