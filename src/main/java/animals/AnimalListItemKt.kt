/*
 * Renders one clickable card for an animal in a list: a thumbnail, then the name, the order name
 * and the distance, then an arrow icon. The distance comes from looking the animal up in
 * AnimalRepository, turning it into a map point and passing it through AppUtils. The thumbnail is
 * a downloaded file when the image repository has one on disk, and a bundled drawable otherwise.
 * Collecting the repository's progress flow makes the card recompose as downloads finish, so the
 * placeholder can switch to the real image.
 */
package animals

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.media.layout.AppSpacing
import app.ui.components.SvgIcon
import com.renmefen.app.data.models.Animal
import app.data.AnimalRepository
import java.io.File
import app.map.toMapPoint
import app.util.AppUtils
import coil.compose.AsyncImage
import app.ui.AppShapes
import com.renmefen.app.R
import app.ui.Dimens

@Composable
fun AnimalListItem(
    animal: Animal,
    userLocation: Location? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Кэшируем расчёт расстояния: пересчёт только при смене животного или местоположения
    val distanceMeters = remember(animal.id, userLocation) {
        // Every missing step yields "—": no location, no animal for the id or no map point. The
        // distance Text below shows that dash without its label. The only keys are
        // the id and the location, so a change in repository data for the same id does not refresh
        // this value.
        userLocation?.let { loc ->
            AnimalRepository.findById(animal.id)
                ?.toMapPoint()
                ?.let { point ->
                    AppUtils.formatDistance(AppUtils.calculateDistance(loc.latitude, loc.longitude, point.latitude, point.longitude))
                } ?: "—"
        } ?: "—"
    }

    // Реактивно получаем состояние downloadedImages из Flow repository
    val imageRepo = AnimalRepository.routeImageSync?.imageRepository
    val downloadState = imageRepo?.progressFlow?.collectAsState()
    // downloadedImages is used only as a remember key below; when routeImageSync or its repository
    // is null, no flow is collected and download progress never triggers a new icon lookup.
    val downloadProgress = downloadState?.value?.downloadedImages

    // reactively derive icon file; updates when listIconUrl or downloadedImages change
    val listIconFile = remember(animal.listIconUrl, downloadProgress) {
        // A missing listIconUrl, repository or local path, or a file that does not exist yet,
        // gives null and leads to the placeholder drawable; exists() is checked again only when
        // one of the two keys changes.
        animal.listIconUrl?.let { url ->
            AnimalRepository.routeImageSync?.imageRepository?.getLocalPath(url)
                ?.let { File(it) }
                ?.takeIf { it.exists() }
        }
    }

    // The click target is the whole card, so a tap on the thumbnail, the text or the arrow invokes
    // onClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(AppShapes.cornerRadius()),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.success
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = AppDimensions.adaptiveDp(2.dp, 4.dp, 6.dp, 8.dp)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val contentDesc = animal.name
            // Both image branches share this modifier, so the downloaded icon and the placeholder
            // get the same size, clip and white backing; the size is the thumbnail size plus
            // medium spacing, and the corner radius is the card radius plus small spacing.
            val iconModifier = Modifier
                .size(Dimens.thumbnailSize() + AppSpacing.medium())
                .clip(RoundedCornerShape(AppShapes.cornerRadius() + AppSpacing.small()))
                .background(AppColors.white)

            // The model is the local File, not listIconUrl, so AsyncImage loads from disk.
            if (listIconFile != null) {
                AsyncImage(
                    model = listIconFile,
                    contentDescription = contentDesc,
                    modifier = iconModifier,
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.images),
                    contentDescription = contentDesc,
                    modifier = iconModifier,
                    contentScale = ContentScale.Crop
                )
            }

            // Animal info
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(AppSpacing.medium()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = animal.name,
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.outline,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(AppSpacing.small()))
                // This line shows the name of the order reached through the animal's family, not
                // the family's own name.
                Text(
                    text = animal.family.order.name,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.primary
                )
                Spacer(modifier = Modifier.height(AppSpacing.small()))

                // Расстояние
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The test compares against the exact dash used as the fallback in the
                    // remember block; if that fallback string changes, it is shown with the label.
                    Text(
                        text = if (distanceMeters != "—") "Расстояние: $distanceMeters" else distanceMeters,
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.disabled,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // Padding comes after size, so the end padding is taken from inside the icon box and
            // shrinks the drawn arrow rather than adding space after it.
            SvgIcon(
                url = "file:///android_asset/svg/arrowcirclright.svg",
                contentDescription = "Подробнее",
                modifier = Modifier.size(Dimens.iconSize()).padding(end = AppSpacing.medium()),
                tint = AppColors.error
            )
        }
    }
}
