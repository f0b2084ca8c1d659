package d

import c.u_2
import kotlin.jvm.internal.Lambda

class c_2(@JvmField val e: e_2, @JvmField val f: Boolean) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        val callback: u_2 = e
        // The flag is stored before the listener runs, so the listener reads the new value.
        callback.a = f

        // Notify the listener that the enabled state changed.
        val changedCallback = callback.c
        if (changedCallback != null) {
            @Suppress("UNCHECKED_CAST")
            (changedCallback as () -> Any?).invoke()
        }
        return Unit
    }
}
