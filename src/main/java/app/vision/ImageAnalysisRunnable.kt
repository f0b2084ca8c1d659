/*
 * Runs one camera analysis step. If the analyzer is still attached, it wraps the frame with
 * rotation metadata, turns its media image into a detector input, submits that input to the
 * detector and chains result mapping and listeners onto the task. The completer is resolved with
 * null as soon as the work is handed off, not when detection finishes; results reach ResultHandler
 * and the frame wrapper only through task listeners. A detached analyzer fails the completer
 * instead, and a frame without a media image is closed at once.
 */
package app.vision

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.os.SystemClock
import app.futures.ResultCompleter
import app.listeners.TaskListener
import app.mldetect.DetectorCore
import app.mlerror.DetectionException
import app.mlinput.VisionInput
import app.mlrun.DetectCallable
import app.results.ResultHandler
import app.tasklink.ResultMapper
import app.util.IllegalReasonException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.l_2
import java.nio.Buffer

class ImageAnalysisRunnable(
    val analyzer: ImageAnalyzer,
    val frame: ImageProxy,
    val transformMatrix: Matrix,
    val image: ImageProxy,
    val sourceCrop: Rect,
    val cameraSource: TaskListener,
    val completer: ResultCompleter
) : Runnable {

    override fun run() {
        if (analyzer.isAttached) {
            // When output rotation is enabled the frame is marked as needing no rotation;
            // otherwise the analyzer's relative rotation is passed on.
            val metadata = FrameMetadata(
                frame.imageInfo.tagBundle,
                frame.imageInfo.timestamp,
                if (analyzer.outputRotationEnabled) 0 else analyzer.relativeRotation,
                transformMatrix
            )
            val wrapped = Frame(image, null, metadata)
            if (!sourceCrop.isEmpty) {
                val cropRect = Rect(sourceCrop)
                if (!cropRect.intersect(0, 0, wrapped.width, wrapped.height)) {
                    cropRect.setEmpty()
                }
                synchronized(wrapped.lock) {
                }
            }
            val detectorHolder = cameraSource.target as l_2
            val mediaImage = wrapped.proxy.image
            if (mediaImage != null) {
                val rotation = wrapped.metadata.rotationDegrees
                // Taken before conversion and later passed to zzmu.zza along with the format,
                // size, byte count and rotation.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                Preconditions.checkNotNull(mediaImage, "Please provide a valid image")
                VisionInput.checkRotation(rotation)
                // Formats 256 and 35 are the Android JPEG and YUV_420_888 codes named in the
                // message, and any other format throws here.
                Preconditions.checkArgument(
                    mediaImage.format == 256 || mediaImage.format == 35,
                    "Only JPEG and YUV_420_888 are supported now"
                )
                val planes = mediaImage.planes
                val input: VisionInput
                val limit: Int
                // For JPEG the byte count is the buffer limit of the single plane. The input is a
                // decoded bitmap that is already rotated, so a 640x480 image at 90 degrees becomes
                // a 480x640 input.
                if (mediaImage.format == 256) {
                    limit = mediaImage.planes[0].buffer.limit()
                    Preconditions.checkArgument(mediaImage.format == 256, "Only JPEG is supported now")
                    val jpegPlanes = mediaImage.planes
                    if (jpegPlanes == null || jpegPlanes.size != 1) {
                        throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                    }
                    // The buffer is rewound before reading, so remaining covers the whole JPEG
                    // even if it was read earlier.
                    val buffer = jpegPlanes[0].buffer
                    (buffer as Buffer).rewind()
                    val remaining = buffer.remaining()
                    val bytes = ByteArray(remaining)
                    buffer.get(bytes)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                    val width = bitmap.width
                    val height = bitmap.height
                    val rotated: Bitmap
                    if (rotation == 0) {
                        rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                    } else {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                    }
                    input = VisionInput(rotated)
                } else {
                    // The YUV planes are rewound too. The media image is then passed unrotated,
                    // together with its rotation.
                    for (plane in planes) {
                        if (plane.buffer != null) {
                            (plane.buffer as Buffer).rewind()
                        }
                    }
                    input = VisionInput(mediaImage, mediaImage.width, mediaImage.height, rotation)
                    // Estimates the YUV 4:2:0 size from the luma plane; for example, a limit of
                    // 307200 gives 460800.
                    limit = mediaImage.planes[0].buffer.limit() * 3 / 2
                }
                zzmu.zza(
                    zzms.zzb("vision-common"),
                    mediaImage.format,
                    5,
                    elapsedRealtime,
                    mediaImage.height,
                    mediaImage.width,
                    limit,
                    rotation
                )
                val detector = detectorHolder.c as DetectorCore
                // Holding the detector's lock keeps the closed check and the submission together.
                // A closed detector yields a failed task with code 14, and an input under 32
                // pixels on either side, such as 20x480, fails with code 3.
                val task = synchronized(detector) {
                    Preconditions.checkNotNull(input, "InputImage can not be null")
                    if (detector.isClosed.get()) {
                        Tasks.forException(DetectionException("This detector is already closed!", 14))
                    } else if (input.width >= 32 && input.height >= 32) {
                        detector.taskQueue.submit(
                            detector.executor,
                            DetectCallable(detector, input),
                            detector.cancellationSource.token
                        )
                    } else {
                        Tasks.forException(DetectionException("InputImage width and height should be at least 32!", 3))
                    }
                }
                // Maps the detections using the input's width and height, which for JPEG are those
                // of the rotated bitmap.
                val mapped = task.onSuccessTask(ResultMapper(detector, input.width, input.height))
                val handler = ResultHandler(detectorHolder, 2)
                mapped.addOnSuccessListener(TaskListener(handler, 0))
                    .addOnCompleteListener(TaskListener(wrapped, 1))
            } else {
                wrapped.close()
            }
            // Reached whether the submission succeeded or produced a failed task.
            completer.set(null)
            return
        }
        completer.setException(IllegalReasonException("ImageAnalysis is detached"))
    }
}
