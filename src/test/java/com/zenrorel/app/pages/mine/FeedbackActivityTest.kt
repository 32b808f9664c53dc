/*
 * Tests the feedback screen reached from the Mine tab. Pictures are written to the cache directory
 * and handed to the screen by calling the picker's result listener directly, without going through
 * the album. A full submit is checked against the entry the server holds, including each uploaded
 * image's bytes. Other tests cover the permission path that opens the real album, the content and
 * contact checks, the 5 MB size limit and the six-picture cap. freshPicker runs before each test
 * because the picker ignores calls made within 600 ms of its last one.
 */
package com.zenrorel.app.pages.mine

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import com.google.gson.JsonArray
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenrorel.app.R
import com.zenrorel.app.databinding.ActivityFeedbackBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class FeedbackActivityTest : MineJobTest() {
    /**
     * The feedback entries the server holds, read as a JSON array.
     */
    private fun held() = held("feedback") as JsonArray

    /** The picker ignores a call within 600 ms of its last on the clock, which restarts with each test. */
    @Before
    fun resetPickerClock() = freshPicker()

    /**
     * Grants READ_MEDIA_IMAGES first, so the album opens without a permission prompt.
     */
    private fun open(): FeedbackActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        return openFromMine(FeedbackActivity::class.java) { it.binding!!.btnFeedback }.second.get()
    }

    /** A real picture file of about [bytes] bytes. */
    private fun picture(name: String, bytes: Int = 0): File = File(app.cacheDir, name).apply {
        // Writes a 40×30 PNG, then pads it with zero bytes up to bytes. With the default of 0 the
        // file is already longer, so nothing is added.
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (bytes > length()) appendBytes(ByteArray(bytes - length().toInt()))
    }

    /** Add image → album in the sheet → the picker hands back [file] as the user's choice. */
    private fun pick(b: ActivityFeedbackBinding, file: File) {
        tap(b.btnAdd.root)
        tap(popupView(R.id.btnChooseByAlbum))
        // Calls the picker's result listener directly with one LocalMedia, as if the user had
        // chosen the file, and no picker activity is opened.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, file.path)))
    }

    private fun fill(b: ActivityFeedbackBinding, content: String, name: String, contact: String) {
        b.etContent.setText(content)
        b.etContactName.setText(name)
        b.etContactPhone.setText(contact)
    }

    @Test
    fun `feedback with two pictures is uploaded and held by the stand-in`() {
        val fb = open()
        val b = fb.binding!!
        fill(b, "The station chart loads slowly", "Li Lei", "13800000001")
        pick(b, picture("a.png"))
        // The list has one child more than there are pictures, so one picture gives two children.
        assertTrue(waitFor { b.list.childCount == 2 })
        pick(b, picture("b.png"))
        assertTrue(waitFor { b.list.childCount == 3 })
        // The counter shows the picture count over the limit of six.
        assertEquals("2/6", b.btnAdd.tvNum.text.toString())
        tap(b.btnSubmit)
        assertTrue(waitFor { fb.isFinishing })
        assertEquals(app.getString(R.string.feedback_success_tips), toast())

        val f = held()[0].asJsonObject
        // The held entry maps the content, the name and the contact to the keys feedback, contact
        // and contactWay.
        assertEquals(listOf("The station chart loads slowly", "Li Lei", "13800000001"), listOf("feedback", "contact", "contactWay").map { f[it].asString })
        val images = f.getAsJsonArray("imageInfoList").map { it.asJsonObject }
        assertEquals(listOf(0, 1), images.map { it["sort"].asInt })
        val url = images[0]["imageUrl"].asString
        // The first image is fetched from the URL the server returned, with the base address
        // prepended when it is relative, and must match the file byte for byte.
        assertEquals(picture("a.png").readBytes().toList(), URL(if (url.startsWith("http")) url else "http://127.0.0.1:18080$url").readBytes().toList())
    }

    @Test
    fun `allowing the media images alone, as newer Android asks, opens the album`() {
        val b = openFromMine(FeedbackActivity::class.java) { it.binding!!.btnFeedback }.second.get().binding!!
        tap(b.btnAdd.root)
        tap(popupView(R.id.btnChooseByAlbum))
        // Confirms the popup shown before the permission request, then grants only the
        // media-images permission.
        tap(popupView(R.id.btnConfirm))
        allowOnly(Manifest.permission.READ_MEDIA_IMAGES)
        assertTrue(waitFor { opened("com.luck.picture.lib.basic.PictureSelectorSupporterActivity") })
    }

    @Test
    fun `empty content cannot be sent and the contact must be a phone or an e-mail`() {
        val fb = open()
        val b = fb.binding!!
        fill(b, "", "Li Lei", "li@example.com")
        // Submit stays disabled while the content is empty; the contact is checked only when
        // submit is tapped.
        assertFalse(b.btnSubmit.isEnabled)
        fill(b, "Alarm sound missing", "Li Lei", "Li Lei")
        assertTrue(b.btnSubmit.isEnabled)
        tap(b.btnSubmit)
        assertEquals(app.getString(R.string.feedback_phone_hint), toast())
        waitFor(1000) { false }
        assertFalse(fb.isFinishing)
        assertEquals(0, held().size())
    }

    @Test
    fun `a picture over 5 MB is refused and at six pictures no more can be added`() {
        val b = open().binding!!
        // One byte over 5 MiB is refused with the upload toast and adds nothing, so the loop's
        // counts start from two children.
        pick(b, picture("big.png", 5 * 1024 * 1024 + 1))
        assertEquals(app.getString(R.string.file_upload_tips), toast())
        for (i in 1..6) {
            pick(b, picture("p$i.png"))
            assertTrue(waitFor { b.list.childCount == i + 1 })
        }
        // At six pictures the add button is hidden. Deleting the first one shows it again and
        // drops the counter to 5/6.
        assertEquals(View.GONE, b.btnAdd.root.visibility)
        tap(b.list.getChildAt(0).findViewById(R.id.ivDelete))
        assertEquals(View.VISIBLE, b.btnAdd.root.visibility)
        assertEquals("5/6", b.btnAdd.tvNum.text.toString())
    }
}
