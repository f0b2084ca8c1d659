/*
 * A three-argument suspend lambda that sets a shared boolean flag to true. The first two arguments
 * are ignored, and the third supplies the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class j_2(
    @JvmField val a_3: Ref.BooleanRef,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return j_2(a_3, o2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume throws here, before the flag is set.
        result.getOrThrow()
        a_3.element = true
        return Unit
    }
}
