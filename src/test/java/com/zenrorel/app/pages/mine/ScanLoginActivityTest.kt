/*
 * Tests web sign-in by QR code. scan() signs in, taps scan on the mine tab and feeds a decoded
 * code straight to the scan screen's callback. It then relays that screen's result to the main
 * screen by hand and waits for the confirm screen it opens. Afterwards, the server's private
 * webLogins map shows which codes were authorised.
 */
package com.zenrorel.app.pages.mine

import android.Manifest
import android.content.Intent
import android.graphics.ImageFormat
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.zenrorel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScanLoginActivityTest : MineJobTest() {
    /**
     * Read by reflection from the server, since no endpoint returns it; each key is a scanned
     * code.
     */
    private fun webLogins() = held("webLogins") as Map<*, *>

    /** The camera scans [text]: the scan screen's result goes back to the mine tab, which opens the confirm screen. */
    private fun scan(text: String): ScanLoginActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = signIn()
        tap(mineOf(main).binding!!.btnScan)
        val request = started(main, ScanQRActivity::class.java)
        val scanner = Robolectric.buildActivity(ScanQRActivity::class.java, request).setup().get()
        // The frame bytes and metadata are empty and only fill the required arguments; the QR text
        // is what the scan carries.
        scanner.onScanResultCallback(AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(0, 0, 0), Result(text, null, null, BarcodeFormat.QR_CODE)))
        assertTrue(scanner.isFinishing)
        // Passes the scan result back to the main screen, which is what opens the confirm screen.
        shadowOf(main).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        return await(main, ScanLoginActivity::class.java)
    }

    @Test
    fun `a scanned web sign-in is authorised on confirm`() {
        val confirm = scan("web-7f3a")
        tap(confirm.binding!!.btnLogin)
        assertTrue(waitFor { confirm.isFinishing })
        assertEquals(app.getString(R.string.scan_tips_login_success), toast())
        assertEquals(mapOf("web-7f3a" to "1001"), webLogins())
    }

    @Test
    fun `cancel authorises nothing and an empty scan says it failed`() {
        // An empty code still reaches the confirm screen, which closes at once with the failure
        // toast.
        val confirm = scan("")
        assertTrue(confirm.isFinishing)
        assertEquals(app.getString(R.string.scan_tips_fail), toast())

        // Started directly with a code, as the cancel path needs no scan.
        val again = start(ScanLoginActivity::class.java, Intent(app, ScanLoginActivity::class.java).putExtra(ScanLoginActivity.TAG_UUID, "web-9c01"))
        tap(again.binding!!.btnCancel)
        assertTrue(again.isFinishing)
        // Lets time pass so any late authorisation would show in the map before it is checked.
        waitFor(1000) { false }
        assertTrue(webLogins().isEmpty())
    }
}
