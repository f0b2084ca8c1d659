/*
 * Holds one constructor value, kind, that picks which branch of the secondary constructor, d and g
 * runs. The other overrides return fixed values, read the platform codec list or the
 * elapsed-realtime clock, or do nothing. The companion object turns input into F5.o_2 values in
 * four ways: UTF-8 text, even-length hex, Base64 in the standard or URL-safe alphabet (null when
 * malformed), or a copied byte array.
 */
package app.factory

import app.util.ExecutorWrapper
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.SystemClock
import java.io.Serializable
import java.security.Provider
import java.util.concurrent.Executors
import javax.crypto.KeyAgreement
import javax.crypto.Mac

/**
 * kind is the only field; it never changes after construction and is read only by d, g and the
 * secondary constructor.
 */
class ComponentFactory(
    val kind: Int,
) :
    E3.j_2,
    I2.b_2,
    H1.g_2,
    N2.a_2,
    G3.d_2,
    Y1.e_2,
    androidx.car.app.messaging.model.b_2,
    O0.b_2,
    d1.u_2,
    n1.n_2 {
        companion object {
        
            
            /**
             * Encodes as UTF-8, so ASCII takes one byte per character while a character such as
             * 'é' takes two.
             */
            @JvmStatic
            fun encodeUtf8(
                c: String,
            ): F5.o_2 {
            
                val bytes =
                    c.toByteArray(Charsets.UTF_8)
            
                // the source string is cached on the result
                return F5.o_2(
                    bytes,
                ).apply {
                    this.c = c
                }
            }
        
            
            /**
             * Each pair of characters becomes one byte, so 2n characters yield n bytes and an
             * empty string yields an empty array; an odd length makes require throw
             * IllegalArgumentException before any decoding.
             */
            @JvmStatic
            fun decodeHex(
                s: String,
            ): F5.o_2 {
                
                require(
                    s.length %
                            2 == 0,
                ) {
                    
                    "Unexpected hex string: $s"
                    
                }
                
                var index = 0
                
                val result =
                    ByteArray(
                        s.length / 2,
                    )
                
                while (
                    index <
                    result.size
                ) {
                
                    // The first character of each pair goes through G5.b_2.a and supplies the high
                    // four bits of the byte.
                    val d1 =
                        G5.b_2.a(
                            s[index * 2],
                        )
                
                    val d2 =
                        G5.b_2.a(
                            s[index * 2 + 1],
                        )
                
                    // For d1 10 and d2 15 the sum is 160 + 15 = 175, which toByte stores as -81.
                    result[index] =
                        (
                            (
                                d1 shl 4
                            ) + d2
                        ).toByte()
                
                    index++
                }
                
                return F5.o_2(
                    result,
                )
            }
        
            
            /**
             * Accepts both the standard (+, /) and URL-safe (-, _) alphabets and skips whitespace
             * anywhere, but returns null for any other character, including an '=' that is not
             * part of the trailing run.
             */
            @JvmStatic
            fun decodeBase64(
                s: String,
            ): F5.o_2? {
            
                // trailing padding and whitespace are ignored
                var limit =
                    s.length
            
                // Scanning back from the end stops at the first other character, so for "TWE=\n"
                // limit ends at 3.
                while (
                    limit > 0
                ) {
                
                    when (
                        s[limit - 1]
                    ) {
                    
                        '=',
                        '\n',
                        '\r',
                        ' ',
                        '\t',
                        ->
                            limit--
                    
                        else ->
                            break
                    }
                }
            
                // limit * 6 / 8 is exact when the input has no inner whitespace: 4 characters give
                // 3 bytes, 3 give 2, 2 give 1. Inner whitespace also counts toward limit, so the
                // array can come out too large and is trimmed at the end. Long arithmetic keeps
                // the product from overflowing Int.
                val out =
                    ByteArray(
                        (
                            (
                                limit *
                                        6L
                            ) / 8L
                        ).toInt(),
                    )
            
                var outLen = 0
                // Takes six bits per character. Older bits are pushed past bit 23 and are never
                // read, because only bits 0 to 23 are turned into bytes.
                var word = 0
                // Counts decoded characters; every fourth one completes 24 bits.
                var bitCount = 0
                var index = 0
            
                while (
                    true
                ) {
                
                    if (
                        index < limit
                    ) {
                    
                        // Maps the alphabet onto 0..63: 'a' is 97 - 71 = 26 and '0' is 48 + 4 =
                        // 52.
                        val bits =
                            when (
                                val char =
                                    s[index]
                            ) {
                            
                                in 'A'..'Z' ->
                                    char - 'A'
                            
                                in 'a'..'z' ->
                                    char - 'G'
                            
                                in '0'..'9' ->
                                    char.code + 4
                            
                                '+',
                                '-',
                                ->
                                    62
                            
                                '/',
                                '_',
                                ->
                                    63
                            
                                '\n',
                                '\r',
                                ' ',
                                '\t',
                                ->
                                    {
                                        // Whitespace advances the index without touching word or
                                        // bitCount.
                                        index++
                                        continue
                                    }
                            
                                else ->
                                    return null
                            }
                    
                        word =
                            word shl 6 or
                                    bits
                    
                        // After each fourth character, word's low 24 bits hold three whole bytes,
                        // written high to low. For example, "TWFu" gives 77, 97, 110.
                        bitCount++
                        if (
                            bitCount %
                            4 == 0
                        ) {
                        
                            out[outLen++] =
                                (word shr 16)
                                    .toByte()
                        
                            out[outLen++] =
                                (word shr 8)
                                    .toByte()
                        
                            out[outLen++] =
                                word.toByte()
                        }
                    
                        index++
                        continue
                    }
                
                    // Reached once every character is consumed; the number of leftover characters
                    // decides the tail.
                    when (
                        bitCount %
                        4
                    ) {
                    
                        // A single leftover character carries only six bits, too few for a byte,
                        // so the input is rejected.
                        1 ->
                            return null
                    
                        // Two characters hold 12 bits. Shifting left by 12 places them at bits 12
                        // to 23, and shr 16 keeps their top eight as one byte, so "TW" yields 77.
                        2 -> {
                        
                            out[outLen++] =
                                (
                                    word shl 12
                                )
                                    .shr(16)
                                    .toByte()
                        }
                    
                        // Three characters hold 18 bits. One more 6-bit shift fills 24, from which
                        // two bytes are taken, so "TWE" yields 77, 97.
                        3 -> {
                        
                            word =
                                word shl 6
                        
                            out[outLen++] =
                                (word shr 16)
                                    .toByte()
                        
                            out[outLen++] =
                                (word shr 8)
                                    .toByte()
                        }
                    }
                
                    break
                }
            
                // A copy is made only when inner whitespace left unused slots in out.
                return F5.o_2(
                    if (outLen == out.size) out else out.copyOf(
                        newSize =
                            outLen,
                    ),
                )
            }
        
            /**
             * copyOfRange gives the result its own array, so later writes to bs do not change it.
             */
            @JvmStatic
            fun fromBytes(
                bs: ByteArray,
            ): F5.o_2 {
                val length = bs.size
                F5.b_2.e(bs.size.toLong(), 0L, length.toLong())
                return F5.o_2(bs.copyOfRange(0, length))
            }
        }

    /**
     * The primary constructor runs first, so kind is set before registration. Kind 28 registers
     * t.F_2 through registry.j, and any other kind registers t.f_2 through registry.k.
     */
    constructor(
        registry: i1.d_2,
        kind: Int,
    ) : this(kind) {
        when (kind) {
            28 -> {
                registry.j(t.F_2::class.java)
            }
            else -> {
                registry.k(t.f_2::class.java)
            }
        }
    }

    override fun a(): n1.x_2 = n1.p_2(-9223372036854775807L)

    /**
     * Valid indexes run from 0 to i() - 1, where i() is MediaCodecList's codec count.
     */
    override fun b(index: Int): MediaCodecInfo? = MediaCodecList.getCodecInfoAt(index)

    override fun c(code: Int, payload: Serializable?) {}

    /**
     * Kind 2 yields a KeyAgreement and every other kind a Mac. With a null provider, the
     * highest-priority installed provider that supports algorithm is chosen. An unsupported
     * algorithm throws NoSuchAlgorithmException.
     */
    override fun d(algorithm: String, provider: Provider?): Any? {
        return when (kind) {
                        2 ->
                                       if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
            else ->       if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
        }
    }

    /**
     * Milliseconds since boot, including deep sleep and unaffected by wall-clock changes.
     */
    override fun e(): Long = SystemClock.elapsedRealtime()

    /**
     * True only for the exact pair "secure-playback" and "video/avc"; capabilities is never read,
     * and h answers false for every feature.
     */
    override fun f(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = "secure-playback" == feature && "video/avc" == mimeType

    /**
     * Only kinds 10 and 11 ignore otherCleaner. Kind 12 and every other kind dereference it with
     * !!, so a null argument throws NullPointerException, and the fallback branch also throws
     * ClassCastException if the lookup is not a Context.
     */
    override fun g(otherCleaner: G3.u_2?): Any? {
        return when (kind) {
            10 -> R3.i()
            11 -> {
                val cleaner = R3.a_2()
                val cleanupAction = G0.p_2(1)
                val queue = cleaner.a
                val refs = cleaner.b
                // The ref added here is built over the same queue and refs that the worker thread
                // receives, so the cleaner and the worker share both.
                refs.add(R3.m_2(cleaner, queue, refs, cleanupAction))
                // the queue is drained on a background daemon thread
                val worker = C.e_2(6, queue, refs)
                val thread = Thread(worker, "MlKitCleaner")
                // Being a daemon, the thread does not keep the JVM running once every non-daemon
                // thread has ended.
                thread.isDaemon = true
                thread.start()
                cleaner
            }
            12 -> {
                val monitoringClient = otherCleaner!!.A(P3.a_2::class.java)
                Q3.c_2(monitoringClient)
            }
            else -> {
                R3.l_2(otherCleaner!!.s(Context::class.java) as Context)
            }
        }
    }

    /**
     * Each call creates a new single-thread executor, so callers never share one.
     */
    override fun get(): Any? = ExecutorWrapper(Executors.newSingleThreadExecutor(), 1)

    override fun h(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false

    override fun i(): Int = MediaCodecList.getCodecCount()

    /**
     * c, j, k and l are no-ops, while m, n and p return fixed results; p builds a new n1.k_2 on
     * every call, whatever id and type are.
     */
    override fun j(value: Long) {}

    override fun k() {}

    override fun l(source: n1.x_2?) {}

    override fun m(input: n1.i?): Long = -1L

    override fun n(): Boolean = false

    override fun p(id: Int, type: Int): n1.C_2? = n1.k_2()

}
