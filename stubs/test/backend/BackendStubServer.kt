// Stand-in for the app's backend (auth by phone call, users, support appeals and the content
// services), which can't be had here. An HTTP server on this machine that keeps codes, tokens,
// users, appeals and uploaded media in memory and serves the content from the JSON files in
// stubs/test/backend/data. It also stands in for the media hosts of the content (animals' images
// and audio): the app sends their requests through it as through an HTTP proxy (the setting
// media_proxy), and it answers them from the files in data/media/<host>/<path>.
// Tests start and stop it; `main` runs it on its own (see README).
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BackendStubServer(
    /** Where to listen, e.g. "http://127.0.0.1:18123/": the app's backend_base_url setting. */
    baseUrl: String,
    private val dataDir: File = defaultDataDir()
) {
    private val address = URI(baseUrl).let { InetSocketAddress(it.host, it.port) }
    private val origin = baseUrl.trimEnd('/')
    private val gson = Gson()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    private class Session(val userId: String, @Volatile var expires: Instant)

    private val codes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    private val accessTokens = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val media = ConcurrentHashMap<String, ByteArray>()

    /** Appeals created so far, each with the id of the user who sent it under "user_id". */
    val appeals: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    /** Token refreshes the server granted. */
    val refreshCount = AtomicInteger()

    /** Requests for the media hosts' files, answered or not. */
    val mediaRequests = AtomicInteger()

    /** The data version that api/animals/version reports, as after a change of the data; null: data/animals_version.json. */
    @Volatile
    var dataVersion: String? = null

    fun start(): BackendStubServer {
        val http = HttpServer.create(address, 0)
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, mapOf("detail" to (e.message ?: e.toString())))
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The last code the server "called" the phone with; null if none is pending. */
    fun lastCode(phone: String): String? = codes[phone]

    /** A copy of the user as the server holds it, null once deleted. */
    fun user(id: String): Map<String, Any?>? = users[id]?.toMap()

    /** Makes every access token issued so far expired, as time passing would. */
    fun expireAccessTokens() = accessTokens.values.forEach { it.expires = Instant.EPOCH }

    /** Makes every refresh token issued so far expired. */
    fun expireRefreshTokens() = refreshTokens.values.forEach { it.expires = Instant.EPOCH }

    /** The bytes of an uploaded file, by the URL the upload returned. */
    fun media(url: String): ByteArray? = media[url.substringAfterLast('/')]

    // --- test hook: a failing food service

    /** While set, api/food/places answers with this HTTP status instead of the places. */
    @Volatile
    var foodPlacesStatus: Int? = null

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/').split('/')
        val method = ex.requestMethod
        val host = (ex.requestURI.host ?: ex.requestHeaders.getFirst("Host")?.substringBefore(':'))?.lowercase()
        when {
            host in MEDIA_HOSTS -> mediaFile(ex, host!!, method)
            method == "POST" && path == listOf("api", "auth", "request-code") -> requestCode(ex)
            method == "POST" && path == listOf("api", "auth", "verify-code") -> verifyCode(ex)
            method == "POST" && path == listOf("api", "auth", "refresh") -> refresh(ex)
            path.size == 3 && path[0] == "api" && path[1] == "users" -> userCall(ex, method, path[2])
            method == "POST" && path == listOf("api", "appeals", "media") -> uploadMedia(ex)
            method == "POST" && path == listOf("api", "appeals") -> createAppeal(ex)
            method == "GET" && path.size == 3 && path[0] == "media" && path[1] == "appeals" ->
                media[path[2]]?.let { replyBytes(ex, 200, it) } ?: notFound(ex)
            method == "GET" -> content(ex, path)
            else -> reply(ex, 405, mapOf("detail" to "Method not allowed"))
        }
    }

    // --- auth

    private fun requestCode(ex: HttpExchange) {
        val phone = body(ex)?.string("phone")
        if (phone.isNullOrBlank()) return reply(ex, 400, mapOf("detail" to "phone is required"))
        codes[phone] = "%04d".format(random.nextInt(10_000))
        reply(ex, 200, mapOf("code_id" to UUID.randomUUID().toString()))
    }

    private fun verifyCode(ex: HttpExchange) {
        val body = body(ex)
        val phone = body?.string("phone")
        val code = body?.string("code")
        if (phone.isNullOrBlank() || code.isNullOrBlank()) {
            return reply(ex, 400, mapOf("detail" to "phone and code are required"))
        }
        if (codes[phone] != code) return reply(ex, 409, mapOf("detail" to "Wrong code"))
        codes.remove(phone)
        val user = users.values.firstOrNull { it["phone"] == phone }
            ?: UUID.randomUUID().toString().let { id ->
                mutableMapOf<String, Any?>("id" to id, "phone" to phone, "name" to null, "email" to null, "city" to null)
                    .also { users[id] = it }
            }
        reply(ex, 200, issueTokens(user["id"] as String))
    }

    private fun refresh(ex: HttpExchange) {
        val token = body(ex)?.string("refresh")
        val session = token?.let { refreshTokens.remove(it) }
        if (session == null || session.expires.isBefore(Instant.now()) || !users.containsKey(session.userId)) {
            return reply(ex, 401, mapOf("detail" to "Invalid refresh token"))
        }
        refreshCount.incrementAndGet()
        reply(ex, 200, issueTokens(session.userId))
    }

    private fun issueTokens(userId: String): Map<String, Any> {
        val now = Instant.now()
        val access = newToken()
        val refresh = newToken()
        val accessExpires = now.plusSeconds(3600)
        val refreshExpires = now.plusSeconds(30L * 24 * 3600)
        accessTokens[access] = Session(userId, accessExpires)
        refreshTokens[refresh] = Session(userId, refreshExpires)
        return mapOf(
            "user_id" to userId,
            "auth_token" to mapOf("token" to access, "created" to now.toString(), "expires" to accessExpires.toString()),
            "refresh_token" to mapOf("token" to refresh, "created" to now.toString(), "expires" to refreshExpires.toString())
        )
    }

    private fun newToken() = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** The user id of a valid "Bearer" access token, or null after answering 401. */
    private fun authorize(ex: HttpExchange): String? {
        val header = ex.requestHeaders.getFirst("Authorization")
        val session = header?.takeIf { it.startsWith("Bearer ") }?.let { accessTokens[it.removePrefix("Bearer ")] }
        if (session == null || session.expires.isBefore(Instant.now()) || !users.containsKey(session.userId)) {
            reply(ex, 401, mapOf("detail" to "Invalid or expired token"))
            return null
        }
        return session.userId
    }

    // --- users

    private fun userCall(ex: HttpExchange, method: String, id: String) {
        val caller = authorize(ex) ?: return
        val user = users[id] ?: return notFound(ex)
        if (caller != id) return reply(ex, 403, mapOf("detail" to "Not your account"))
        when (method) {
            "GET" -> reply(ex, 200, user)
            "PATCH" -> {
                val update = body(ex) ?: return reply(ex, 400, mapOf("detail" to "Body is required"))
                for (key in listOf("phone", "name", "email", "city", "last_login")) {
                    update.string(key)?.let { user[key] = it }
                }
                reply(ex, 200, user)
            }
            "DELETE" -> {
                users.remove(id)
                accessTokens.values.removeIf { it.userId == id }
                refreshTokens.values.removeIf { it.userId == id }
                reply(ex, 204, null)
            }
            else -> reply(ex, 405, mapOf("detail" to "Method not allowed"))
        }
    }

    // --- appeals

    private fun uploadMedia(ex: HttpExchange) {
        authorize(ex) ?: return
        val boundary = ex.requestHeaders.getFirst("Content-Type")
            ?.takeIf { it.startsWith("multipart/form-data") }
            ?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return reply(ex, 400, mapOf("detail" to "multipart/form-data expected"))
        val files = multipartParts(ex.requestBody.readBytes(), boundary).filter { it.first == "files" }
        if (files.isEmpty()) return reply(ex, 400, mapOf("detail" to "No files"))
        val urls = files.map { (_, fileName, bytes) ->
            val name = UUID.randomUUID().toString() + fileName.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
            media[name] = bytes
            "$origin/media/appeals/$name"
        }
        reply(ex, 200, mapOf("media_urls" to urls))
    }

    /** The form parts of a multipart body: field name, file name and content. */
    private fun multipartParts(body: ByteArray, boundary: String): List<Triple<String, String, ByteArray>> {
        val parts = mutableListOf<Triple<String, String, ByteArray>>()
        val opening = "--$boundary".toByteArray()
        val delimiter = "\r\n--$boundary".toByteArray()
        val first = indexOf(body, opening, 0)
        if (first < 0) return parts
        var cursor = first + opening.size
        // Each delimiter is followed by a line break, or by "--" after the last part.
        while (cursor + 1 < body.size && !(body[cursor] == '-'.code.toByte() && body[cursor + 1] == '-'.code.toByte())) {
            val partStart = cursor + 2
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
            if (headerEnd < 0) break
            val next = indexOf(body, delimiter, headerEnd + 4)
            if (next < 0) break
            val disposition = String(body, partStart, headerEnd - partStart).split("\r\n")
                .firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            val field = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            parts += Triple(field, fileName, body.copyOfRange(headerEnd + 4, next))
            cursor = next + delimiter.size
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun createAppeal(ex: HttpExchange) {
        val userId = authorize(ex) ?: return
        val body = body(ex) ?: return reply(ex, 400, mapOf("detail" to "Body is required"))
        val missing = listOf("title", "description").filter { body.string(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return reply(ex, 422, mapOf("detail" to "Required: ${missing.joinToString()}"))
        @Suppress("UNCHECKED_CAST")
        val appeal = gson.fromJson(body, Map::class.java) as Map<String, Any?>
        val id = appeals.size + 1
        appeals += appeal + mapOf("id" to id, "user_id" to userId)
        reply(ex, 201, mapOf("id" to id))
    }

    // --- content

    private fun content(ex: HttpExchange, path: List<String>) {
        when {
            path == listOf("api", "version") -> replyFile(ex, "version.json")
            path == listOf("api", "news") -> replyFile(ex, "news.json")
            path.size == 3 && path[0] == "api" && path[1] == "news" -> {
                val item = readArray("news.json").firstOrNull { it.asJsonObject.get("id").asString == path[2] }
                if (item != null) reply(ex, 200, item) else notFound(ex)
            }
            path == listOf("api", "events") -> replyFile(ex, "events.json")
            path == listOf("api", "animals") -> replyFile(ex, "animals.json")
            path == listOf("api", "animals", "version") ->
                dataVersion?.let { reply(ex, 200, mapOf("version" to it)) } ?: replyFile(ex, "animals_version.json")
            path == listOf("api", "animals", "popular") -> replyFile(ex, "popular_animals.json")
            path == listOf("api", "routes") -> replyFile(ex, "routes.json")
            path == listOf("api", "food", "places") -> {
                foodPlacesStatus?.let { return reply(ex, it, mapOf("detail" to "Food service unavailable")) }
                val query = ex.requestURI.query.orEmpty().split('&').mapNotNull {
                    it.split('=', limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to kv[1] }
                }.toMap()
                val limit = query["limit"]?.toIntOrNull() ?: 20
                val offset = query["offset"]?.toIntOrNull() ?: 0
                val activeOnly = query["active"] == "true"
                val places = readArray("food_places.json")
                    .filter { !activeOnly || it.asJsonObject.get("is_active")?.asBoolean != false }
                    .drop(offset).take(limit)
                reply(ex, 200, places)
            }
            else -> notFound(ex)
        }
    }

    /** A file of a media host, as a request through the proxy asks for it (GET http://host/path). */
    private fun mediaFile(ex: HttpExchange, host: String, method: String) {
        mediaRequests.incrementAndGet()
        if (method != "GET") return reply(ex, 405, mapOf("detail" to "Method not allowed"))
        val root = File(dataDir, "media/$host").canonicalFile
        val file = File(root, ex.requestURI.path).canonicalFile
        if (!file.path.startsWith(root.path + File.separator) || !file.isFile) return notFound(ex)
        val type = when (file.extension.lowercase()) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "mp3" -> "audio/mpeg"
            else -> "application/octet-stream"
        }
        replyBytes(ex, 200, file.readBytes(), type)
    }

    private fun readArray(file: String) = JsonParser.parseString(File(dataDir, file).readText()).asJsonArray.toList()

    // --- plumbing

    private fun body(ex: HttpExchange): JsonObject? = try {
        JsonParser.parseString(String(ex.requestBody.readBytes(), Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }

    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun notFound(ex: HttpExchange) = reply(ex, 404, mapOf("detail" to "Not found"))

    private fun replyFile(ex: HttpExchange, file: String) =
        replyBytes(ex, 200, File(dataDir, file).readBytes(), "application/json; charset=utf-8")

    private fun reply(ex: HttpExchange, status: Int, body: Any?) {
        if (body == null) {
            ex.sendResponseHeaders(status, -1)
            return
        }
        replyBytes(ex, status, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }

    private fun replyBytes(ex: HttpExchange, status: Int, bytes: ByteArray, type: String = "application/octet-stream") {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The media hosts this server answers for (the allow-list of the app's AnimalMediaCache). */
        val MEDIA_HOSTS = setOf("s3.twcstorage.ru", "api.files-host.example")

        /** stubs/test/backend/data under the project directory (Maven's basedir, else the working directory). */
        fun defaultDataDir() = File(System.getProperty("basedir", "."), "stubs/test/backend/data")

        /** The app's backend_base_url setting, read from its resource file. */
        fun settingsBaseUrl(): String {
            val settings = File(System.getProperty("basedir", "."), "src/main/res/values/settings.xml").readText()
            return Regex("name=\"backend_base_url\"[^>]*>([^<]+)<").find(settings)!!.groupValues[1].trim()
        }

        /** Runs the server at the address the app's setting names (or the one given) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val baseUrl = args.firstOrNull() ?: settingsBaseUrl()
            BackendStubServer(baseUrl).start()
            println("Backend stub server listening on $baseUrl (Ctrl-C stops it)")
        }
    }
}
