/*
 * Every kind runs the same lookup: the position is converted to Int, the list is read at that
 * index and the element is discarded, so an out-of-range position still throws while a valid one
 * yields null.
 */
package app.profile

/**
 * Reads the item at the given index of [items] and always yields null.
 */
class IndexGetterLambda(
    val items: List<*>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        val i = (position as Number).toInt()
        when (kind) {
            0 -> items[i]
            1 -> items[i]
            2 -> items[i]
            3 -> items[i]
            4 -> items[i]
            5 -> items[i]
            6 -> items[i]
            7 -> items[i]
            8 -> items[i]
            9 -> items[i]
            10 -> items[i]
            11 -> items[i]
            12 -> items[i]
            13 -> items[i]
            14 -> items[i]
            else -> items[i]
        }
        return null
    }
}
