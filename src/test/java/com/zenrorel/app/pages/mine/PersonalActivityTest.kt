/*
 * Drives the personal screen, reached from the mine tab, through renaming, setting an avatar by
 * camera, the camera and media permission paths, and logging out. Each test signs in through
 * personal() and then checks three things: what the screen shows, what the server returns for the
 * user, and what the cache or the push service's preferences hold afterwards.
 */
package com.zenrorel.app.pages.mine

import android.Manifest
import android.content.Context
import android.telephony.SubscriptionManager
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.util.ReflectionHelpers

/** Signs in and opens the personal screen from the mine tab. */
internal fun AppTest.personal(account: String = "admin", password: String = "Admin@123"): PersonalActivity {
    tap(mineTab(signIn(account, password)).binding.btnAccount)
    // A non-empty name shows the user info has loaded, so the tests below tap a filled screen.
    return await(PersonalActivity::class.java).also { p -> waitFor { p.binding!!.tvName.text.isNotEmpty() } }
}

class PersonalActivityTest : AppTest() {
    @Test
    fun `a new name is edited, saved at the stand-in and shown`() {
        val p = personal()
        tap(p.binding!!.btnEditName)
        // The rename screen is started for a result, and its request code is what ties the reply
        // to the rename.
        val request = shadowOf(app).nextStartedActivityForResult
        assertEquals(EditActivity.TAG_REQUEST_CODE, request.requestCode)
        // Robolectric records the start but does not run the screen, so the test starts it with
        // the captured intent.
        val edit = start(EditActivity::class.java, request.intent)
        edit.binding!!.run {
            assertEquals("Administrator", etText.text.toString())
            etText.setText("")
            // With the field cleared, confirm stays disabled, so a blank name cannot be sent.
            assertFalse(btnConfirm.isEnabled)
            etText.setText("Ops Lead")
            tap(btnConfirm)
        }
        assertTrue(edit.isFinishing)
        // The result is handed back by hand, as the system would do when the edit screen finishes.
        shadowOf(p).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(waitFor { p.binding!!.tvName.text.toString() == "Ops Lead" })
        // The new name must also be stored on the server, not only shown.
        assertEquals("Ops Lead", standIn("GET", "v1/iam/user/info", UserCache.token).getAsJsonObject("data")["nickname"].asString)
    }

    @Test
    fun `a photo taken with the camera becomes the avatar`() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val p = personal()
        freshPicker()
        tap(p.binding!!.btnAvatar)
        popupTap(R.id.btnChooseByCamera)
        assertTrue(waitFor { p.supportFragmentManager.fragments.any { it is com.luck.picture.lib.PictureOnlyCameraFragment } })
        assertAvatar(p.binding!!.ivAvatar, pick(photo()))
    }

    @Test
    fun `without the camera permission the app asks first, and a refusal opens no camera`() {
        val p = personal()
        tap(p.binding!!.btnAvatar)
        popupTap(R.id.btnChooseByCamera)
        // The condition is never true, so this just lets a second pass for the permission prompt
        // to show.
        waitFor(1000) { false }
        assertTrue(popupTexts().contains(p.getString(R.string.dialog_camera_request_camera_content)))
        popupTap(R.id.btnCancel)
        waitFor(1000) { false }
        // Drains every started screen; none may come from the picture library's package, so
        // neither camera nor picker opened.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { "luck" in it.component!!.className })
    }

    @Test
    fun `allowing the media images alone, as newer Android asks, opens the album`() {
        val p = personal()
        freshPicker()
        tap(p.binding!!.btnAvatar)
        popupTap(R.id.btnChooseByAlbum)
        popupTap(R.id.btnConfirm)
        allowOnly(Manifest.permission.READ_MEDIA_IMAGES)
        assertTrue(waitFor { opened("com.luck.picture.lib.basic.PictureSelectorSupporterActivity") })
    }

    @Test
    fun `logging out ends the session at the stand-in, unbinds the push phone and opens the login screen`() {
        // a SIM and the permissions, so the main screen binds the phone to push as it does on a phone
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS)
        // The SIM's number, together with the granted phone permissions, is what the main screen
        // binds to push.
        shadowOf(app.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setNumber("13800000001").buildSubscriptionInfo())
        val p = personal()
        // The push service's own context reaches the preferences file where the bound number is
        // kept.
        val push = ReflectionHelpers.getField<Context>(PushServiceFactory.getCloudPushService(), "context")
            .getSharedPreferences("cloud_push_service", Context.MODE_PRIVATE)
        // Waiting for the number confirms the binding happened before logout, so its removal below
        // means something.
        assertTrue(waitFor { push.getString("phone_number", null) == "13800000001" })
        val token = UserCache.token
        tap(p.binding!!.btnLogout)
        popupTap(R.id.btnConfirm)
        await(LoginActivity::class.java)
        assertEquals("", UserCache.token)
        assertNull(push.getString("phone_number", null))
        // The token saved before logout now gets 401, so the session ended on the server as well
        // as in the cache.
        assertEquals(401, standIn("GET", "v1/iam/user/info", token)["code"].asInt)
    }
}
