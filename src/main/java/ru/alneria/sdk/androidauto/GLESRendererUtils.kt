/*
 * Helpers for OpenGL ES setup: external-OES textures wrapped in SurfaceTextureContainers, a Bitmap
 * uploaded as a 2D texture, float arrays packed for GL, and shaders compiled and linked into a
 * program. Each helper reports failure by throwing an Exception, and most first release the GL
 * object they created. All GL calls act on the calling thread's current context, and glMakeShader
 * results are the inputs to glMakeProgram.
 */
package ru.alneria.sdk.androidauto

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20.*
import android.opengl.GLUtils
import android.os.Handler
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Generates count texture names in one call and wraps each in a SurfaceTextureContainer sized
 * width by height, with frame callbacks run on the given Handler. It then gives each texture
 * clamp-to-edge wrapping and linear filtering.
 */
internal fun glCreateSurfaceTextures(
    width: Int,
    height: Int,
    count: Int,
    frameAvailableListener: SurfaceTexture.OnFrameAvailableListener,
    frameAvailableListenerHandler: Handler,
): List<SurfaceTextureContainer> {
    val textureIds = IntArray(count)
    val result = ArrayList<SurfaceTextureContainer>()

    glGenTextures(count, textureIds, 0)

    for (i in 0..<count) {
        // Zero is never a valid texture name, so if any slot holds it, all count generated names
        // are deleted before throwing.
        if (textureIds[i] == 0) {
            glDeleteTextures(count, textureIds, 0)
            throw Exception("glGenTextures")
        }

        val externalSurfaceTexture = SurfaceTextureContainer(
            textureId = textureIds[i],
            surfaceWidth = width,
            surfaceHeight = height,
            frameAvailableListener = frameAvailableListener,
            frameAvailableListenerHandler = frameAvailableListenerHandler,
        )
        result.add(externalSurfaceTexture)

        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[i])
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
    }

    // Unbinds so later calls cannot change the last configured texture by accident.
    glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

    return result
}

/**
 * Create texture from bitmap
 */
internal fun glCreateTexture(bitmap: Bitmap): Int {
    val textures = IntArray(1)
    glGenTextures(1, textures, 0)
    val textureId = textures[0]

    if (textureId == 0) {
        throw Exception("glGenTextures")
    }

    // We are working with 2d texture
    glBindTexture(GL_TEXTURE_2D, textureId)

    // minimisation & magnifying mode for texture: linear interpolation mode
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)

    // If the upload fails, the new name is deleted so it does not leak, and the finally block
    // unbinds on both paths.
    try {
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0)
    } catch (e: Exception) {
        glDeleteTextures(1, textures, 0)
        throw e
    } finally {
        glBindTexture(GL_TEXTURE_2D, 0)
    }

    return textures[0]
}

internal fun makeDirectByteBuffer(array: FloatArray): ByteBuffer {
    // Four bytes per float, so an 8-element array takes 32 bytes.
    val directByteBuffer = ByteBuffer.allocateDirect(4 * array.size)
    // Native byte order lets GL read the floats as the device stores them.
    directByteBuffer.order(ByteOrder.nativeOrder())
    val floatBuffer = directByteBuffer.asFloatBuffer()
    floatBuffer.put(array)
    floatBuffer.position(0)
    return directByteBuffer
}

/**
 * glGetError returns 0 when no error flag is set; otherwise the code is shown in hex, so
 * GL_INVALID_VALUE (0x501) gives "operation: 501".
 */
internal fun glCheckError(operation: String) {
    val errorMessage = glGetError()
    if (errorMessage != 0) {
        throw Exception("$operation: ${Integer.toHexString(errorMessage)}")
    }
}

internal fun glMakeShader(type: Int, sourceTxt: String): Int {
    val shaderId = glCreateShader(type)
    if (shaderId == 0) throw Exception("glCreateShader type=$type")
    glShaderSource(shaderId, sourceTxt)
    glCheckError("glShaderSource type=$type")
    glCompileShader(shaderId)
    val compiled = IntArray(1)
    glGetShaderiv(shaderId, GL_COMPILE_STATUS, compiled, 0)
    // A zero status means compilation failed; the info log is read before the shader is deleted,
    // since deleting it first would lose the log.
    if (compiled[0] == 0) {
        val message = glGetShaderInfoLog(shaderId)
        glDeleteShader(shaderId)
        throw Exception("glCompileShader type=$type: $message")
    }
    return shaderId
}

internal fun glMakeProgram(vertexShaderId: Int, fragmentShaderId: Int): Int {
    val programId = glCreateProgram()
    if (programId == 0) throw Exception("glCreateProgram")
    glAttachShader(programId, vertexShaderId)
    glCheckError("glAttachShader (vertexShader)")
    glAttachShader(programId, fragmentShaderId)
    glCheckError("glAttachShader (fragmentShader)")
    glLinkProgram(programId)
    val linkStatus = IntArray(1)
    glGetProgramiv(programId, GL_LINK_STATUS, linkStatus, 0)
    // Same pattern as shader compilation: the log is fetched, then the program is deleted, so a
    // failed link leaves no program object.
    if (linkStatus[0] == 0) {
        val message = glGetProgramInfoLog(programId)
        glDeleteProgram(programId)
        throw Exception("glLinkProgram: $message")
    }
    return programId
}
