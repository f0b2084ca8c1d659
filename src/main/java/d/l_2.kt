@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d

import c.u_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class l_2(
    @JvmField val a_3: m_2,
    @JvmField val b: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return l_2(a_3, b, completion as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Builds a new instance through create and runs it at once; the first argument is ignored.
        return (create(o, o1 as Continuation<*>) as l_2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result rethrows here, before the flag is stored or the listener runs.
        result.getOrThrow()
        val callback: u_2 = a_3
        // The flag is stored before the listener runs, so the listener reads the new value.
        callback.a = b

        // Notify the listener that the enabled state changed.
        val changedCallback = callback.c
        if (changedCallback != null) {
            @Suppress("UNCHECKED_CAST")
            (changedCallback as () -> Any?).invoke()
        }
        return Unit
    }
}
