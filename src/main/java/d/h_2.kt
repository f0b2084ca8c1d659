@file:JvmName("h_2")

package d

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import c.E_2
import c.F_2

/**
 * Defaults to null via b_2.h, so an unprovided local falls through to the view-tree lookup.
 */
@JvmField
val a: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = b_2.h)

// Looks up the owner in the composition, then along the view tree, then in the context chain.
@OptIn(InternalComposeApi::class)
fun a(composer: Composer): E_2? {
    composer.startReplaceableGroup(-2068013981)
    var owner = composer.consume(a) as E_2?
    composer.startReplaceableGroup(1680121597)
    if (owner == null) {
        val view = composer.consume(LocalView)
        owner = k5.l_2.W(k5.l_2.Z(k5.l_2.X(view, F_2.g), F_2.h)) as E_2?
    }
    // Closes the inner group before the context fallback, so the two groups stay properly nested.
    composer.endReplaceableGroup()
    if (owner == null) {
        var context: Context? = composer.consume(LocalContext)
        while (true) {
            // Only wrappers are unwrapped: a context that is not a ContextWrapper ends the search
            // with null, even if it is an E_2.
            if (context is ContextWrapper) {
                if (context !is E_2) {
                    context = context.baseContext
                    continue
                }
            } else {
                context = null
            }
            owner = context as E_2?
            break
        }
    }
    composer.endReplaceableGroup()
    return owner
}
