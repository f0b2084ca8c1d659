package com.renmefen.app.data.models

/**
 * Progress of a media download run: total files, files done so far and the animal being
 * downloaded. currentAnimalId is null for the start and end messages.
 */
data class DownloadProgress(
    val total: Int,
    val current: Int,
    val currentAnimalName: String?,
    val currentAnimalId: Int?
) {
    val totalImages: Int get() = total
    val downloadedImages: Int get() = current

    /** Fraction done, 0f to 1f, as the progress bar takes it. */
    val progressPercent: Float get() = if (total > 0) current.toFloat() / total else 0f
}
