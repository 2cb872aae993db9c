package com.app.tempmail.disposablemail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.app.tempmail.disposablemail.presentation.activity.MainActivity
import com.app.tempmail.stub.TempMailApiStub
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.app.tempmail.disposablemail.data.database.AppDatabase
import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.di.DatabaseModule
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Does the host's part for tests and the launcher: points the app at the API stand-in, runs the
 * manifest's FirebaseInitProvider as a device would, starts MainActivity, lets time pass and reads
 * the texts on screen.
 */
class AppHost(val compose: ComposeTestRule, val api: TempMailApiStub = TempMailApiStub().start()) {
    lateinit var scenario: ActivityScenario<MainActivity>

    fun start(): AppHost {
        System.setProperty("tempmail.api.base", api.baseUrl)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.tempmail.disposablemail.firebaseinitprovider")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        pass(500)
        return this
    }

    /** Lets real time pass, with the main looper's clock moving along, so timers and polls run. */
    fun pass(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        compose.waitForIdle()
    }

    /** Waits up to [seconds] for a text (or content description) to show. */
    fun waitFor(text: String, substring: Boolean = true, seconds: Int = 10): Boolean {
        repeat(seconds * 10) {
            if (screen().any { if (substring) it.contains(text) else it == text }) return true
            pass(100)
        }
        return false
    }

    fun tap(label: String) {
        compose.onAllNodes(hasText(label) or hasContentDescription(label)).onFirst().performClick()
        pass(300)
    }

    /** Every text and content description on screen, dialogs included, in tree order. */
    fun screen(): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
            n.children.forEach { walk(it) }
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
        return out
    }

    /** A second Room instance on the app's database file, for seeding before start and reading after. */
    private fun db(): AppDatabase = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())

    fun emails(): List<EmailEntity> = withDb { runBlocking { it.emailDao().getAllEmails().first() } }

    fun seed(vararg rows: EmailEntity) = withDb { db -> runBlocking { rows.forEach { db.emailDao().addEmail(it) } } }

    private fun <T> withDb(block: (AppDatabase) -> T): T = db().let { db -> try { block(db) } finally { db.close() } }

    /** Asks the stand-in for the address name@domain over HTTP, as another client would; returns its token. */
    fun register(name: String, domain: String): String? {
        val body = """{"name":"$name","domain":"$domain"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(api.baseUrl + "email/new").post(body).build()).execute().use {
            return if (it.isSuccessful) Gson().fromJson(it.body!!.string(), Map::class.java)["token"] as String else null
        }
    }

    fun clipboardText(): String? = ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSystemService(android.content.ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    fun nextStartedActivity(): Intent {
        var intent: Intent? = null
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    /** The first WebView on screen. */
    fun webView(): WebView {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var found: WebView? = null
        scenario.onActivity { found = find(it.window.decorView) }
        return found!!
    }

    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        api.stop()
    }
}
