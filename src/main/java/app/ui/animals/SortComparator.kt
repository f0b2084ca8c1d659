/*
 * Orders (item, Float) pairs by their float for kinds 0 and 1, and Animals by lowercased name for
 * any other kind; elements must match the kind, since each branch casts them.
 */
package app.ui.animals

import com.renmefen.app.data.models.Animal

class SortComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): kotlin.Int {
        return when (kind) {
            0, 1 -> compareValues((o1 as Pair<*, *>).second as Float, (o2 as Pair<*, *>).second as Float)
            else -> compareValues(
                (o1 as Animal).name.lowercase(),
                (o2 as Animal).name.lowercase()
            )
        }
    }
}
