package app.sync

import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.DownloadProgress
import com.renmefen.app.data.models.ImageType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Downloads the audio guides of [animals] that are not stored yet.
 * Progress is published through [DownloadProgress] with a null type.
 */
internal suspend fun AnimalMediaCache.runAudioDownload(animals: List<Animal>) {
  // A run already in progress makes this call return at once.
  if (busyState.value) return
  busyState.value = true

  try {
    val totalCount = countMissingAudio(animals)
    var completedCount = 0 // This is the number of actually downloaded files
    
    // Total is kept at least 1 so the progress shows 0 of 1, then 1 of 1, when nothing is pending,
    // instead of 0 of 0.
    progressState.value = DownloadProgress(
        total = if (totalCount > 0) totalCount else 1,
        current = 0,
        currentAnimalName = if (totalCount > 0) "Подготовка аудиогидов..." else "Проверка аудиогидов...",
        currentAnimalId = null,
    )
    delay(500)

    if (totalCount == 0) {
      progressState.value = DownloadProgress(
          total = 1,
          current = 1,
          currentAnimalName = "Все аудиогиды загружены",
          currentAnimalId = null,
      )
      delay(1500)
    } else {
      for (animal in animals) {
        if (!AnimalMediaCache.isAudioUrl(animal.audioUrl)) continue
        if (checkFileUpToDate(animal.audioUrl!!, animal.id, ImageType.AUDIO)) continue

        // Update only the animal name and id before downloading.
        // Total and current will be updated in publishProgress after the actual download.
        progressState.value = progressState.value?.copy(
            currentAnimalId = animal.id,
            currentAnimalName = animal.name
        )
        
        val downloaded = downloadAndStore(
            url = animal.audioUrl,
            animalId = animal.id,
            imageType = ImageType.AUDIO
        )
        if (downloaded.success) {
            // Only successful downloads advance the count, so a failed file leaves current below
            // total: with 5 pending and 1 failure the run ends at 4 of 5.
            completedCount++
            // Update current to show actual download completion
            publishProgress(totalCount, completedCount, animal.name, animal.id)
            // Short pause after each download
            delay(200)
        }
      }
      // Final summary pause (2 seconds) after all downloads are finished
      delay(2000)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
  } finally {
    // Runs on success and on any exception, so the busy flag and progress are always cleared.
    busyState.value = false
    progressState.value = null
  }
}
