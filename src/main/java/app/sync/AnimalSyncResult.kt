package app.sync

/**
 * Outcome of the startup data check, RouteImageSync.syncAnimals.
 */
sealed class AnimalSyncResult

/** The cached animals already have the server's data version. */
object SyncDone : AnimalSyncResult()

/** A new data version was downloaded into the cache. */
object Synced : AnimalSyncResult()

data class ErrorResult2(val message: String) : AnimalSyncResult()
