/*
 * Builds the map's animal cards: a single clickable card with an animal's preview image and its
 * distance from the user, and a larger card that lists every animal at one map point under a
 * header with a count and a close button. The list card reuses the single card for each entry,
 * passing the same location down and turning each card's click into onAnimalSelect with that
 * animal. The single card watches download progress from the image repository behind
 * AnimalRepository.routeImageSync, so the preview path is looked up again after more images
 * arrive, and it recomputes the distance text only when the animal or location changes.
 */
package app.map.components

import android.location.Location
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.AnimalRepository
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.util.AppUtils
import androidx.compose.runtime.currentComposer
import app.ui.AppShapes
import app.ui.sizes.AppSizes
import com.renmefen.app.data.models.Animal

/** Карточка отдельного животного */
@Composable
fun animalItemCard(
    animal: Animal,
    location: Location?,
    onClick: () -> Unit
) {
    // Локальный путь к картинке (для предпросмотра в карточке)
    val downloadProgressFlow = AnimalRepository.routeImageSync?.imageRepository?.progressFlow
    // Collecting the flow makes this card recompose on each progress emission; progress stays null
    // when there is no route image sync or image repository.
    val progress = downloadProgressFlow?.collectAsState()?.value
    // The value is not displayed; it only serves as a remember key below, so a change in
    // downloaded images forces the local path lookup to run again.
    val downloadedImages = progress?.downloadedImages  // refresh trigger
    // Without downloadedImages in the keys, a path that was missing on first composition would
    // stay cached even after the image finished downloading.
    val imagePath = remember(animal.listIconUrl, downloadedImages) {
        // Yields null when the animal has no list icon URL or the repository is absent.
        animal.listIconUrl?.let { AnimalRepository.routeImageSync?.imageRepository?.getLocalPath(it) }
    }

    // Строка по местоположению и координатам животного (пересчитывается при смене животного или местоположения)
    val distanceText = remember(animal, location) {
        // geolocation holds coordinates as strings, latitude at index 0 and longitude at index 1;
        // fewer than two entries or no device location gives the placeholder dash.
        if (location != null && animal.geolocation != null && animal.geolocation.size >= 2) {
            val lat = animal.geolocation[0].toDoubleOrNull()
            val lon = animal.geolocation[1].toDoubleOrNull()

            if (lat != null && lon != null) {
                // The device position is passed first and the animal's position second, and the
                // raw distance is formatted for display.
                AppUtils.formatDistance(AppUtils.calculateDistance(location.latitude, location.longitude, lat, lon))
            } else {
                "—"
            }
        } else {
            "—"
        }
    }

    // Fixed at 100dp high, and the whole card surface handles the tap.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(AppShapes.cardShape),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The result of AnimalItemCard for these three values is applied to the card's content
        // scope to draw its inner layout.
        AnimalItemCard(imagePath, animal, distanceText)(this)
    }
}

/** Карточка со списком нескольких животных */
@Composable
fun multipleAnimalsCard(
    animals: List<Animal>,
    location: Location?,
    onClose: () -> Unit,
    onAnimalSelect: (Animal) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its settings apply before the full width, the 320dp
    // height and the padding added here.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(320.dp)
            .padding(AppSpacing.screenPadding),
        shape = RoundedCornerShape(AppShapes.multiCardShape),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // The header takes its natural height and the list, given weight 1f, fills whatever height
        // of the card is left.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Шапка со счётчиком и кнопкой закрытия
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.screenPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fixed heading; the count line below supplies the number.
                    Text(
                        text = "Животные в этой точке",
                        style = MaterialTheme.typography.titleMedium,
                        color = AppColors.outline,
                        fontWeight = FontWeight.Bold
                    )
                    val count = animals.size
                    // The singular form is used only when the last digit is 1 but the last two
                    // digits are not 11: 21 gives "21 животное", 11 gives "11 животных", 5 gives
                    // "5 животных".
                    Text(
                        text = "$count ${
                            if (count % 10 == 1 && count % 100 != 11) "животное" 
                            else "животных"
                        }",
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.disabled
                    )
                }
                // Closing is left to the caller through onClose; the card keeps no visibility
                // state of its own.
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(AppSizes.closeIconSize)
                ) { MultipleAnimalsCardCloseIcon.INSTANCE.invoke(currentComposer, 0) }
            }

            // Список животных в точке
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(
                    horizontal = AppSpacing.screenPadding,
                    vertical = AppSpacing.itemSpacing
                ),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
            ) {
                // Each entry is a full single-animal card, and a tap reports that specific animal
                // rather than the whole list.
                items(animals) { animal ->
                    animalItemCard(animal, location) { onAnimalSelect(animal) }
                }
            }
        }
    }
}
