/*
 * About 1080 ms after entering composition, plays a one-shot three-pulse vibration, picking the
 * vibrator by API level and doing nothing on devices without one.
 */
package app.splash.effects

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
private fun VibrationEffectRunner(context: Context) {
    LaunchedEffect(Unit) {
        delay(1080L)

        // API 31 and later use VibratorManager's default vibrator; older releases use the
        // deprecated VIBRATOR_SERVICE, and either path may yield null.
        val haptic = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = context.getSystemService(VibratorManager::class.java)
            manager?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }

        haptic
            ?.takeIf { it.hasVibrator() }
            ?.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0, 18, 170, 25, 520, 38),
                    intArrayOf(0, 52, 0, 82, 0, 118),
                    -1,
                ),
            )
    }
}
