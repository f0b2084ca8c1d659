/*
 * Maps a list index to a null result after reading the item at that index.
 */
package app.ui.routes

// Reads the item at the given index; no content type is reported for any item
class AnimalIndexLambda(
    val items: ArrayList<*>,
    val kind: Int
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? {
        // Every branch, including else, does the same work, so kind never changes the outcome.
        return when (kind) {
            0 -> {
                // The value read is discarded, but an index outside 0 until items.size still
                // throws IndexOutOfBoundsException here.
                items[value]
                null
            }
            1 -> {
                items[value]
                null
            }
            2 -> {
                items[value]
                null
            }
            3 -> {
                items[value]
                null
            }
            4 -> {
                items[value]
                null
            }
            5 -> {
                items[value]
                null
            }
            else -> {
                items[value]
                null
            }
        }
    }
}
