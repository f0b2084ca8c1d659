package app.device

import android.os.Build
import ru.alneria.sdk.Context

/**
 * Detects an emulator from standard Build signals and holds the shared 2GIS SDK context.
 */
object EmulatorDetector {
    /**
     * Evaluated once, on first access to the object; later reads reuse this value.
     */
    val isEmulator: Boolean = detectEmulator()

    /** Guards the one-time map SDK initialization in RenmeFenApplication. */
    val lock = Any()

    @Volatile
    var appContext: Context? = null

    @Volatile
    var cachedFlag: Boolean = false

    /** Перевіряє відбиток збірки, модель і апаратну платформу на ознаки емулятора. */
    private fun detectEmulator(): Boolean {
        val fingerprint = Build.FINGERPRINT
        // Any one matching signal is enough; the checks stop at the first hit.
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator", ignoreCase = true)) {
            return true
        }
        val model = Build.MODEL
        if (model.contains("Emulator", ignoreCase = true) || model.contains("Android SDK built for", ignoreCase = true)) {
            return true
        }
        val hardware = Build.HARDWARE
        // Goldfish and ranchu are the emulator hardware names.
        return hardware.contains("goldfish", ignoreCase = true) || hardware.contains("ranchu", ignoreCase = true)
    }
}
