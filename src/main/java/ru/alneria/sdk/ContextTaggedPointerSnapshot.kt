package ru.alneria.sdk

/**
 * Snapshot of a tagged pointer: its use count and tags.
 */
data class ContextTaggedPointerSnapshot(
    val useCount: Long = 0,
    val tags: List<String>,
) {
    /**
     * Empty companion object lets extension functions be declared on the type itself.
     */
    companion object
}
