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
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner

/**
 * Defaults to null via b_2.h, so an unprovided local falls through to the view-tree lookup.
 */
private val a: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = b_2.h)

// Looks up the owner in the composition, then along the view tree, then in the context chain.
@OptIn(InternalComposeApi::class)
fun a(composer: Composer): OnBackPressedDispatcherOwner? {
    composer.startReplaceableGroup(-2068013981)
    var owner = composer.consume(a) as OnBackPressedDispatcherOwner?
    composer.startReplaceableGroup(1680121597)
    if (owner == null) {
        val view = composer.consume(LocalView)
        owner = view.findViewTreeOnBackPressedDispatcherOwner()
    }
    // Closes the inner group before the context fallback, so the two groups stay properly nested.
    composer.endReplaceableGroup()
    if (owner == null) {
        var context: Context? = composer.consume(LocalContext)
        while (true) {
            // Only wrappers are unwrapped: a context that is not a ContextWrapper ends the search
            // with null, even if it is an OnBackPressedDispatcherOwner.
            if (context is ContextWrapper) {
                if (context !is OnBackPressedDispatcherOwner) {
                    context = context.baseContext
                    continue
                }
            } else {
                context = null
            }
            owner = context as OnBackPressedDispatcherOwner?
            break
        }
    }
    composer.endReplaceableGroup()
    return owner
}
