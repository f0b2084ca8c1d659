package app.image2

/**
 * A collection of typed values attached to an image request.
 */
class Tags(val map: Map<String, Any>) {

    override fun equals(other: Any?): Boolean {
        // Two Tags are equal exactly when their maps hold equal entries; hashCode follows the same
        // map.
        return this === other || other is Tags && map == other.map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$map)"
    }

    companion object {
        /** An empty tag collection. */
        val EMPTY = Tags(emptyMap())
    }
}
