// Stand-in for the temp-mail HTTP API (base URL .../api/v3/) that the app calls through Retrofit.
// The real service cannot be reached here; this serves the same endpoints from in-memory state on
// 127.0.0.1 only, using just the JDK's HttpServer and Gson. POST email/{email}/messages is its own
// extra call for putting mail into a mailbox.
package com.app.tempmail.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TempMailApiStub(port: Int = 0) {
    data class Domain(val name: String, val type: String, val forward_available: Boolean, val forward_max_seconds: Int)
    data class Attachment(val id: String, val has_preview: Boolean, val name: String, val size: Int)
    data class Message(
        val id: String, val from: String, val to: String, val cc: String, val subject: String,
        val body_text: String, val body_html: String, val created_at: String, val attachments: List<Attachment>,
    )
    private class Mailbox(var token: String) { val messages = mutableListOf<Message>() }
    private class ApiError(val code: Int, message: String) : Exception(message)

    private val requestedPort = port
    private val gson = Gson()
    private val random = SecureRandom()
    private val lock = Any()
    private val domains = listOf("tempmail.local", "mailbox.local").map { Domain(it, "public", false, 0) }
    private val boxes = LinkedHashMap<String, Mailbox>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: requestedPort
    val baseUrl: String get() = "http://127.0.0.1:$port$PREFIX"

    fun start(): TempMailApiStub {
        check(server == null) { "already started" }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0)
        val p = Executors.newFixedThreadPool(4) { r -> Thread(r, "tempmail-stub").apply { isDaemon = true } }
        s.createContext("/") { handle(it) }
        s.executor = p
        s.start()
        server = s; pool = p
        return this
    }

    fun stop() {
        server?.stop(0); pool?.shutdownNow()
        server = null; pool = null
    }

    /** Puts a message into [email]'s mailbox; returns its id, or null for an unknown address. */
    fun addMessage(
        email: String, from: String, subject: String, bodyText: String = "", bodyHtml: String = "",
        attachments: List<Pair<String, Int>> = emptyList(),
    ): String? = storeMessage(email, from, subject, "", bodyText, bodyHtml, attachments)?.id

    fun knows(email: String): Boolean = synchronized(lock) { key(email) in boxes }

    // ---- core operations (shared by HTTP handlers and the Kotlin methods) ----

    private fun key(email: String) = email.trim().lowercase()

    private fun newToken(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun issue(addr: String): Map<String, String> {
        val box = boxes.getOrPut(addr) { Mailbox("") }
        box.token = newToken()
        return mapOf("email" to addr, "token" to box.token)
    }

    private fun createEmail(b: JsonObject): Map<String, String> {
        if (b.has("name") || b.has("domain")) {
            val domain = (b.str("domain") ?: "").trim().lowercase()
            if (domains.none { it.name == domain }) throw ApiError(400, "Domain not served")
            val name = (b.str("name") ?: "").trim().lowercase()
            if (!NAME_RE.matches(name)) throw ApiError(400, "Invalid name")
            return synchronized(lock) { issue("$name@$domain") }
        }
        val min = b.int("min_name_length")
        val max = b.int("max_name_length")
        if (min == null || max == null || min < 1 || max < min || max > 64) throw ApiError(400, "Invalid name length")
        synchronized(lock) {
            repeat(10_000) {
                val len = min + random.nextInt(max - min + 1)
                val name = (1..len).map { NAME_CHARS[random.nextInt(NAME_CHARS.length)] }.joinToString("")
                val addr = "$name@${domains[random.nextInt(domains.size)].name}"
                if (addr !in boxes) return issue(addr)
            }
        }
        throw ApiError(409, "No free address of that length")
    }

    private fun messagesOf(email: String): List<Message> =
        synchronized(lock) { boxes[key(email)]?.messages?.toList() } ?: throw ApiError(404, "Email not found")

    private fun deleteEmail(email: String, b: JsonObject?): Map<String, Any> = synchronized(lock) {
        val box = boxes[key(email)] ?: throw ApiError(404, "Email not found")
        if (b?.str("token") != box.token) throw ApiError(403, "Invalid token")
        boxes.remove(key(email))
        mapOf("code" to 200, "message" to "Email deleted")
    }

    private fun storeMessage(
        email: String, from: String, subject: String, cc: String, bodyText: String, bodyHtml: String,
        attachments: List<Pair<String, Int>>,
    ): Message? = synchronized(lock) {
        val addr = key(email)
        val box = boxes[addr] ?: return null
        val msg = Message(
            UUID.randomUUID().toString(), from, addr, cc, subject, bodyText, bodyHtml,
            LocalDateTime.now(ZoneOffset.UTC).format(TIME_FORMAT),
            attachments.map { (name, size) -> Attachment(UUID.randomUUID().toString(), false, name, size) },
        )
        box.messages += msg
        msg
    }

    private fun postMessage(email: String, b: JsonObject): Message {
        val a = b.get("attachments")
        val atts: List<Pair<String, Int>> = when {
            a == null || a.isJsonNull -> emptyList()
            !a.isJsonArray -> throw ApiError(400, "'attachments' must be an array")
            else -> a.asJsonArray.map { e ->
                if (!e.isJsonObject) throw ApiError(400, "Invalid attachment")
                val o = e.asJsonObject
                (o.str("name") ?: "") to (o.int("size") ?: 0)
            }
        }
        return storeMessage(
            email, b.str("from") ?: "", b.str("subject") ?: "", b.str("cc") ?: "",
            b.str("body_text") ?: "", b.str("body_html") ?: "", atts,
        ) ?: throw ApiError(404, "Email not found")
    }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        try {
            val (status, body) = try {
                route(ex)
            } catch (e: ApiError) {
                e.code to errorBody(e.code, e.message ?: "")
            } catch (e: JsonParseException) {
                400 to errorBody(400, "Invalid JSON body")
            } catch (e: IllegalArgumentException) {
                400 to errorBody(400, e.message ?: "Bad request")
            } catch (e: Exception) {
                500 to errorBody(500, e.toString())
            }
            val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
            ex.responseHeaders.set("Content-Type", "application/json")
            if (ex.requestMethod.equals("HEAD", ignoreCase = true)) {
                ex.sendResponseHeaders(status, -1)
            } else {
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        } catch (e: IOException) {
            // client went away; nothing to do
        } finally {
            ex.close()
        }
    }

    private fun errorBody(code: Int, message: String): Map<String, Any> = mapOf("code" to code, "message" to message)

    private fun route(ex: HttpExchange): Pair<Int, Any> {
        val raw = ex.requestURI.rawPath ?: ""
        if (!raw.startsWith(PREFIX)) throw ApiError(404, "Not found")
        val segs = raw.removePrefix(PREFIX).split('/').filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val m = ex.requestMethod.uppercase()
        fun allow(vararg ok: String) { if (m !in ok) throw ApiError(405, "Method not allowed") }
        return when {
            segs == listOf("domains") -> { allow("GET"); 200 to mapOf("domains" to domains) }
            segs == listOf("email", "new") -> { allow("POST"); 200 to createEmail(readJson(ex)) }
            segs.size == 3 && segs[0] == "email" && segs[2] == "messages" -> when (m) {
                "GET" -> 200 to messagesOf(segs[1])
                "POST" -> 200 to postMessage(segs[1], readJson(ex))
                else -> throw ApiError(405, "Method not allowed")
            }
            segs.size == 2 && segs[0] == "email" -> { allow("DELETE"); 200 to deleteEmail(segs[1], readJsonOrNull(ex)) }
            else -> throw ApiError(404, "Not found")
        }
    }

    private fun readJsonOrNull(ex: HttpExchange): JsonObject? {
        val text = ex.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
        if (text.isBlank()) return null
        val el = gson.fromJson(text, JsonElement::class.java)
        if (el == null || !el.isJsonObject) throw ApiError(400, "Body must be a JSON object")
        return el.asJsonObject
    }

    private fun readJson(ex: HttpExchange): JsonObject = readJsonOrNull(ex) ?: throw ApiError(400, "Empty body")

    private fun JsonObject.str(key: String): String? {
        val e = get(key) ?: return null
        if (e.isJsonNull) return null
        if (!e.isJsonPrimitive) throw ApiError(400, "'$key' must be a string")
        return e.asString
    }

    private fun JsonObject.int(key: String): Int? {
        val e = get(key) ?: return null
        if (e.isJsonNull) return null
        if (!e.isJsonPrimitive || !e.asJsonPrimitive.isNumber) throw ApiError(400, "'$key' must be a number")
        val d = e.asDouble
        if (d != d.toInt().toDouble()) throw ApiError(400, "'$key' must be an integer")
        return d.toInt()
    }

    private companion object {
        const val PREFIX = "/api/v3/"
        const val NAME_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"
        val NAME_RE = Regex("[a-z0-9._-]+")
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
    }
}

/** Runnable as class com.app.tempmail.stub.TempMailApiStubKt: starts the stand-in on args[0] (default 8080). */
fun main(args: Array<String>) {
    val stub = TempMailApiStub(args.getOrNull(0)?.toIntOrNull() ?: 8080).start()
    val base = stub.baseUrl
    println("temp-mail API stand-in listening at $base")
    println("Create an address:")
    println("  curl -s -X POST -H 'Content-Type: application/json' -d '{\"name\":\"alice\",\"domain\":\"tempmail.local\"}' ${base}email/new")
    println("Put mail in:")
    println("  curl -s -X POST -H 'Content-Type: application/json' -d '{\"from\":\"bob@example.com\",\"subject\":\"Hi\",\"body_text\":\"Hello\"}' ${base}email/alice@tempmail.local/messages")
    Thread.currentThread().join()
}
