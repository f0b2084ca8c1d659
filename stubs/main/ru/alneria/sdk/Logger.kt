// Stand-in for the map SDK's Logger (not in the tree): writes the SDK's messages to android.util.Log at the
// level that DGis.initialize passes in its LogOptions, using the tree's LoggerKt level mapping.
package ru.alneria.sdk

import android.util.Log
import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.platform.LogOptions

object Logger {
    private var level = LogLevel.WARNING

    fun init(options: LogOptions) {
        level = options.level
    }

    fun e(message: String, error: Throwable? = null) {
        if (level == LogLevel.OFF || level.ordinal > LogLevel.ERROR.ordinal) return
        Log.println(LoggerKt.toAndroid(LogLevel.ERROR), "DGis", "${LoggerKt.toChar(LogLevel.ERROR)} $message ${error?.message ?: ""}")
    }
}
