package d

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class d_2(
    @JvmField val f: Boolean,
    @JvmField val h: Function<*>,
    @JvmField val g: Int,
    @JvmField val e: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The index selects which composable is restarted.
        return when (e) {
            0 -> {
                // The lowest bit of g is always set on restart.
                B.k_2.b(f, h as () -> Any?, composer, g or 1)
                Unit
            }
            else -> {
                Z.a_2.b(f, h as (Any?, Any?) -> Any?, composer, g or 1)
                Unit
            }
        }
    }
}
