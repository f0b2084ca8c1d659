// Stand-in for the native part of ML Kit's bundled barcode model (libbarhopper_v3.so, an Android library
// that can't load on the host): a Robolectric shadow of its JNI class, BarhopperV3, registered for every
// test in src/test/resources/robolectric.properties. All of ML Kit's Java code runs as it is; where it
// hands a camera frame to the native decoder, the frame's luminance is decoded for real by ZXing
// (com.google.zxing:core), and the result goes back in the decoder's own reply format, a serialized
// BarhopperResponse, which ML Kit turns into the Barcode list the app reads. Only QR codes are looked for.
package standin.barcode

import com.google.android.libraries.barhopper.BarhopperV3
import com.google.android.libraries.barhopper.RecognitionOptions
import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.qrcode.QRCodeReader
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(BarhopperV3::class)
class ShadowBarhopperV3 {
    /** Any non-zero handle: the Java side only checks that the native decoder was created. */
    @Implementation
    protected fun createNativeWithClientOptions(options: ByteArray): Long = 1L

    @Implementation
    protected fun closeNative(pointer: Long) {}

    /** A frame's luminance plane, one byte a pixel, rows of [width] bytes. */
    @Implementation
    protected fun recognizeBufferNative(
        pointer: Long,
        width: Int,
        height: Int,
        buffer: ByteBuffer,
        options: RecognitionOptions,
    ): ByteArray {
        val luminance = ByteArray(width * height)
        buffer.duplicate().apply { rewind() }.get(luminance)
        return response(decodeQr(luminance, width, height))
    }

    private fun decodeQr(luminance: ByteArray, width: Int, height: Int): String? = try {
        val source = PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: ReaderException) {
        null
    }

    /**
     * BarhopperResponse: 1 = the barcodes found, 2 = a status the reply must carry (0). Barcode: 1 =
     * format (9, QR code), 2 = raw bytes, 3 = raw value, 4 = value type (0, unknown).
     */
    private fun response(text: String?): ByteArray {
        val reply = ByteArrayOutputStream()
        if (text != null) {
            val barcode = ByteArrayOutputStream()
            barcode.varintField(1, 9)
            barcode.bytesField(2, text.toByteArray())
            barcode.bytesField(3, text.toByteArray())
            barcode.varintField(4, 0)
            reply.bytesField(1, barcode.toByteArray())
        }
        reply.varintField(2, 0)
        return reply.toByteArray()
    }

    private fun ByteArrayOutputStream.varint(value: Int) {
        var v = value
        while (v and 0x7F.inv() != 0) {
            write((v and 0x7F) or 0x80)
            v = v ushr 7
        }
        write(v)
    }

    private fun ByteArrayOutputStream.varintField(field: Int, value: Int) {
        varint(field shl 3)
        varint(value)
    }

    private fun ByteArrayOutputStream.bytesField(field: Int, bytes: ByteArray) {
        varint((field shl 3) or 2)
        varint(bytes.size)
        write(bytes)
    }
}
