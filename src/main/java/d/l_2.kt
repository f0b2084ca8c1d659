/*
 * A two-argument suspend lambda that sets a callback's enabled state to the stored flag b. The
 * first argument is ignored, and the second supplies the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d

import androidx.activity.OnBackPressedCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class l_2(
    @JvmField val a_3: OnBackPressedCallback,
    @JvmField val b: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return l_2(a_3, b, completion as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // create builds a new instance bound to the given continuation, which runs at once with a
        // successful Unit result.
        return (create(o, o1 as Continuation<*>) as l_2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume throws here and leaves the callback unchanged.
        result.getOrThrow()
        // The setter stores the flag, then notifies the dispatcher that the enabled state changed.
        a_3.isEnabled = b
        return Unit
    }
}
