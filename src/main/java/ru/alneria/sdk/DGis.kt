/*
 * Keeps one SDK context per process as shared state, with every read and change done under a
 * single lock. initialize loads the native runtime once per process: it sets up the logger, the
 * default executor and the global application context, then loads the libraries. It then creates a
 * context through Global and registers the low-memory handler. Later calls return that same
 * context until deinitialize releases it, and context() fails until initialize has succeeded.
 */
package ru.alneria.sdk

import android.content.pm.PackageManager

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeyFromAsset
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.platform.LogOptions
import ru.alneria.sdk.platform.LowMemoryHandler
import ru.alneria.sdk.platform.StorageOptions
import ru.alneria.sdk.platform.UiThreadExecutor
import ru.alneria.sdk.platform.VendorConfig
import nativeloader.PrimitiveSet

/**
 * Точка входа общей подсистемы SDK, [DGis.initialize]
 */
object DGis {
    /**
     * Null before the first initialize and after a successful deinitialize.
     */
    private var sdkContext: Context? = null
    private var lowMemoryHandler = LowMemoryHandler()
    private val lock = Any()
    /**
     * deinitialize never resets this flag, so a later initialize skips loading and only creates a
     * new context.
     */
    private var isRuntimeInitialized = false

    /**
     * Получить [Context], ожидается, что ранее был вызван [initialize].
     *
     * @return SDK контекст
     */
    @JvmStatic
    fun context(): Context = synchronized(lock) {
        sdkContext ?: throw RuntimeException("you need initialize DGis SDK first")
    }

    /**
     * Полная деинициализация SDK.
     */
    @JvmStatic
    fun deinitialize() = synchronized(lock) {
        try {
            sdkContext?.let {
                Global.`$releaseContext`(it)
            }
            // This is skipped if the release throws, so on failure the old context is kept and the
            // error is wrapped.
            sdkContext = null
        } catch (err: Exception) {
            throw IllegalStateException(
                "Failed to deinitialize SDK context",
                err
            )
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppInfo(context: android.content.Context): VendorAppInfo {
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)

        // The version string is versionName followed by versionCode in parentheses: name "2.1"
        // with code 7 gives "2.1(7)", and a null name gives "(7)".
        return VendorAppInfo(
            context.packageName,
            "${packageInfo.versionName ?: ""}(${packageInfo.versionCode})"
        )
    }

    /**
     * Изначальная инициализация SDK
     *
     * @param appContext Android контекст
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions = HttpOptions(),
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        vendorConfig: VendorConfig = VendorConfig(),
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        client: HttpClient? = null,
        driver: AudioDriver? = null,
        mapOptions: GlobalMapOptions = GlobalMapOptions(),
        storageOptions: StorageOptions = StorageOptions()
    ): Context = synchronized(lock) {
        // While a context exists, all arguments are ignored and the existing context is returned.
        if (sdkContext == null) {
            // Logger, executor and application context are set before the native libraries load.
            if (!isRuntimeInitialized) {
                Logger.init(logOptions)
                defaultExecutor = UiThreadExecutor
                globalApplicationContext = appContext
                val libraryLoader = PrimitiveSet()
                PrimitiveSet.log("Beginning load of %s...", "dgisfull-13.6.0")
                libraryLoader.loadLibrary(appContext)
                isRuntimeInitialized = true
            }
            sdkContext = Global.`$createContext`(
                appContext,
                getAppInfo(appContext),
                client,
                driver,
                httpOptions,
                storageOptions,
                logOptions,
                vendorConfig,
                keySource,
                dataCollectConsent,
                mapOptions
            )
            // This also runs on every re-creation after deinitialize.
            lowMemoryHandler.register(appContext)
        }
        // Not null here, because it either already existed or was just assigned.
        sdkContext!!
    }
}
