package ru.alneria.sdk.compose.map.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapView

class MapViewInternal : MapView {
    /**
     * Being a set, the same lambda instance added twice is queued only once.
     */
    val readyMapCallbacks = mutableSetOf<(Map) -> Unit>()

    constructor(context: Context) : super(context)

    constructor(context: Context, map: Map) : super(context, map)

    constructor(context: Context, options: MapOptions) : super(context, options)

    constructor(context: Context, map: Map, options: MapOptions) : super(
        context, map, options
    )

    fun getMap(callback: (Map) -> Unit) {
        readyMapCallbacks.add(callback)
    }

    internal fun hideCopyright(hide: Boolean) {
        try {
            // MapView.hideCopyright is not public, so it is called through reflection
            val hideMethod = MapView::class.java.getDeclaredMethod("hideCopyright", Boolean::class.java)
            hideMethod.setAccessible(true)
            hideMethod.invoke(this@MapViewInternal, hide)
        } catch (_: Exception){
            // we allow this operation to fail
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Handler(Looper.getMainLooper()).post {
            getMapAsync { map ->
                readyMapCallbacks.forEach { it(map) }
                readyMapCallbacks.clear()
            }
        }
    }
}
