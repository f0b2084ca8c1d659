package com.renmefen.app.data.models

/**
 * Метаданные для изображения (статус скачивания и путь)
 */
data class ImageMetadata(
    val url: String,
    val localPath: String,
    val status: ImageDownloadStatus,
    val retryCount: Int = 0,
    val lastAttemptTime: Long = 0,
    val animalId: Int? = null,
    val imageType: ImageType
)
