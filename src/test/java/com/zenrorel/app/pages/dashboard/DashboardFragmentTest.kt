/*
 * Tests the dashboard tab of the signed-in main screen. It finds the DashboardFragment's WebView
 * and checks that the loaded address carries the cached token and site device id. It then changes
 * the cached id and switches tabs to show that the address is rebuilt. Finally it calls the page's
 * JavaScript bridge through fromPage to open DashboardDetailPage and DashboardDetailActivity, and
 * closes the latter through UIFinish on its own bridge.
 */
package com.zenrorel.app.pages.dashboard

import com.zenrorel.app.AppTest
import com.zenrorel.app.pages.station.bridge
import com.zenrorel.app.pages.station.fromPage
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenrorel.app.pages.station.signedIn
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DashboardFragmentTest : AppTest() {
    @Test
    fun `the dashboard tab loads its page with token and device id, reloads on resume and opens detail pages`() {
        val main = signedIn()
        waitFor { main.supportFragmentManager.fragments.any { it is DashboardFragment } }
        val web = (main.supportFragmentManager.fragments.first { it is DashboardFragment } as DashboardFragment).binding!!.webView
        assertEquals("http://127.0.0.1:18080/h5/dashboard?token=${UserCache.token}&siteDeviceId=${UserCache.siteDeviceId}&lang=en&mode=white",
            shadowOf(web).lastLoadedUrl)
        // Keeps the exact-match check above from passing with empty cached values.
        assertTrue(UserCache.token.isNotEmpty() && UserCache.siteDeviceId.length > 1)

        // a changed device id shows in the address when the user comes to the tab
        UserCache.setCacheSiteDeviceId("device-2")
        // Switches to page 1 without animation, then pauses 500 ms so the tab can reload its page
        // with the new device id.
        main.binding!!.viewpager.setCurrentItem(1, false)
        waitFor(500) { false }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("&siteDeviceId=device-2&lang=en&mode=white"))

        // openNewPages and changeDeviceScreen each take a relative path; the assertions show the
        // detail screens load it under the same base address as the dashboard.
        fromPage { bridge(web).openNewPages("station/screen?id=2001") }
        val page = await(main, DashboardDetailPage::class.java)
        assertEquals("http://127.0.0.1:18080/h5/station/screen?id=2001", shadowOf(page.binding!!.webView).lastLoadedUrl)
        fromPage { bridge(web).changeDeviceScreen("device/screen?deviceId=7001") }
        val screen = await(main, DashboardDetailActivity::class.java)
        assertEquals("http://127.0.0.1:18080/h5/device/screen?deviceId=7001", shadowOf(screen.binding!!.webView).lastLoadedUrl)
        // the detail pages carry the bridge too
        fromPage { bridge(screen.binding!!.webView).UIFinish() }
        assertTrue(screen.isFinishing)
    }
}
