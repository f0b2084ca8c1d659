// Stand-in for the map SDK's platform package (not in the tree): the options DGis.initialize passes to the
// engine (HttpOptions, LogOptions, VendorConfig, KeySource, StorageOptions), the HttpClient and AudioDriver
// hooks, the executors of the SDK's callbacks and the low-memory hook.
package ru.alneria.sdk.platform

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

enum class LogLevel { VERBOSE, INFO, WARNING, ERROR, FATAL, OFF }

data class LogOptions(val level: LogLevel)

class HttpOptions

class VendorConfig

class StorageOptions

/** Where the engine reads the SDK key from. */
class KeySource(val asset: KeyFromAsset)

/** The key file in the app's assets. */
class KeyFromAsset(val path: String)

/** Hook through which an app may run the SDK's HTTP requests itself. */
interface HttpClient

/** Hook through which an app may play the SDK's sounds itself. */
interface AudioDriver

/** Runs the SDK's callbacks on the main thread, later. */
object UiThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Runs the SDK's callbacks on the main thread, at once when called there. */
object DirectUiThreadExecutor : Executor {
    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else UiThreadExecutor.execute(command)
    }
}

/** Tells the engine when the system runs low on memory. */
class LowMemoryHandler : ComponentCallbacks2 {
    private var registered: Context? = null

    fun register(context: Context) {
        if (registered == null) {
            context.registerComponentCallbacks(this)
            registered = context
        }
    }

    override fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) _onLowMemory()
    }

    override fun onLowMemory() = _onLowMemory()

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    private external fun _onLowMemory()
}

/** The sound of the SDK's voice messages in a context. */
class AudioSettings(handle: Long) : ru.alneria.sdk.NativeObject(handle) {
    var mute: Boolean
        get() = _mute()
        set(value) = _setMute(value)

    /** Volume in percent. */
    var volume: Int
        get() = _volume()
        set(value) = _setVolume(value)

    private external fun _mute(): Boolean
    private external fun _setMute(mute: Boolean)
    private external fun _volume(): Int
    private external fun _setVolume(volume: Int)

    companion object {
        @JvmStatic
        operator fun get(context: ru.alneria.sdk.Context): AudioSettings? = _get(context)

        @JvmStatic
        private external fun _get(context: ru.alneria.sdk.Context): AudioSettings?
    }
}
