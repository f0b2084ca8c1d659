/*
 * Wraps a SurfaceTexture bound to a given texture name and sizes its buffers. Frame notifications
 * go through a wrapper that records a frame's arrival before calling the caller's listener on the
 * given Handler.
 */
package ru.alneria.sdk.androidauto

import android.graphics.SurfaceTexture
import android.graphics.SurfaceTexture.OnFrameAvailableListener
import android.os.Handler

internal class SurfaceTextureContainer(
    val textureId: Int,
    surfaceWidth: Int,
    surfaceHeight: Int,
    frameAvailableListener: OnFrameAvailableListener,
    frameAvailableListenerHandler: Handler,
) {
    /**
     * Set only from the frame callback and never cleared here.
     */
    var touched: Boolean = false
        private set

    val surfaceTexture: SurfaceTexture = SurfaceTexture(textureId)

    init {
        // Marks the texture as touched before forwarding the frame notification
        val onFrameAvailableListener = OnFrameAvailableListener {
            touched = true
            frameAvailableListener.onFrameAvailable(it)
        }
        surfaceTexture.setDefaultBufferSize(surfaceWidth, surfaceHeight)
        surfaceTexture.setOnFrameAvailableListener(
            onFrameAvailableListener,
            frameAvailableListenerHandler,
        )
    }
}
