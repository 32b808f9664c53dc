/*
 * Checks the update dialog that signing in opens when the test server's latest release is newer,
 * and DownloadKit's download callbacks. release copies the stub data with latestRelease changed to
 * a temporary file and restarts the server on the same three ports. dialog finds the dialog
 * fragment by its tag, and shown waits until it is showing and binds its view. The download tests
 * call DownloadKit directly and poll until success or failure is reported.
 */
package com.zenrorel.app.base

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.base.dialog.CheckUpdateDialog
import com.zenrorel.app.databinding.DialogUpdateAlertBinding
import com.zenrorel.app.utils.DownloadKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

class CheckUpdateDialogTest : AppTest() {

    /** Restarts the stand-in with its latest release changed by [change]. */
    private fun release(change: JsonObject.() -> Unit) {
        // The path is relative to the directory the tests run in.
        val data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).asJsonObject
        data.getAsJsonObject("latestRelease").change()
        val file = Files.createTempFile("data", ".json").also { Files.writeString(it, data.toString()) }
        // The old server must stop first to free its ports, and reassigning server lets the base
        // class stop the new one after the test.
        server.stop()
        server = StandInServer.start(file, 18080, 18081, 18082)
    }

    /**
     * The nullable cast gives null while no fragment carries the tag.
     */
    private fun dialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("CheckUpdateDialog") as CheckUpdateDialog?

    private fun shown(main: MainActivity): DialogUpdateAlertBinding {
        assertTrue(waitFor { dialog(main)?.dialog?.isShowing == true })
        return DialogUpdateAlertBinding.bind(dialog(main)!!.requireView())
    }

    @Test
    fun `a newer release opens the dialog with its version and notes, confirm opens the download address`() {
        val main = signIn()
        val win = shown(main)
        assertEquals("V1.2.0", win.tvVersion.text.toString())
        // The release notes appear one per line.
        assertEquals("Live charger status\nFilter alarms by duration\nBug fixes", win.tvMessage.text.toString())
        assertEquals(View.VISIBLE, win.btnCancel.visibility)
        // no app store here; a browser that opens the stand-in's pages
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataAuthority("127.0.0.1", null)
        })
        tap(win.btnConfirm)
        // Only the last started view intent is checked; other starts on the way are passed over.
        val open = generateSequence { shadowOf(app).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertEquals("http://127.0.0.1:18080/h5/download/app-1.2.0", open.dataString)
        tap(win.btnCancel)
        assertFalse(dialog(main)?.dialog?.isShowing == true)
    }

    @Test
    fun `a forced release can't be dismissed`() {
        release { addProperty("forceUpdate", true) }
        val main = signIn()
        val win = shown(main)
        // Cancel is hidden, but tap still clicks it and requires a listener, so both back and
        // cancel are shown to leave the dialog open.
        assertEquals(View.GONE, win.btnCancel.visibility)
        dialog(main)!!.dialog!!.onBackPressed()
        tap(win.btnCancel)
        assertTrue(dialog(main)!!.dialog!!.isShowing)
        // nothing here can open the address: the forced notice is added and announced
        tap(win.btnConfirm)
        assertTrue(win.tvMessage.text.endsWith(main.getString(R.string.force_update_message)))
        // The last broadcast with this action carries the release version.
        assertEquals("1.2.0", shadowOf(app).broadcastIntents.last { it.action == "com.zenrorel.app.FORCE_UPDATE_REQUIRED" }.getStringExtra("version"))
        assertTrue(dialog(main)!!.dialog!!.isShowing)
    }

    @Test
    fun `no newer release, no dialog`() {
        // Changes the release version to 1.1.0, which the test expects not to count as newer.
        release { addProperty("version", "1.1.0") }
        val main = signIn()
        assertTrue(waitFor { server.lastHeaders("GET v1/iam/app/version/check-update") != null })
        // Runs the looper a full second with nothing to wait for, giving a dialog time to appear
        // before asserting there is none.
        waitFor(1000) { false }
        assertNull(dialog(main))
    }

    @Test
    fun `DownloadKit downloads the release from the stand-in with progress`() {
        val steps = mutableListOf<Int>()
        var saved: String? = null
        var failed = false
        // The server answers this path with a body containing the path itself, which the test then
        // finds in the saved file.
        DownloadKit.downloadPackage("http://127.0.0.1:18080/h5/download/app-1.2.0", object : DownloadKit.Callback {
            override fun onProgress(progress: Int, totalSize: Long) { steps += progress }
            override fun onSuccess(path: String) { saved = path }
            override fun onFailure() { failed = true }
        })
        assertTrue(waitFor { saved != null || failed })
        waitFor(300) { false } // progress posted last
        assertTrue(File(saved!!).readText().contains("/h5/download/app-1.2.0"))
        // The message lists the progress steps if it fails; each step must lie between 0 and 100.
        assertTrue("progress $steps", steps.isNotEmpty() && steps.all { it in 0..100 })
    }

    @Test
    fun `DownloadKit reports a download the server refuses as failed`() {
        var saved: String? = null
        var failed = false
        // A path the server refuses; only a missing saved path is asserted, since waiting already
        // required success or failure.
        DownloadKit.downloadPackage("http://127.0.0.1:18080/files/app-9.9.9.apk", object : DownloadKit.Callback {
            override fun onProgress(progress: Int, totalSize: Long) {}
            override fun onSuccess(path: String) { saved = path }
            override fun onFailure() { failed = true }
        })
        assertTrue(waitFor { saved != null || failed })
        assertNull(saved)
    }
}
