/*
 * Shows the detail card for a selected animal on the map by wrapping AnimalMapInfoCardContent in a
 * fixed-height white Card. It resolves the animal's list icon to a local file path through the
 * shared AnimalRepository image sync, when one exists. It also turns its own travel-mode and
 * static-map flags into the content's button flags, and passes the three callbacks through
 * unchanged.
 */
package app.map.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.Dimens
import app.media.layout.AppSpacing
import app.data.AnimalRepository
import com.renmefen.app.AppColors
import app.ui.AppShapes
import com.renmefen.app.data.models.Animal

@Composable
fun AnimalMapInfoCard(
    animal: Animal,
    distance: String,
    onClose: () -> Unit,
    onRouteClick: () -> Unit,
    onAnimalCardClick: () -> Unit,
    modifier: Modifier = Modifier,
    isTravelMode: Boolean,
    showTravelModeButton: Boolean,
    hasStaticMap: Boolean,
) {
    // Either routeImageSync or its progress flow may be null. In that case imageProgress is null,
    // the remember key stays null, and the path is not looked up again as downloads progress.
    val imageRepo = AnimalRepository.routeImageSync?.imageRepository
    val imageProgress = imageRepo?.progressFlow?.collectAsState()
    // Re-resolve the local icon path whenever more images have been downloaded
    val localPath = remember(animal.listIconUrl, imageProgress?.value?.downloadedImages) {
        // This reads routeImageSync again instead of using imageRepo. The result is null when the
        // animal has no list icon URL or when no image sync is present.
        animal.listIconUrl?.let { url -> AnimalRepository.routeImageSync?.imageRepository?.getLocalPath(url) }
    }
    // The travel button needs both flags to be true. For example, isTravelMode true with
    // showTravelModeButton false gives false here, yet highlightPrimary below still receives true.
    val showTravelButton = isTravelMode && showTravelModeButton
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.cardHeight)
            .padding(AppSpacing.cardPadding),
        shape = RoundedCornerShape(AppShapes.cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        // onRouteClick drives the primary button, which is shown only when hasStaticMap is true.
        // onAnimalCardClick drives the secondary button.
        AnimalMapInfoCardContent(
            animal = animal,
            imagePath = localPath,
            distanceText = distance,
            inRoute = showTravelButton,
            showPrimaryButton = hasStaticMap,
            highlightPrimary = isTravelMode,
            onPrimaryClick = onRouteClick,
            onSecondaryClick = onAnimalCardClick,
            onCloseClick = onClose,
        )
    }
}
