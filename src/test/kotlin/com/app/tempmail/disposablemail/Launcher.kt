package com.app.tempmail.disposablemail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.app.tempmail.stub.TempMailApiStub
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.system.exitProcess

/**
 * Start command (README): starts the temp-mail API stand-in on 127.0.0.1:PORT, then App and
 * MainActivity in Robolectric pointed at it, and prints the screen's texts. Lines on standard input
 * act as the user: "tap LABEL", "wait SECONDS", "screen". Without input it runs for -Drun.seconds.
 */
object Launcher {
    @JvmStatic fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Offline as in the tests (pom.xml argLine): outside calls fail at once; loopback is not proxied.
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", "9")
        }
        val result = JUnitCore.runClasses(AppRun::class.java)
        result.failures.forEach { println("LAUNCHER failure: ${it.message}\n${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppRun {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun run() {
        val api = TempMailApiStub(Integer.getInteger("api.port", 8080)).start()
        println("API stand-in at ${api.baseUrl}; put mail in with:")
        println("  curl -X POST ${api.baseUrl}email/ADDRESS/messages -d '{\"from\":\"a@b.c\",\"subject\":\"Hi\",\"body_html\":\"<p>Hello</p>\"}'")
        val host = AppHost(compose, api).start()
        fun show() = println("SCREEN: " + host.screen().joinToString(" | "))
        show()
        val commands = if (System.`in`.available() > 0 || System.getProperty("run.seconds") == null)
            generateSequence { readLine() } else emptySequence()
        var any = false
        for (line in commands) {
            any = true
            val (cmd, arg) = (line.trim() + " ").split(" ", limit = 2).let { it[0] to it[1].trim() }
            runCatching {
                when (cmd) {
                    "tap" -> host.tap(arg)
                    "wait" -> host.pass((arg.toDouble() * 1000).toLong())
                    "screen" -> {}
                    else -> println("commands: tap LABEL | wait SECONDS | screen")
                }
            }.onFailure { println("LAUNCHER: $line failed: ${it.message?.lineSequence()?.first()}") }
            show()
        }
        if (!any) { host.pass(Integer.getInteger("run.seconds", 15) * 1000L); show() }
        host.stop()
    }
}
