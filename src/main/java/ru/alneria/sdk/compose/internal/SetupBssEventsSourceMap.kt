@file:JvmName("SetupBssEventsSourceMap")

package ru.alneria.sdk.compose.internal

import java.io.Closeable
import java.lang.reflect.Method
import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Global

/**
 * Calls the SDK's internal `Global.$setupBssEventsSourceFromSdk` via reflection and wraps the
 * returned guard object in a [Closeable].
 */
private val setupBssEventsSourceFromSdkMethod: Method by lazy {
    Global::class.java.getDeclaredMethod(
        "\$setupBssEventsSourceFromSdk",
        Context::class.java,
    )
}

/**
 * Each call makes a new guard, and the caller must close it.
 */
internal fun setupBssEventsSourceFromSdkViaReflection(): Closeable {
    // Null receiver because the method is static; the current context is read on every call.
    val guardObj = setupBssEventsSourceFromSdkMethod.invoke(null, DGis.context())
        ?: error("Returned null guard")

    // Tries close, then dispose, then release, each only if the previous one failed
    return Closeable {
        // The result is discarded, so close never throws; if all three methods fail the guard
        // stays open silently.
        runCatching { guardObj.javaClass.getMethod("close").invoke(guardObj) }
            .recoverCatching { guardObj.javaClass.getMethod("dispose").invoke(guardObj) }
            .recoverCatching { guardObj.javaClass.getMethod("release").invoke(guardObj) }
    }
}
