/*
 * Keeps downloaded animal images and audio in two app-private directories and tracks each file in
 * a metadata store keyed by URL. downloadAndStore is the download path: it rejects URLs outside
 * two allowed host and path prefixes, reuses a completed file that is still current, and otherwise
 * hands a pending entry to RetryFailedDownloadsJob. checkFileUpToDate is the shared freshness
 * test, and it also deletes the stale files and records it finds, so the counting methods prune
 * the cache as they count. Progress and busy flags live in state flows that callers set and the UI
 * observes.
 */
package app.sync

import android.content.Context
import app.net.MediaProxy
import app.net.UrlHelper
import app.storage.AppDataStorage
import com.renmefen.app.data.models.Animal
import com.renmefen.app.data.models.DownloadProgress
import com.renmefen.app.data.models.ImageDownloadStatus
import com.renmefen.app.data.models.ImageMetadata
import com.renmefen.app.data.models.ImageType
import java.io.File
import java.net.URI
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class AnimalMediaCache(context: Context) {
    internal val metadataStore = AppDataStorage(context, 2)
    internal val imagesDir = File(context.filesDir, "animal_images")
    internal val audioDir = File(context.filesDir, "animal_audio")

    /**
     * Latest batch progress, null until publishProgress first runs; a StateFlow holds only the
     * newest value.
     */
    internal val progressState = MutableStateFlow<DownloadProgress?>(null)
    val progressFlow: StateFlow<DownloadProgress?> = progressState.asStateFlow()
    /**
     * This class never writes this flag itself; callers set it through getBusyState.
     */
    internal val busyState = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

    /**
     * Both storage directories are created at construction, before any download can target them.
     */
    init {
        if (!imagesDir.exists()) {
            imagesDir.mkdirs()
        }
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        MediaProxy.install(context)
    }

    /**
     * Removes gallery entries for all animals. Each file is deleted if present and its record is
     * dropped either way, so a missing file leaves no dangling record.
     */
    fun clearGalleryCache() {
        val items = metadataStore.getAllImageMetadata().values
            .filter { it.imageType == ImageType.GALLERY }

        items.forEach { meta ->
            val file = File(meta.localPath)
            if (file.exists()) {
                file.delete()
            }
            metadataStore.removeImageMetadata(meta.url)
        }
    }

    /**
     * Unlike getLocalPath, this also requires an audio-type entry whose file still exists. A null
     * or blank URL, or any other state, gives null.
     */
    fun getAudioLocalPath(audioUrl: String?): String? {
        if (audioUrl.isNullOrBlank()) return null
        val metadata = metadataStore.getImageMetadata(audioUrl)
        return if (metadata?.status == ImageDownloadStatus.COMPLETED && metadata.imageType == ImageType.AUDIO) {
            val file = File(metadata.localPath)
            if (file.exists()) metadata.localPath else null
        } else null
    }

    /**
     * Returns the recorded path of a completed entry without checking that the file is present;
     * downloadAndStore pairs it with checkFileUpToDate for that.
     */
    fun getLocalPath(url: String): String? {
        val metadata = metadataStore.getImageMetadata(url)
        return if (metadata?.status == ImageDownloadStatus.COMPLETED) {
            metadata.localPath
        } else null
    }

    /**
     * True only for a completed entry stored under this URL whose file exists. Every false result
     * except "no record" and "not completed" also removes the stale file or record.
     */
    internal fun checkFileUpToDate(url: String, animalId: Int?, imageType: ImageType?): Boolean {
        var metadata = metadataStore.getImageMetadata(url)

        // A non-gallery entry stored under an older URL for the same animal and type is stale.
        if (metadata == null && imageType != null && imageType != ImageType.GALLERY) {
            // Only the first match is handled. Example: a map icon's URL changes from A to B.
            // Looking up B finds nothing, the entry for A matches by animal and type, its file and
            // record are removed, and the result is false, so B counts as missing.
            metadata = metadataStore.getAllImageMetadata().values.firstOrNull { meta ->
                meta.animalId == animalId && meta.imageType == imageType
            }

            if (metadata != null) {
                val file = File(metadata.localPath)
                if (file.exists()) {
                    file.delete()
                }
                metadataStore.removeImageMetadata(metadata.url)
                return false
            }
        }

        if (metadata == null) {
            return false
        }

        if (metadata.status != ImageDownloadStatus.COMPLETED) {
            metadata.status
            return false
        }

        val file = File(metadata.localPath)
        // A completed record whose file has vanished is dropped, so the next download starts
        // fresh.
        if (!file.exists()) {
            metadataStore.removeImageMetadata(url)
            return false
        }

        if (metadata.url != url) {
            file.delete()
            metadataStore.removeImageMetadata(metadata.url)
            return false
        }

        return true
    }

        /**
         * Gallery entries for this animal's id whose URL is no longer in its image list lose both
         * file and record. An animal with no images loses every gallery entry.
         */
        fun deleteStaleGalleryImages(animal: Animal) {
            val all = metadataStore.getAllImageMetadata()
            val currentUrls = animal.images.map { it.url }.toSet()
            val staleGallery = all.values.filter { meta ->
                meta.animalId == animal.id &&
                    meta.imageType == ImageType.GALLERY &&
                    meta.url !in currentUrls
            }
            staleGallery.forEach { meta ->
                val file = File(meta.localPath)
                if (file.exists()) {
                    file.delete()
                }
                metadataStore.removeImageMetadata(meta.url)
            }
        }

        /**
         * Runs on the IO dispatcher. An existing completed, up-to-date local file is returned as
         * it is; otherwise the file is downloaded (RetryFailedDownloadsJob.download) and recorded.
         * Disallowed URLs, failed downloads and exceptions all return a failed result with a
         * message.
         */
        suspend fun downloadAndStore(
            url: String,
            animalId: Int?,
            imageType: ImageType
        ): FetchResult<String> {
            return withContext(Dispatchers.IO) {
                // Used only in failure messages, e.g. GALLERY gives "Failed to download gallery".
                val tag = imageType.name.lowercase()

                if (!isAllowedMediaUrl(url)) {
                    return@withContext FetchResult(false, null, "Resource is not allowed")
                }

                try {
                    val canonicalUrl = url

                    val existingPath = getLocalPath(canonicalUrl)
                    // getLocalPath alone would accept a record whose file is gone;
                    // checkFileUpToDate confirms the file exists and drops the record if it does
                    // not.
                    if (existingPath != null && checkFileUpToDate(canonicalUrl, animalId, imageType)) {
                        return@withContext FetchResult(true, existingPath, null)
                    }

                    // A fresh DOWNLOADING entry with an empty local path is handed to the job
                    // rather than stored here.
                    val pending = ImageMetadata(canonicalUrl, "", ImageDownloadStatus.DOWNLOADING, 0, System.currentTimeMillis(), animalId, imageType)
                    if (RetryFailedDownloadsJob(this@AnimalMediaCache).download(pending)) {
                        // The path is read back from the store, so it is null unless a completed
                        // entry for this URL was recorded.
                        return@withContext FetchResult(true, getLocalPath(canonicalUrl), null)
                    }

                    FetchResult(false, null, "Failed to download $tag")
                } catch (e: Exception) {
                    // Exceptions without a message get the same text as a plain failure.
                    val msg = e.message ?: "Failed to download $tag"
                    FetchResult(false, null, msg)
                }
            }
        }

        /**
         * Builds prefix_animalId_hash.ext from the URL's SHA-256. Example: a map icon for animal 7
         * at .../Bear.PNG?x=1 gives "map_7_", 64 hex digits, then ".png", because only the URI
         * path is read and it is lowercased. An unknown extension, no dot, or an unparsable URL
         * gives ".bin". A null animalId appears as the text "null".
         */
        internal fun buildLocalFileName(url: String, animalId: Int?, imageType: ImageType): String {
            val allowedExtensions = setOf("jpg", "jpeg", "png", "webp", "gif", "mp3", "wav", "ogg", "m4a", "aac", "flac")

            val pathFile = runCatching { URI(url).path.substringAfterLast('.', "") }.getOrDefault("")
            val ext = pathFile.lowercase().takeIf { it in allowedExtensions } ?: "bin"

            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(url.toByteArray())
            // Each of the 32 digest bytes becomes two lowercase hex digits, so a given URL always
            // maps to the same name.
            val hash = hashBytes.joinToString("") { byte -> "%02x".format(byte) }

            val prefix = when (imageType) {
                ImageType.QR_CODE -> "qr"
                ImageType.MAP_ICON -> "map"
                ImageType.LIST_ICON -> "list"
                ImageType.GALLERY -> "gallery"
                ImageType.AUDIO -> "audio"
            }
            return "${prefix}_${animalId}_${hash}.${ext}"
        }

        fun isAllowedUrl(url: String?): Boolean {
            return isAllowedMediaUrl(url)
        }

    companion object {

        /**
         * Null, blank and one fixed placeholder URL are rejected before parsing. The host match
         * ignores case, and the path must equal the allowed prefix or continue it after a slash,
         * so /app-assets-old fails.
         */
        fun isAllowedMediaUrl(url: String?): Boolean {
            if (url.isNullOrBlank() || url == "http://example.com/") return false
            val isAllowed = UrlHelper.parse(url, setOf("s3.twcstorage.ru", "api.files-host.example"))?.let { uri ->
                when (uri.host?.lowercase()) {
                    "s3.twcstorage.ru" -> uri.path == "/app-assets" || uri.path?.startsWith("/app-assets/") == true
                    "api.files-host.example" -> uri.path == "/storage" || uri.path?.startsWith("/storage/") == true
                    else -> false
                }
            } ?: false
            return isAllowed
        }

        fun isAudioUrl(url: String?): Boolean {
            if (!isAllowedMediaUrl(url)) return false
            val lower = url!!.lowercase()
            // The test runs on the whole lowercased URL, so a query after the extension, as in
            // a.mp3?v=1, gives false.
            return lower.endsWith(".mp3") || lower.endsWith(".wav") || lower.endsWith(".ogg") ||
                lower.endsWith(".m4a") || lower.endsWith(".aac") || lower.endsWith(".flac")
        }
    }

        /**
         * Returns the mutable flow itself, so callers can write progress directly.
         */
        fun getProgressState(): MutableStateFlow<DownloadProgress?> {
            return progressState
        }

        fun publishProgress(current: Int, total: Int, animalName: String, animalId: Int) {
            val progress = DownloadProgress(current, total, animalName, animalId)
            progressState.value = progress
        }

        fun getBusyState(): MutableStateFlow<Boolean> {
            return busyState
        }

        /**
         * Public entry to checkFileUpToDate, including its deleting side effects.
         */
        fun isFileUpToDate(url: String, animalId: Int?, imageType: ImageType): Boolean {
            return checkFileUpToDate(url, animalId, imageType)
        }

    /**
     * Counts QR codes, map icons, list icons and gallery images whose URL is allowed but not up to
     * date; disallowed URLs are skipped. Example: one animal with a current QR code, a missing map
     * icon and two undownloaded gallery images gives 3.
     */
    fun countMissingMedia(animals: List<Animal>): Int {
        var missing = 0
        animals.forEach { animal ->
            if (isAllowedMediaUrl(animal.qrUrl) &&
                !checkFileUpToDate(animal.qrUrl!!, animal.id, ImageType.QR_CODE)) {
                missing++
            }
            if (isAllowedMediaUrl(animal.mapIconUrl) &&
                !checkFileUpToDate(animal.mapIconUrl!!, animal.id, ImageType.MAP_ICON)) {
                missing++
            }
            if (isAllowedMediaUrl(animal.listIconUrl) &&
                !checkFileUpToDate(animal.listIconUrl!!, animal.id, ImageType.LIST_ICON)) {
                missing++
            }
            animal.images.forEach { img ->
                if (isAllowedMediaUrl(img.url) &&
                    !checkFileUpToDate(img.url, animal.id, ImageType.GALLERY)) {
                    missing++
                }
            }
        }
        return missing
    }

    /**
     * The same count for audio, restricted to allowed URLs ending in a known audio extension.
     */
    fun countMissingAudio(animals: List<Animal>): Int {
        var missing = 0
        animals.forEach { animal ->
            if (isAudioUrl(animal.audioUrl) &&
                !checkFileUpToDate(animal.audioUrl!!, animal.id, ImageType.AUDIO)) {
                missing++
            }
        }
        return missing
    }
}
