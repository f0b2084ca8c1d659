package ru.alneria.sdk

/**
 * Provides snapshots of context tagged pointers.
 */
class ContextTaggedPointersProvider(handle: Long) : NativeObject(handle) {
    /**
     * Empty companion lets extensions be attached to the class itself.
     */
    companion object {}

    /**
     * Get snapshots of the tagged pointers
     */
    external fun `$pointersSnapshot`(): List<ContextTaggedPointerSnapshot>
}
