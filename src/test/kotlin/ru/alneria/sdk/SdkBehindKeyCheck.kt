package ru.alneria.sdk

import app.device.EmulatorDetector
import nativeengine.EngineContext
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the map SDK as a successful DGis.initialize would leave it. There is no SDK key, so initialize runs
 * the SDK's runtime set-up and is then refused by the key check; the context comes from the engine stand-in
 * and goes where DGis and the app keep it.
 */
fun openSdkBehindKeyCheck(app: android.content.Context): Context {
    runCatching { DGis.initialize(app) }
    val context = EngineContext.create(app)
    ReflectionHelpers.setStaticField(DGis::class.java, "sdkContext", context)
    EmulatorDetector.appContext = context
    return context
}

fun closeSdk() {
    DGis.deinitialize()
    EmulatorDetector.appContext = null
}
