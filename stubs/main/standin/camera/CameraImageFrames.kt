// Stand-in for the camera's sensor output: the frames of the stand-in camera (StandInCamera.kt). Each
// frame is the image file that the setting "camera.image" (a Java system property: -Dcamera.image=<file>
// on the command line, or System.setProperty in a test) names, centred on a white 640x480 field and
// delivered in the camera's own format, YUV_420_888, ten times a second while the camera is open. With no
// file named (or one that is not an image), the frames are plain white, as from a camera facing a blank wall.
package standin.camera

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.util.Log
import android.view.Surface
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object CameraImageFrames : ImageReaderProxyProvider {
    /** The setting that names the image file the camera sees. */
    const val SETTING = "camera.image"

    /** Set by the stand-in camera while it has its use cases attached. */
    @Volatile
    internal var cameraOpen = false

    private var decoded: Pair<String, ByteArray>? = null

    override fun newInstance(width: Int, height: Int, format: Int, queueDepth: Int, usage: Long): ImageReaderProxy =
        FrameReader(width, height, format, queueDepth)

    /** The luminance of the current scene: the named image, centred and scaled to fit, on white. */
    @Synchronized
    internal fun luminance(width: Int, height: Int): ByteArray {
        val path = System.getProperty(SETTING)
        decoded?.let { (p, bytes) -> if (p == path && bytes.size == width * height) return bytes }
        val y = ByteArray(width * height) { 0xFF.toByte() }
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        if (path != null && bitmap == null) Log.w("StandInCamera", "$SETTING: not an image file: $path")
        if (bitmap != null) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // Whole-number enlargement keeps the image's edges sharp; larger images are shrunk to fit.
            val fit = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            val scale = if (fit >= 1f) kotlin.math.floor(fit) else fit
            val w = (bitmap.width * scale).toInt()
            val h = (bitmap.height * scale).toInt()
            val left = (width - w) / 2
            val top = (height - h) / 2
            for (row in 0 until h) for (col in 0 until w) {
                val c = pixels[(row / scale).toInt() * bitmap.width + (col / scale).toInt()]
                val lum = (((c shr 16) and 0xFF) * 299 + ((c shr 8) and 0xFF) * 587 + (c and 0xFF) * 114) / 1000
                y[(top + row) * width + left + col] = lum.toByte()
            }
        }
        decoded = (path ?: "") to y
        return y
    }
}

/** The reader ImageAnalysis takes its frames from, in place of the framework's ImageReader. */
internal class FrameReader(
    private val width: Int,
    private val height: Int,
    private val format: Int,
    private val maxImages: Int,
) : ImageReaderProxy {
    private val queued = ArrayDeque<FrameProxy>()
    private var outstanding = 0
    private var listener: ImageReaderProxy.OnImageAvailableListener? = null
    private var listenerExecutor: Executor? = null
    private var sensor: ScheduledExecutorService? = null
    private val output by lazy { Surface(SurfaceTexture(0)) }

    @Synchronized
    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        this.listener = listener
        listenerExecutor = executor
        if (sensor == null) {
            sensor = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in camera").apply { isDaemon = true } }
                .also { it.scheduleWithFixedDelay(::capture, 0, 100, TimeUnit.MILLISECONDS) }
        }
    }

    @Synchronized
    override fun clearOnImageAvailableListener() {
        listener = null
        listenerExecutor = null
    }

    private fun capture() {
        val frame: FrameProxy
        val target: ImageReaderProxy.OnImageAvailableListener
        val executor: Executor
        synchronized(this) {
            target = listener ?: return
            executor = listenerExecutor ?: return
            // A camera stalls when every buffer is still held by its reader's user.
            if (!CameraImageFrames.cameraOpen || outstanding >= maxImages) return
            frame = FrameProxy(this, width, height, CameraImageFrames.luminance(width, height))
            queued.addLast(frame)
            outstanding++
        }
        executor.execute { target.onImageAvailable(this) }
    }

    @Synchronized
    internal fun released() {
        outstanding--
    }

    override fun acquireLatestImage(): ImageProxy? {
        val stale: List<FrameProxy>
        val latest: FrameProxy?
        synchronized(this) {
            latest = queued.removeLastOrNull()
            stale = queued.toList()
            queued.clear()
        }
        stale.forEach { it.close() }
        return latest
    }

    @Synchronized
    override fun acquireNextImage(): ImageProxy? = queued.removeFirstOrNull()

    override fun close() {
        val stale: List<FrameProxy>
        synchronized(this) {
            sensor?.shutdownNow()
            sensor = null
            listener = null
            stale = queued.toList()
            queued.clear()
        }
        stale.forEach { it.close() }
    }

    override fun getHeight(): Int = height
    override fun getWidth(): Int = width
    override fun getImageFormat(): Int = format
    override fun getMaxImages(): Int = maxImages
    override fun getSurface(): Surface = output
}

/** One YUV_420_888 frame: the luminance plane of the scene and neutral chroma planes. */
internal class FrameProxy(
    private val reader: FrameReader,
    private val width: Int,
    private val height: Int,
    luminance: ByteArray,
) : ImageProxy {
    private val captureTime = System.nanoTime()
    private val planes = arrayOf(
        FramePlane(luminance, width),
        FramePlane(ByteArray(width / 2 * (height / 2)) { 0x80.toByte() }, width / 2),
        FramePlane(ByteArray(width / 2 * (height / 2)) { 0x80.toByte() }, width / 2),
    )
    private var cropRect = Rect(0, 0, width, height)
    private var closed = false

    private val image = object : Image() {
        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getWidth(): Int = this@FrameProxy.width
        override fun getHeight(): Int = this@FrameProxy.height
        override fun getTimestamp(): Long = captureTime
        override fun getTransform(): Int = 0
        override fun getScalingMode(): Int = 0
        override fun getPlanes(): Array<Image.Plane> = this@FrameProxy.planes.map { it.mediaPlane }.toTypedArray()
        override fun close() = this@FrameProxy.close()
    }

    private val info = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp(): Long = captureTime
        override fun getRotationDegrees(): Int = 0
        override fun getSensorToBufferTransformMatrix(): Matrix = Matrix()
        override fun populateExifData(exifBuilder: ExifData.Builder) {
            exifBuilder.setOrientationDegrees(0)
        }
    }

    override fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
        }
        reader.released()
    }

    override fun getCropRect(): Rect = cropRect
    override fun setCropRect(rect: Rect?) {
        cropRect = rect ?: Rect(0, 0, width, height)
    }
    override fun getFormat(): Int = ImageFormat.YUV_420_888
    override fun getHeight(): Int = height
    override fun getWidth(): Int = width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*planes)
    override fun getImageInfo(): ImageInfo = info
    override fun getImage(): Image = image
}

internal class FramePlane(bytes: ByteArray, private val rowStride: Int) : ImageProxy.PlaneProxy {
    // Camera buffers are direct buffers.
    private val buffer: ByteBuffer = ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.rewind() }

    val mediaPlane = object : Image.Plane() {
        override fun getRowStride(): Int = this@FramePlane.rowStride
        override fun getPixelStride(): Int = 1
        override fun getBuffer(): ByteBuffer = this@FramePlane.buffer
    }

    override fun getRowStride(): Int = rowStride
    override fun getPixelStride(): Int = 1
    override fun getBuffer(): ByteBuffer = buffer
}
