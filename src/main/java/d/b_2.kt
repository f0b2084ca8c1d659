package d

import java.util.UUID
import kotlin.jvm.internal.Lambda

class b_2(arity: Int, @JvmField val e: Int) : Lambda<Any?>(arity), () -> Any? {

    // The index selects which of the shared lambda bodies runs.
    override fun invoke(): Any? {
        return when (e) {
            // Index 0 yields a fresh random UUID string on every call; every other index yields
            // null.
            0 -> UUID.randomUUID().toString()
            1 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val f = b_2(0, 0)

        @JvmField
        val g = b_2(0, 1)

        @JvmField
        val h = b_2(0, 2)
    }
}
