package app.storage

/** The startup sync's steps, in order; SyncStatusStorage reports the first one not done. */
enum class SyncStage {
    VERSION_CHECK,
    DATA_DOWNLOAD,
    IMAGE_DOWNLOAD,
    COMPLETED
}
