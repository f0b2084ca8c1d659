package app.image2

/**
 * A collection of parameters.
 */
public class Parameters(val parameters: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    /**
     * Iterates through the (key, value) pairs of this collection.
     */
    override fun iterator(): Iterator<Pair<String, Any?>> {
        // The whole list is built before returning, so a non-null value anywhere throws before the
        // caller sees any pair.
        val list = ArrayList<Pair<String, Any?>>(parameters.size)
        for ((key, value) in parameters) {
            // Entries carry no values; any other value is rejected.
            if (value != null) {
                throw ClassCastException()
            }
            list.add(Pair(key, null))
        }
        return list.iterator()
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped map, so the order of entries does not matter.
        return this === other || other is Parameters && parameters == other.parameters
    }

    override fun hashCode(): Int {
        return parameters.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$parameters)"
    }

    public companion object {
        public val EMPTY = Parameters(mapOf())
    }
}
