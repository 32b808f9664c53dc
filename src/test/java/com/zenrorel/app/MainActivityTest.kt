/*
 * Drives the main screen through sign-in against the test server and checks the tabs a user's
 * permissions allow, the tab a TAG_POS of -1 selects, push following the notification permission,
 * a pushed alarm opening its detail, and exit on a double back press. Content providers are
 * created before each test so the libraries they set up hold the application. The top-level
 * pushStatus and idle are extensions and helpers for these tests; pushStatus asks the server and
 * waits up to 3 s for the answer.
 */
package com.zenrorel.app

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.widget.PopupWindow
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.pages.warn.reseed
import com.zenrorel.app.pages.warn.WarnDetailActivity
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

/** Push on or off for this device, as the stand-in has it (false when it doesn't know the device; null: no answer in 3 s). */
fun AppTest.pushStatus(): Boolean? {
    var status: Boolean? = null
    var done = false
    // The answer may be null or false, so done, not status, ends the wait as soon as any answer
    // arrives.
    MessagePresenter().getPushStatus { status = it; done = true }
    waitFor(3000) { done }
    return status
}

/**
 * Advances the main looper's clock by ms and runs whatever falls due, without waiting on the wall
 * clock.
 */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

class MainActivityTest : AppTest() {

    // Tab titles in display order, compared with the tabs the user's permissions should produce.
    private fun tabTexts(main: MainActivity) = main.binding!!.nav.let { nav -> (0 until nav.tabCount).map { nav.getTab(it).text.toString() } }

    private fun permissionPopup(): PopupWindow {
        // The permission popup appears after sign-in without any tap, so the test polls until the
        // last popup is showing and fails if none does.
        check(waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }) { "no permission request shown" }
        return shadowOf(app).latestPopupWindow
    }

    @Before
    fun providers() = startProviders()

    @Test
    fun `signing in binds the push device and builds the permitted tabs, data and unread dot`() {
        val main = signIn("viewer", "Viewer@123")
        val nav = main.binding!!.nav
        // The tabCount check comes first so getTab gets a valid index; the longer wait covers
        // loading both the tabs and the unread dot on the last tab.
        assertTrue(waitFor(10000) { nav.tabCount > 0 && nav.getTab(nav.tabCount - 1).isRedPointShowing })
        // viewer's permissionNav disables workOrder: that tab is absent
        assertEquals(listOf("Stations", "Dashboard", "Alarms", "Me"), tabTexts(main))
        assertEquals(0, main.binding!!.viewpager.currentItem)
        // Sign-in stores this device's push id for the user.
        assertEquals(PushServiceFactory.getCloudPushService().deviceId, UserCache.siteDeviceId)
        assertEquals(true, pushStatus()) // the stand-in knows this device as the user's
        assertTrue(waitFor { UserCache.getUser()?.username == "viewer" && !Dicts.getDictItems("alarm_level").isNullOrEmpty() })
    }

    @Test
    fun `a user permitted a single tab gets that tab alone`() {
        // Before sign-in, the first user's nav entries are enabled only where navFlag is "mine",
        // which should leave the Me tab alone.
        reseed { data ->
            data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("permissionNav")
                .forEach { it.asJsonObject.addProperty("isEnabled", it.asJsonObject["navFlag"].asString == "mine") }
        }
        val main = signIn()
        // The pager adapter is set once the tabs are built, so its presence marks the end of
        // loading.
        assertTrue(waitFor(10000) { main.binding!!.viewpager.adapter != null })
        assertEquals(listOf("Me"), tabTexts(main))
    }

    @Test
    fun `a TAG_POS of -1 opens the last tab`() {
        signIn()
        // With the default user's five tabs, -1 should select index 4.
        MainActivity.launch(app, -1)
        val main = start(MainActivity::class.java, started(MainActivity::class.java))
        assertTrue(waitFor { main.binding!!.nav.tabCount == 5 })
        assertEquals(4, main.binding!!.viewpager.currentItem)
        assertEquals("Me", main.binding!!.nav.getTab(main.binding!!.nav.selectedIndex).text.toString())
    }

    @Test
    fun `granting the notification permission turns push on at the stand-in`() {
        signIn()
        val device = PushServiceFactory.getCloudPushService().deviceId
        // Turning push off first lets the later switch to true show the grant's effect; each
        // pushStatus call can take up to 3 s, hence the 15 s waits.
        MessagePresenter().setPushStatus(device, false) {}
        assertTrue(waitFor(15000) { pushStatus() == false })
        // Confirming the app's own explanation popup is what starts the system permission request.
        tap(permissionPopup().contentView.findViewById(R.id.btnConfirm))
        idle(100)
        // the system's permission screen that the request opens: the user allows all
        val perms = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS)
        // The request runs through a utility activity; the last one started is the one the confirm
        // opened.
        val ask = generateSequence { shadowOf(app).nextStartedActivity }.last { "UtilsTransActivity" in it.component?.className.orEmpty() }
        val screen = start(Class.forName(ask.component!!.className) as Class<android.app.Activity>, ask)
        val request = shadowOf(screen).lastRequestedPermission
        shadowOf(app).grantPermissions(*perms)
        // The result is delivered by hand, and the all-zero IntArray means every permission is
        // PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        assertTrue(waitFor(15000) { pushStatus() == true })
    }

    @Test
    fun `a notification popup that opens the main screen with an alarm opens that alarm`() {
        signIn()
        // The title and extra-map keys are those the push receiver defines; alarmId names an alarm
        // in the test server's data.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra(MessageReceiver.EXTRA_TITLE, "Alarm")
            .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, """{"alarmId":"4001","type":"ALARM"}""")
        start(MainActivity::class.java, intent)
        // The main screen starts the detail by itself; started finds that intent.
        val detail = start(WarnDetailActivity::class.java, started(WarnDetailActivity::class.java))
        assertTrue(waitFor { texts(detail.window.decorView).any { "Cluster 1 cell over-temperature" in it } })
    }

    @Test
    fun `back once stays with a tip, twice within a second leaves the app`() {
        val main = signIn()
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.tips_twice_exit), toast())
        Thread.sleep(1100) // the screen times presses by the wall clock
        main.onBackPressed() // more than a second later: a first press again
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // Once the screen is finishing, advancing the looper lets any posted step run before the
        // process kill is checked.
        idle(400)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
