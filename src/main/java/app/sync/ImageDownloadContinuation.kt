/*
 * Downloads missing or outdated images (QR code, map icon, list icon and gallery) for a list of
 * animals and publishes progress through progressState. busyState guards the run: a call made
 * while it is true returns at once, and it is cleared in the finally block together with
 * progressState. The total is counted up front by countMissingMedia. Each animal and each of its
 * images is then rechecked with isAllowedUrl and isFileUpToDate before downloadAndStore is called.
 */
package app.sync

import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.DownloadProgress
import com.renmefen.app.data.models.ImageType
import kotlinx.coroutines.delay

suspend fun AnimalMediaCache.downloadAnimals(animals: List<Animal>) {
    // A run that starts while an earlier one still holds busyState true does nothing.
    if (busyState.value == true) return
    busyState.value = true
    try {
        val total = countMissingMedia(animals)
        var done = 0
        // The maximum is floored to 1 so the progress bar never has a zero maximum. When total is
        // 0 a checking message is shown, and the run ends after the delay below.
        progressState.value =
            DownloadProgress(total.takeIf { it > 0 } ?: 1, 0, if (total > 0) "Ожидание..." else "Проверка изображений...", null)
        delay(500)
        if (total == 0) {
            progressState.value = DownloadProgress(1, 1, "Все изображения загружены", null)
            delay(2000)
            return
        }
        animals.forEach { animal ->
            // check whether there is anything to download for this animal
            val needs = (isAllowedUrl(animal.qrUrl) && !isFileUpToDate(animal.qrUrl!!, animal.id, ImageType.QR_CODE)) ||
                        (isAllowedUrl(animal.mapIconUrl) && !isFileUpToDate(animal.mapIconUrl!!, animal.id, ImageType.MAP_ICON)) ||
                        (isAllowedUrl(animal.listIconUrl) && !isFileUpToDate(animal.listIconUrl!!, animal.id, ImageType.LIST_ICON)) ||
                        animal.images.any { isAllowedUrl(it.url) && !isFileUpToDate(it.url, animal.id, ImageType.GALLERY) }

            // Animals whose allowed images are all up to date are skipped and leave progress
            // untouched.
            if (!needs) return@forEach

            progressState.value = (progressState.value)?.copy(currentAnimalName = animal.name, currentAnimalId = animal.id)
            delay(300)

            // Download QR
            if (isAllowedUrl(animal.qrUrl) && !isFileUpToDate(animal.qrUrl!!, animal.id, ImageType.QR_CODE)) {
                // done grows only on success, so failures leave it below total: with total 5 and
                // one failed download, progress ends at 4 of 5.
                if (downloadAndStore(animal.qrUrl!!, animal.id, ImageType.QR_CODE).success) { done++; publishProgress(total, done, animal.name, animal.id); delay(200) }
            }
            // Map icon
            if (isAllowedUrl(animal.mapIconUrl) && !isFileUpToDate(animal.mapIconUrl!!, animal.id, ImageType.MAP_ICON)) {
                if (downloadAndStore(animal.mapIconUrl!!, animal.id, ImageType.MAP_ICON).success) { done++; publishProgress(total, done, animal.name, animal.id); delay(200) }
            }
            // List icon
            if (isAllowedUrl(animal.listIconUrl) && !isFileUpToDate(animal.listIconUrl!!, animal.id, ImageType.LIST_ICON)) {
                if (downloadAndStore(animal.listIconUrl!!, animal.id, ImageType.LIST_ICON).success) { done++; publishProgress(total, done, animal.name, animal.id); delay(200) }
            }

            // Cleanup stray gallery files
            deleteStaleGalleryImages(animal)

            // Gallery images
            animal.images.forEach { img ->
                if (isAllowedUrl(img.url) && !isFileUpToDate(img.url, animal.id, ImageType.GALLERY)) {
                    if (downloadAndStore(img.url, animal.id, ImageType.GALLERY).success) { done++; publishProgress(total, done, animal.name, animal.id); delay(200) }
                }
            }
        }

        // Keeps the last progress visible before the finally block clears it.
        delay(3000)
    } catch (e: Exception) {
        // A failure ends the run; the state is reset below
    } finally {
        // Reset on success, early return and exception alike, so a later call can run; a null
        // progressState means no progress is shown.
        busyState.value = false
        progressState.value = null
    }
}
