package d

import androidx.activity.OnBackPressedCallback
import kotlin.jvm.internal.Lambda

class c_2(@JvmField val e: OnBackPressedCallback, @JvmField val f: Boolean) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // The setter stores the flag, then notifies the dispatcher that the enabled state changed.
        e.isEnabled = f
        return Unit
    }
}
