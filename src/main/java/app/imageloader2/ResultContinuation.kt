/*
 * Keeps the suspended state of Dimension.awaitStarted. On resume it stores the result, sets the
 * top bit of label and calls awaitStarted again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloader2

import androidx.lifecycle.o_2
import app.vision.Dimension
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.D_2

class ResultContinuation(
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    var scope: o_2? = null
    var dispatcherHolder: D_2? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return Dimension.awaitStarted(null, this)
    }
}
