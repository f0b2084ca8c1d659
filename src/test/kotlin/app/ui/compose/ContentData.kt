package app.ui.compose

import android.content.Context
import backend.BackendStubServer
import com.renmefen.app.R
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Starts the stub backend over a copy of its data in [dir], with [files] (name to JSON) written over
 * the copy, for tests whose content must differ from the shared data (dates relative to now).
 */
internal fun startBackendWith(context: Context, dir: File, vararg files: Pair<String, String>): BackendStubServer {
    BackendStubServer.defaultDataDir().copyRecursively(dir, overwrite = true)
    files.forEach { (name, json) -> File(dir, name).writeText(json) }
    return BackendStubServer(context.getString(R.string.backend_base_url), dir).start()
}

/** An event as the server sends it, [daysFromNow] days from now (UTC, as the server's dates are). */
internal fun eventJson(id: Int, name: String, daysFromNow: Long, tags: String = "") = """
    {"id": $id, "name": "$name", "position": "Лекторий", "event_date": "${
        LocalDateTime.now(ZoneOffset.UTC).plusDays(daysFromNow).withNano(0)
    }", "event_time": "12:00", "description": "Описание", "tags": [$tags], "image_url": null}
"""
