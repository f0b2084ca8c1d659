/*
 * A single FlowCollector with three behaviours chosen by kind, casting source and target to what
 * that kind needs. Kind 0 grows a visible count by one page and ignores the emitted value. Kind 1
 * forwards values while a predicate holds and stops the flow at the first failure. Other kinds
 * store the first matching value in a Ref and then stop.
 */
package app.ui.animals

import androidx.compose.runtime.MutableIntState
import app.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector

internal class PagingCollector(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds the store-first-match behaviour, kind 2, with the predicate as source and the Ref as
     * target.
     */
    constructor(target: Ref.ObjectRef<Any?>, predicate: suspend (Any?) -> Boolean) : this(2, predicate, target)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val visible = target as MutableIntState
                val list = source as List<*>
                // Reveal the next page of items, up to the end of the list.
                if (visible.intValue < list.size) {
                    val pageSize = 24
                    // For example, with 50 items a count of 24 becomes 48 and then 50, after which
                    // further emits change nothing.
                    visible.intValue = min(visible.intValue + pageSize, list.size)
                }
            }
            1 -> {
                if ((source as suspend (Any?) -> Boolean).invoke(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            else -> {
                if ((source as suspend (Any?) -> Boolean).invoke(value)) {
                    val state = target as Ref.ObjectRef<Any?>
                    state.element = value
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
