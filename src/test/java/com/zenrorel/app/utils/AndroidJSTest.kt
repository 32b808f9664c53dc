/*
 * Tests the in-app web page screen and the JavaScript bridge it exposes, using Robolectric's
 * shadow of the WebView. Each test signs in through page(), opens the page at the local server on
 * port 18080 and calls bridge methods through fromPage, the way page script would. Screen changes
 * are read as the next started activity. Answers from pickers and uploads are read as the last
 * JavaScript the web view evaluated. Pickers are driven by turning their wheels and tapping
 * confirm in the popup.
 */
package com.zenrorel.app.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.NumberPicker
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.pages.WebViewActivity
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.pages.station.bridge
import com.zenrorel.app.pages.station.fromPage
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenrorel.app.pages.station.signedIn
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.io.RandomAccessFile
import java.net.URL
import java.util.Calendar

class AndroidJSTest : AppTest() {
    private lateinit var main: MainActivity

    /** Signs in and opens an in-app page the way the app does (WebViewActivity.launch). */
    private fun page(): WebViewActivity {
        // The signed-in main screen is kept in the field, and the web page is launched from it.
        main = signedIn()
        WebViewActivity.launch(main, "Help", "http://127.0.0.1:18080/h5/app_faq")
        return await(main, WebViewActivity::class.java)
    }
    /**
     * The object the page's script calls, found on the page's own web view.
     */
    private fun js(p: WebViewActivity) = bridge(p.binding!!.webView)
    /**
     * Only the latest evaluated script is kept, so each wait below checks for text that belongs to
     * the answer it expects.
     */
    private fun called(p: WebViewActivity) = shadowOf(p.binding!!.webView).lastEvaluatedJavascript
    /** Asks for a file and picks the album, as the user would; PictureSelector then waits for its result. */
    private fun chooseFromAlbum(p: WebViewActivity) {
        // PictureSelector's double-click guard is static and keyed on the clock each test resets
        freshPicker()
        fromPage { js(p).showFilePicker() }
        tap(popup().findViewById(R.id.btnChooseByAlbum))
    }
    /**
     * Setting a NumberPicker's value in code does not call its change listener, so the listener is
     * called here with the old and new values, as a scroll would.
     */
    private fun turn(wheel: NumberPicker, to: Int) {
        val old = wheel.value
        wheel.value = to
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, to)
    }

    @Test
    fun `WebViewActivity shows the title and loads the address it is given`() {
        val p = page()
        assertTrue(texts(p.binding!!.titleBar).contains("Help"))
        assertEquals("http://127.0.0.1:18080/h5/app_faq", shadowOf(p.binding!!.webView).lastLoadedUrl)
        assertTrue(p.binding!!.webView.settings.javaScriptEnabled)
    }

    @Test
    fun `the page's bridge opens work orders and downloads, picks dates, text and files, and closes`() {
        val p = page()
        fromPage { js(p).UIOrderOpen() }
        val orders = shadowOf(p).nextStartedActivity
        assertEquals(MainActivity::class.java.name, orders.component!!.className)
        // The default of -9 makes a missing extra fail rather than pass as 0.
        assertEquals(3, orders.getIntExtra("TAG_POS", -9)) // station, dashboard, alarm, workOrder
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, orders.flags)

        fromPage { js(p).downloadFile("http://127.0.0.1:18080/files/report.pdf") }
        val download = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(Uri.parse("http://127.0.0.1:18080/files/report.pdf"), download.data)

        fromPage { js(p).showDatePicker("""{"handle":"begin","dateType":"DAY","min":"2025-01-01","current":"2025-03-14","max":"2025-12-31"}""") }
        val dates = popup()
        // Day wheel value 19 is the twentieth day, so the date that comes back is 2025-03-20.
        turn(dates.findViewById<DateWheelLayout>(R.id.datePicker).dayWheelView, 19)
        tap(dates.findViewById(R.id.btnConfirm))
        waitFor { called(p) != null }
        // The handle is added after a colon, so "begin" gives "2025-03-20:begin".
        assertEquals("javascript:changeDate(\"2025-03-20:begin\")", called(p))

        // This lets 600 ms pass, more than the half second, so the next picker is not ignored.
        waitFor(600) { false } // the bridge ignores pickers asked for within half a second
        fromPage { js(p).showTextPicker("""{"columns":[{"text":"Day","value":"d"},{"text":"Month","value":"m"},{"text":"Year","value":"y"}],"selectedIndex":1}""") }
        val options = popup()
        // The wheel starts at selectedIndex 1 and is turned to 2. The page gets the index 2, not
        // the option's value "y".
        turn(options.findViewById<OptionWheelLayout>(R.id.selectOptions).getChildAt(0) as NumberPicker, 2)
        tap(options.findViewById(R.id.btnConfirm))
        waitFor { called(p)!!.contains("changeIndex") }
        assertEquals("javascript:changeIndex(2)", called(p))

        // an image from the album is uploaded to the stand-in and its address handed to the page
        waitFor(600) { false }
        chooseFromAlbum(p)
        // A small 40×30 PNG is written to the cache, so it stays far under the size limit.
        val image = File(app.cacheDir, "receipt.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        // This calls PictureSelector's result listener directly, as if the user had picked this
        // file in the album.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = image.absolutePath }))
        waitFor { called(p)!!.contains("onUploadComplete") }
        // The path the server stored the file under is captured so the file can be fetched back.
        val result = Regex("""javascript:onUploadComplete\(\{"url":"(/files/[^"]+)","success":true,"message":"上传成功"\}\)""").matchEntire(called(p))
        assertTrue(called(p), result != null)
        // The bytes read back from the server must match the file, so the upload sent the file
        // unchanged.
        assertArrayEquals(image.readBytes(), URL("http://127.0.0.1:18080" + result!!.groupValues[1]).readBytes())

        fromPage { js(p).UIFinish() }
        assertTrue(p.isFinishing)
    }

    @Test
    fun `pickers answer in the page's format and an image over 5 MB is refused`() {
        val p = page()
        fromPage { js(p).showDatePicker("""{"handle":"","dateType":"MONTH","min":"","current":"2024-06-09","max":""}""") }
        tap(popup().findViewById(R.id.btnConfirm))
        waitFor { called(p) != null }
        // An empty handle adds no colon suffix, and MONTH answers as year-month only.
        assertEquals("javascript:changeDate(\"2024-06\")", called(p))
        waitFor(600) { false }
        fromPage { js(p).showDatePicker("""{"handle":"end","dateType":"YEAR","min":"","current":"","max":""}""") }
        tap(popup().findViewById(R.id.btnConfirm))
        waitFor { called(p)!!.contains("end") }
        assertEquals("javascript:changeDate(\"${Calendar.getInstance().get(Calendar.YEAR)}:end\")", called(p)) // the year picker starts at this year

        waitFor(600) { false }
        chooseFromAlbum(p)
        // The file is 5 MiB plus one byte, one byte over the limit. setLength gives it that size
        // without writing any content.
        val big = File(app.cacheDir, "big.jpg").also { RandomAccessFile(it, "rw").use { f -> f.setLength(5L * 1024 * 1024 + 1) } }
        // The upload requests are counted before the pick, so the check at the end proves the
        // refused file never reached the server.
        val uploads = server.received.count { it.key.contains("upload") }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = big.absolutePath }))
        waitFor { called(p)!!.contains("onUploadComplete") }
        assertEquals("javascript:onUploadComplete({\"url\":\"\",\"success\":false,\"message\":\"文件大小不能超过5MB\"})", called(p))
        assertEquals(uploads, server.received.count { it.key.contains("upload") })
    }

    @Test
    fun `web API errors sign out on 401 and restart the main screen on 403, and a failed download tells the page`() {
        val p = page()
        fromPage { js(p).onWebApiError("""{"code":403,"data":null,"msg":"no right"}""") }
        val restart = shadowOf(p).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // A 403 restarts the main screen but keeps the user signed in.
        assertTrue(UserCache.isLogin())
        fromPage { js(p).onWebApiError("""{"code":401,"data":null,"msg":"expired"}""") }
        assertEquals(LoginActivity::class.java.name, shadowOf(p).nextStartedActivity.component!!.className)
        assertTrue(!UserCache.isLogin())

        // With this set, Robolectric throws ActivityNotFoundException when no activity handles an
        // intent. An address with an unknown scheme therefore makes the download fail.
        shadowOf(app).checkActivities(true)
        fromPage { js(p).downloadFile("nothing-opens-this:x") }
        waitFor { called(p) != null }
        assertTrue(called(p), called(p)!!.startsWith("javascript:onDownloadError("))
    }

    @Test
    fun `goToLogin signs out`() {
        val p = page()
        fromPage { js(p).goToLogin() }
        assertEquals(LoginActivity::class.java.name, shadowOf(p).nextStartedActivity.component!!.className)
        assertTrue(!UserCache.isLogin())
    }
}
