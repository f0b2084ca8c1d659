package app.ui.routes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.Unit
import app.media.layout.AppSpacing

/**
 * Fixed gap item for the all-routes list, with height twice baseSpacing: a baseSpacing of 8.dp
 * gives 16.dp. It skips when slotNumber bits 0x11 equal 0x10 and the composer allows skipping.
 */
object AllRoutesSpacerItem : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, slotNumber: Int): Unit {
        if (slotNumber and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            Unit
        } else {
            if (isTraceInProgress()) traceEventStart(83642597, slotNumber, -1, "com.renmefen.app.ui.screens.routes.ComposableSingletons\$AllRoutesScreenKt.lambda-2.<anonymous> (AllRoutesScreen.kt:86)")
            Spacer(Modifier.height(AppSpacing.baseSpacing(composer) * 2), composer, 0)
            if (isTraceInProgress()) traceEventEnd()
            Unit
        }
    }
    
}
