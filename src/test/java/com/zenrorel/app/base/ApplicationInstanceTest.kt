/*
 * Checks what the application's start does with stored settings: night mode, the chosen
 * environment, screen scaling and the headers sent with API calls. restart repeats a process start
 * by clearing AppCompat's activity delegates, creating the content providers and calling onCreate
 * again. After each test, the environment is set back to PROD, preferences are cleared and the
 * start is run once more, so the next test begins from defaults.
 */
package com.zenrorel.app.base

import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.SPUtils
import com.zenrorel.app.AppTest
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.utils.UserCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone
import kotlin.math.roundToInt

class ApplicationInstanceTest : AppTest() {

    /**
     * Runs the app's start again, as a fresh process would: with no screens open (the screens left
     * open here would otherwise be re-created for the new night mode).
     */
    private fun restart() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Providers go first, as on a real process start, so onCreate finds the libraries they set
        // up already holding the application.
        startProviders()
        (app as ApplicationInstance).onCreate()
    }

    @After
    fun restoreProcessState() {
        // The environment is static and would otherwise carry into the next test.
        AppConst.currentEnvironment = "PROD"
        SPUtils.getInstance().clear(true)
        restart()
    }

    @Test
    fun `start restores night mode and environment, scales screens and sends the common headers`() {
        SPUtils.getInstance().put("NIGHT_MODE", true)
        // Stored before restart so that onCreate reads both values.
        SPUtils.getInstance().put("selected_env", "DEV")
        restart()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("DEV", AppConst.currentEnvironment)
        // screens are laid out for the design width
        val metrics = start(LoginActivity::class.java).resources.displayMetrics
        // widthPixels divided by density is the width in dp; matching BASE_WIDTH shows that the
        // density was rescaled for the design width.
        assertEquals(AppConst.BASE_WIDTH, (metrics.widthPixels / metrics.density).roundToInt())

        signIn()
        // The user info request follows sign-in asynchronously, so the test waits until the server
        // has recorded its headers.
        waitFor { server.lastHeaders("GET v1/iam/user/info") != null }
        val sent = server.lastHeaders("GET v1/iam/user/info")!!
        // single fails if a header was sent more than once, and a missing header yields null.
        val headers = { name: String -> sent[name]?.single() }
        assertEquals("127.0.0.1:18082", headers("Host")) // the DEV address
        assertEquals("Bearer " + UserCache.token, headers("Authorization"))
        assertEquals("en-us", headers("language"))
        assertEquals(TimeZone.getDefault().id, headers("timezone"))
        assertEquals("android", headers("X-Platform"))
        assertEquals(PushServiceFactory.getCloudPushService().deviceId, headers("X-Site-DeviceId"))
        assertEquals("true", headers("x-auth"))

        // following the system wins over a stored night mode
        SPUtils.getInstance().put("THEME_AUTO", true)
        // THEME_AUTO is stored while NIGHT_MODE is still true, so this shows which setting wins.
        restart()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
