// Stand-in for nativeloader.PrimitiveSet, the loader of the map SDK's native library (dgisfull), which is not
// in the tree. The native engine is not rebuilt: under Robolectric its functions are answered by the engine
// stand-in (stubs/test nativeengine), so there is no library to load and loadLibrary only logs.
package nativeloader

import android.content.Context
import android.util.Log

class PrimitiveSet {
    fun loadLibrary(context: Context) {
        log("No native library for %s: the engine stand-in answers its functions", context.packageName)
    }

    companion object {
        @JvmStatic
        fun log(format: String, vararg args: Any?) {
            Log.i("PrimitiveSet", String.format(format, *args))
        }
    }
}
