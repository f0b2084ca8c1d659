/*
 * Describes a successful image load: the resulting drawable, where it came from, its cache level
 * and key, a tag, and flags for sampling and cache hits. equals and hashCode cover all seven
 * properties in the same order, so equal results hash alike.
 */
package app.image2

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

/**
 * The result from a successful image request.
 */
class SuccessResult(
    /**
     * The successful result image.
     */
    override val drawable: Drawable,
    override val dataSource: DataSource,
    val cacheLevel: CacheLevel,
    /**
     * The [MemoryCache.Key] of this result, if any.
     */
    val memoryCacheKey: MemoryCache.Key?,
    /**
     * An optional tag for this result.
     */
    val tag: String?,
    val isSampled: Boolean,
    val isFromCache: Boolean
) : ButtonLabels() {

    /**
     * Only another SuccessResult whose seven properties all match counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            dataSource == other.dataSource &&
            cacheLevel == other.cacheLevel &&
            memoryCacheKey == other.memoryCacheKey &&
            tag == other.tag &&
            isSampled == other.isSampled &&
            isFromCache == other.isFromCache
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + cacheLevel.hashCode()
        // A missing memory cache key adds 0, and so does a null tag, so the hash stays defined
        // when either is absent.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isFromCache.hashCode()
        return result
    }
}
