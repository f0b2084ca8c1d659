/*
 * Waits for taps in a pointer input scope, handing each tap to AuthBrandHeroRestart built from the
 * hold period, scope and callback.
 */
package app.ui.animals

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.TapGestureCoroutine(
    iconHoldPeriod: Long,
    onTapAction: ValueCallback,
) = detectTapGestures(onTap = AuthBrandHeroRestart(iconHoldPeriod, this, onTapAction))
