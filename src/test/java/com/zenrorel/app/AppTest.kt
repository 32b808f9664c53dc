package com.zenrorel.app

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.utils.DoubleUtils
import com.zenrorel.app.pages.mine.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * Base of the job tests: a fresh backend stand-in on the app's loopback ports for each test, the
 * app's caches emptied, and helpers that run the app's screens as the system would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    /** What was printed during the test (the stand-in's log among it). */
    protected val log = ByteArrayOutputStream()
    private val out = System.out

    @Before
    fun startServer() {
        Utils.init(app) // the utility library would otherwise keep the first test's Application
        System.setOut(PrintStream(TeeStream(out, log), true))
        server = StandInServer.start(18080, 18081, 18082)
    }

    @After
    fun stopServer() {
        server.stop()
        System.setOut(out)
        CacheDoubleStaticUtils.clear()
        SPUtils.getInstance().clear(true)
    }

    /** The last code the stand-in "sent" to [to] (its log stands in for the SMS and mail gateways). */
    fun codeSentTo(to: String): String =
        Regex("""\] (?:SMS|MAIL) to .*\Q$to\E .*code (\w+)""").findAll(log.toString()).last().groupValues[1]

    /** Runs the main looper while the app's calls go to the stand-in, until [done] holds or [ms] pass. */
    fun waitFor(ms: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Brings up the activity that [from] started last, as the system would. */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Waits until [from] has started an activity of [type] and brings it up. */
    fun <T : Activity> await(from: Activity, type: Class<T>, ms: Long = 5000): T {
        // Other screens may start meanwhile (the main screen opens an unread announcement by itself).
        val seen = mutableListOf<String?>()
        var intent: Intent? = null
        waitFor(ms) {
            while (intent == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == type.name) intent = next else seen += next.component?.className
            }
            intent != null
        }
        checkNotNull(intent) { "${from.javaClass.simpleName} started $seen, not ${type.simpleName}" }
        return start(type, intent)
    }

    /** Waits until some screen started [type] and brings it up; other starts on the way are passed over. */
    fun <T : Activity> await(type: Class<T>, ms: Long = 5000): T {
        var intent: Intent? = null
        waitFor(ms) {
            while (intent == null) intent = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == type.name }
            intent != null
        }
        return start(type, intent ?: error("${type.simpleName} not started"))
    }

    /** The intent of the last started activity of [type], from whatever context started it. */
    fun started(type: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == type.name }

    /** Clicks [view] as a finger would: after the half second that the app's throttled clicks wait out. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        check(view.performClick()) { "nothing listens to clicks on $view" }
    }

    /** Signs in through the login screen, as a user would, and brings up the main screen it opens. */
    fun signIn(account: String = "admin", password: String = "Admin@123"): MainActivity {
        val login = start(LoginActivity::class.java)
        login.binding!!.run {
            etAccount.setText(account)
            etPassword.setText(password)
            cbAgreement.isChecked = true
            tap(btnLogin)
        }
        return await(login, MainActivity::class.java)
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the last toast, whether plain or drawn in the app's own toast view. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() } ?: t.view?.let { texts(it).joinToString("") }
    }

    /** The content of the popup shown last (sheets, pickers, filter and confirm popups). */
    fun popup(): View = shadowOf(app).latestPopupWindow!!.contentView

    /** The content of the popup shown last, while it still shows. */
    fun shownPopup(): View? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView

    /**
     * Creates the content providers the manifest declares, as Android does when the process starts
     * (this Robolectric doesn't): they hand the application to utilcode's Utils and to AutoSize.
     */
    fun startProviders() = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }

    /**
     * The picker ignores a second opening within 600 ms of the last on SystemClock, held in a static; each test's clock
     * starts afresh while the static stays from the test before, so it is cleared as a new process would have it.
     */
    fun freshPicker() = ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)

    val app get() = RuntimeEnvironment.getApplication()

    private class TeeStream(val a: java.io.OutputStream, val b: java.io.OutputStream) : java.io.OutputStream() {
        override fun write(byte: Int) { a.write(byte); synchronized(b) { b.write(byte) } }
        override fun write(bytes: ByteArray, off: Int, len: Int) { a.write(bytes, off, len); synchronized(b) { b.write(bytes, off, len) } }
    }
}
