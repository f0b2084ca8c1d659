/*
 * Retries media downloads that the metadata store marks as failed, and does the download and
 * bookkeeping for each attempt. retryFailedDownloads picks the ERROR entries that are still under
 * the retry limit and passes each to download. download fetches the URL over HTTP, checks the
 * status, media type and size, and streams the body into the audio or images folder of the
 * AnimalMediaCache. Every outcome, success or failure, is written back by rewriting the whole
 * metadata map as JSON in the store's preferences.
 */
package app.sync

import android.util.Log
import com.renmefen.app.data.models.ImageDownloadStatus
import com.renmefen.app.data.models.ImageMetadata
import com.renmefen.app.data.models.ImageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Keeps only the cache, whose metadata store, media folders and buildLocalFileName are used for
 * every attempt.
 */
internal class RetryFailedDownloadsJob(
    private val manager: AnimalMediaCache
) {
    /**
     * Entries are handled one after another, since each download call suspends until it finishes.
     */
    suspend fun retryFailedDownloads() {
        val failedImages = manager.metadataStore.getAllImageMetadata()
            .values
            .filter { it.status == ImageDownloadStatus.ERROR }

        if (failedImages.isEmpty()) return

        // An entry with retryCount 0 or 1 is downloaded again. An entry that has reached 2 is only
        // logged, so it stays in ERROR and is never attempted again here.
        failedImages.forEach { metadata ->
            if (metadata.retryCount < 2) {
                download(metadata)
            } else {
                Log.w("ImageDownloadManager", "Превышено количество попыток для: ${metadata.url}")
            }
        }
    }

    /**
     * Downloads metadata.url into the media folder of its type and records the outcome in the
     * metadata store; true when the file is stored. AnimalMediaCache.downloadAndStore uses it for
     * first downloads too.
     */
    suspend fun download(metadata: ImageMetadata): Boolean =
                withContext(Dispatchers.IO) {
                    // Declared outside the try so the finally block can close the connection even
                    // when a later step throws.
                    var openedConnection: HttpURLConnection? = null
                    try {
                        // Returns false with no network access, so false means either already done
                        // or failed.
                        if (metadata.status == ImageDownloadStatus.COMPLETED) {
                            return@withContext false
                        }

                        // Captured so a success keeps the count of earlier failures rather than
                        // resetting it.
                        val retryCount = metadata.retryCount
                        val filename = manager.buildLocalFileName(metadata.url, metadata.animalId, metadata.imageType)
                        val file = when (metadata.imageType) {
                            ImageType.AUDIO -> File(manager.audioDir, filename)
                            else -> File(manager.imagesDir, filename)
                        }

                        val connection = URL(metadata.url).openConnection() as HttpURLConnection
                        openedConnection = connection
                        // With redirects off, a 3xx reply fails the 200 check below and counts as
                        // a failed attempt.
                        connection.instanceFollowRedirects = false
                        connection.connectTimeout = 10000
                        connection.readTimeout = 10000
                        connection.connect()

                        if (connection.responseCode != 200) {
                            throw Exception("HTTP ${connection.responseCode}")
                        }

                        // Audio may be up to 104,857,600 bytes (100 MiB), and other types up to
                        // 26,214,400 bytes (25 MiB).
                        val maxSizeBytes = if (metadata.imageType == ImageType.AUDIO) {
                            100L * 1024L * 1024L
                        } else {
                            25L * 1024L * 1024L
                        }
                        // "image/jpeg; charset=binary" becomes "image/jpeg". A missing header
                        // becomes an empty string, which matches neither prefix and is rejected.
                        val mediaType = connection.contentType
                            ?.substringBefore(';')
                            ?.trim()
                            ?.lowercase()
                            .orEmpty()
                        val isValidMediaType = if (metadata.imageType == ImageType.AUDIO) {
                            mediaType.startsWith("audio/")
                        } else {
                            mediaType.startsWith("image/")
                        }
                        if (!isValidMediaType) {
                            throw IllegalStateException("Unexpected media type")
                        }
                        // contentLengthLong is -1 when the server sends no length, so this check
                        // passes and only the streaming count below enforces the cap.
                        if (connection.contentLengthLong > maxSizeBytes) {
                            throw IllegalStateException("Media is too large")
                        }

                        connection.inputStream.use { input ->
                            FileOutputStream(file).use { output ->
                                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                                var totalBytes = 0L
                                // The limit is checked before each chunk is written, so a body
                                // that grows too large stops early. The catch block then deletes
                                // the partial file.
                                while (true) {
                                    val bytesRead = input.read(buffer)
                                    if (bytesRead < 0) break
                                    totalBytes += bytesRead
                                    if (totalBytes > maxSizeBytes) {
                                        throw IllegalStateException("Media is too large")
                                    }
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                        }

                        val metadataObj = ImageMetadata(
                            url = metadata.url,
                            localPath = file.absolutePath,
                            status = ImageDownloadStatus.COMPLETED,
                            retryCount = retryCount,
                            lastAttemptTime = System.currentTimeMillis(),
                            animalId = metadata.animalId,
                            imageType = metadata.imageType
                        )
                        // Merge the entry into the stored metadata map and persist it as JSON
                        val store = manager.metadataStore
                        // Read-modify-write of the full map keyed by URL. apply() persists the
                        // change asynchronously.
                        val allMetadata = store.getAllImageMetadata().toMutableMap()
                        allMetadata[metadataObj.url] = metadataObj
                        val json = store.gson.toJson(allMetadata)
                        store.prefs.edit().putString("images_metadata", json).apply()
                        true
                    } catch (e: Exception) {
                        // Rebuilds the same path as the try block so that a partly written file is
                        // removed.
                        val failedFile = when (metadata.imageType) {
                            ImageType.AUDIO -> File(
                                manager.audioDir,
                                manager.buildLocalFileName(metadata.url, metadata.animalId, metadata.imageType)
                            )
                            else -> File(
                                manager.imagesDir,
                                manager.buildLocalFileName(metadata.url, metadata.animalId, metadata.imageType)
                            )
                        }
                        if (failedFile.exists()) {
                            failedFile.delete()
                        }
                        // A failure clears localPath and adds one to retryCount. For example, an
                        // entry at 1 that fails again becomes 2, and retryFailedDownloads skips it
                        // from then on.
                        val metadataObj = ImageMetadata(
                            url = metadata.url,
                            localPath = "",
                            status = ImageDownloadStatus.ERROR,
                            retryCount = metadata.retryCount + 1,
                            lastAttemptTime = System.currentTimeMillis(),
                            animalId = metadata.animalId,
                            imageType = metadata.imageType
                        )
                        val store = manager.metadataStore
                        val allMetadata = store.getAllImageMetadata().toMutableMap()
                        allMetadata[metadataObj.url] = metadataObj
                        val json = store.gson.toJson(allMetadata)
                        store.prefs.edit().putString("images_metadata", json).apply()
                        false
                    } finally {
                        // The error stream may be absent or throw on close. That exception is
                        // ignored so disconnect below still runs.
                        try {
                            openedConnection?.errorStream?.close()
                        } catch (_: Exception) {
                        }
                        openedConnection?.disconnect()
                    }
                }
}
