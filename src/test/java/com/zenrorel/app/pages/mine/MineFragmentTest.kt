package com.zenrorel.app.pages.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

// Helpers shared by the tests of the mine tab and the screens it opens (this package's test files).

/** Brings the mine tab of [main] to the front, as a tap on the last tab does. */
internal fun AppTest.mineTab(main: MainActivity): MineFragment {
    waitFor { main.supportFragmentManager.fragments.any { it is MineFragment } }
    val tab = main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
    main.binding!!.viewpager.setCurrentItem(main.binding!!.viewpager.adapter!!.itemCount - 1, false)
    waitFor(1000) { false }
    return tab
}

/** Whether some screen started the activity [className] (other starts on the way are passed over). */
internal fun AppTest.opened(className: String) = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == className }

/** The system's permission screen that the app's last request opened: the user allows [allowed] alone. */
internal fun AppTest.allowOnly(vararg allowed: String) {
    var ask: Intent? = null
    check(waitFor { generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { "UtilsTransActivity" in it.component?.className.orEmpty() }?.also { ask = it } != null })
    @Suppress("UNCHECKED_CAST")
    val screen = start(Class.forName(ask!!.component!!.className) as Class<Activity>, ask)
    val request = shadowOf(screen).lastRequestedPermission
    shadowOf(app).grantPermissions(*allowed)
    screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
}

/** Taps the view [id] in the popup (sheet or dialog) shown last. */
internal fun AppTest.popupTap(id: Int) = tap(popup().findViewById<View>(id))

/** The texts of the popup (sheet or dialog) showing last, if it still shows. */
internal fun AppTest.popupTexts() = shownPopup()?.let { texts(it) }.orEmpty()

/** A call to the stand-in's API as any client would make it, with [token]. */
internal fun standIn(method: String, path: String, token: String?, body: String? = null): JsonObject {
    val c = URL(AppConst.HOST + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    val text = ((if (c.responseCode < 400) c.inputStream else c.errorStream) ?: return JsonObject().apply { addProperty("code", c.responseCode) })
        .bufferedReader().readText()
    return JsonParser.parseString(text).asJsonObject.also { if (c.responseCode >= 400 && !it.has("code")) it.addProperty("code", c.responseCode) }
}

/** A red 4000x3000 photo, as a camera would leave it. */
internal fun photo(): File = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").also {
    val img = BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB)
    img.createGraphics().run { color = Color.RED; fillRect(0, 0, 4000, 3000); dispose() }
    ImageIO.write(img, "jpg", it)
}

/**
 * Hands [file] to the picker the app opened, as the picker does when the user takes or chooses it: the app's compress
 * engine runs on it, then the app's result listener gets it. Returns the compressed file.
 */
internal fun AppTest.pick(file: File): File {
    val config = SelectorProviders.getInstance().selectorConfig
    val media = LocalMedia.generateLocalMedia(app, file.absolutePath)
    var out: String? = null
    config.compressFileEngine.onStartCompress(app, arrayListOf(Uri.fromFile(file)), OnKeyValueResultCallbackListener { _, path ->
        out = path
    })
    check(waitFor { out != null }) { "nothing compressed" }
    media.compressPath = out
    media.isCompressed = true
    config.onResultCallListener.onResult(arrayListOf(media))
    return File(out!!)
}

/** Checks that [file], compressed from [photo], was uploaded and set as the user's avatar and that [avatar] shows it. */
internal fun AppTest.assertAvatar(avatar: android.widget.ImageView, file: File) {
    assertTrue(waitFor { UserCache.getUser()?.imageUrl?.startsWith("/files/") == true })
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, bounds)
    assertTrue("compressed to ${bounds.outWidth}x${bounds.outHeight}", bounds.outWidth in 1..3999)
    val user = standIn("GET", "v1/iam/user/info", UserCache.token).getAsJsonObject("data")
    val served = URL(AppConst.IMG_HOST + user["imageUrl"].asString.removePrefix("/")).readBytes()
    assertArrayEquals(file.readBytes(), served)
    // the picture Glide put in place (this host's bitmaps tell where they came from), not the placeholder
    assertTrue(waitFor { (avatar.drawable as? BitmapDrawable)?.bitmap?.let { "icon_avatar" !in shadowOf(it).description } == true })
}

class MineFragmentTest : AppTest() {
    @Test
    fun `the mine tab shows the user, the unread count, the update dot and the settings, and its entries open their screens`() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = signIn()
        val tab = mineTab(main)
        tab.binding.run {
            assertEquals("Administrator", tvName.text.toString())
            assertEquals("O&M Centre", tvCompany.text.toString())
            assertEquals(View.VISIBLE, alarmBadge.visibility)
            assertEquals(standIn("GET", "v1/core/message/unRead/count", UserCache.token).getAsJsonObject("data")["unReadTotalNum"].asString, alarmBadge.text.toString())
            assertEquals(View.VISIBLE, layerVersion.visibility)
            assertEquals(listOf("On", "English", "Light"), listOf(tvNotificationStatus, tvLangStatus, tvThemeStatus).map { it.text.toString() })
            mapOf(
                btnAlarm to MessageListActivity::class.java, btnAccount to PersonalActivity::class.java,
                btnNotificationSettings to NotificationSettingsActivity::class.java, btnLanguageChange to ChangeLanguageActivity::class.java,
                btnThemeChange to ChangeThemeActivity::class.java, btnHelp to HelpActivity::class.java,
                btnFeedback to FeedbackActivity::class.java, btnAbout to AboutActivity::class.java, btnScan to ScanQRActivity::class.java,
            ).forEach { (entry, screen) ->
                tap(entry)
                assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
            }
        }
    }

    @Test
    fun `the cached user shows at once and the fresh one replaces it`() {
        val main = signIn()
        val tab = mineTab(main)
        assertTrue(waitFor { tab.binding.tvName.text.toString() == "Administrator" })
        // The tab goes to the back and comes to the front again, as the pager moves it, with an
        // older user cached meanwhile.
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.STARTED).commitNow()
        UserCache.saveUser(UserCache.getUser()!!.copy(nickname = "Earlier name", departmentResponses = null))
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.RESUMED).commitNow()
        tab.binding.run {
            assertEquals(listOf("Earlier name", "--"), listOf(tvName.text.toString(), tvCompany.text.toString()))
            assertTrue(waitFor { tvName.text.toString() == "Administrator" })
            assertEquals("O&M Centre", tvCompany.text.toString())
        }
    }

    @Test
    fun `the badge follows the unread count when the app says messages changed`() {
        val main = signIn()
        val tab = mineTab(main)
        val before = tab.binding.alarmBadge.text.toString().toInt()
        assertEquals(0, standIn("PUT", "v1/core/message/allRead", UserCache.token, "{}")["code"].asInt)
        val after = standIn("GET", "v1/core/message/unRead/count", UserCache.token).getAsJsonObject("data")["unReadTotalNum"].asInt
        assertTrue(after < before)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(AppConst.MESSAGE_LOAD_ACTION))
        assertTrue(waitFor { tab.binding.alarmBadge.text.toString() == "$after" || after == 0 && tab.binding.alarmBadge.visibility == View.GONE })
    }

    @Test
    fun `a photo chosen from the album is compressed, uploaded and becomes the avatar`() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val tab = mineTab(signIn())
        freshPicker()
        tap(tab.binding.ivAvatar)
        assertEquals(listOf("Take photo", "Choose from album", "Cancel"), popupTexts())
        popupTap(R.id.btnChooseByAlbum)
        assertTrue(opened("com.luck.picture.lib.basic.PictureSelectorSupporterActivity"))
        assertAvatar(tab.binding.ivAvatar, pick(photo()))
    }
}
