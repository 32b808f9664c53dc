/*
 * Tests the app's launch entry point. The launcher activity is resolved from the package manager
 * and started, and the tests check where it leads for a signed-out user and for a stored token.
 */
package com.zenrorel.app.pages

import android.app.Activity
import android.os.Looper
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SplashActivityTest : AppTest() {
    /**
     * Takes the class from the launch intent instead of naming SplashActivity, so the test also
     * covers the manifest's launcher entry.
     */
    private fun launcher(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    @Test
    fun `signed out, the launcher shows the login screen after about a second`() {
        val splash = launcher()
        assertTrue(splash is SplashActivity)
        // After 500 ms of main-looper time nothing has been started yet, which shows the move to
        // the login screen is delayed and not immediate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        await(splash, LoginActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `with a stored token the launcher opens the main screen`() {
        UserCache.saveToken("a-token")
        await(launcher(), MainActivity::class.java)
    }
}
