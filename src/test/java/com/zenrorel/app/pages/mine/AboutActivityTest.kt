/*
 * Tests screens reached from the Mine tab through openFromMine. For the About screen it covers the
 * version text, the update and policy badges, and the version-check dialog, including how the
 * dialog survives recreation; for the Help screen it covers its two links. Every link tap is
 * checked with opened, which takes the next started activity off the record, so each call uses up
 * exactly one start. A pause and resume of the controller plays the return from a policy page,
 * after which that policy's badge must be gone.
 */
package com.zenrorel.app.pages.mine

import android.view.View
import com.zenrorel.app.R
import com.zenrorel.app.base.dialog.CheckUpdateDialog
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.pages.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AboutActivityTest : MineJobTest() {
    /**
     * Pops the next activity started from the given screen, asserts that it is WebViewActivity,
     * and returns its TAG_URL extra. If nothing new was started, the null intent makes the call
     * fail.
     */
    private fun opened(from: android.app.Activity) = shadowOf(from).nextStartedActivity.let {
        assertEquals(WebViewActivity::class.java.name, it.component!!.className)
        it.getStringExtra("TAG_URL")
    }

    @Test
    fun `about shows the version, badges until a policy is read, and offers the newer release`() {
        val (_, ctl) = openFromMine(AboutActivity::class.java) { it.binding!!.btnAbout }
        val b = ctl.get().binding!!
        assertEquals(app.getString(R.string.about_current_version, "V1.1.0"), b.tvVersion.text.toString())
        assertTrue(waitFor { b.badgeUpdate.visibility == View.VISIBLE })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(b.badgePrivacy.visibility, b.badgeAgreement.visibility))

        tap(b.btnPrivacy)
        assertEquals(AppConst.URL_PRIVACY_POLICY, opened(ctl.get()))
        // Pause then resume runs onResume again, and that is when the badge of the policy just
        // read is expected to disappear.
        ctl.pause().resume()
        assertTrue(waitFor { b.badgePrivacy.visibility == View.GONE })
        assertEquals(View.VISIBLE, b.badgeAgreement.visibility)
        tap(b.btnServicePolicy)
        assertEquals(AppConst.URL_SERVICE_AGREEMENT, opened(ctl.get()))
        ctl.pause().resume()
        assertTrue(waitFor { b.badgeAgreement.visibility == View.GONE })

        tap(b.btnVersionCheck)
        // The dialog is awaited until it has a view, because texts reads it through requireView.
        assertTrue(waitFor { ctl.get().supportFragmentManager.fragments.any { it is CheckUpdateDialog && it.view != null } })
        val dialog = ctl.get().supportFragmentManager.fragments.first { it is CheckUpdateDialog }
        assertTrue(texts(dialog.requireView()).any { "1.2.0" in it })
        // the screen turns: the dialog comes back with the same release
        ctl.recreate()
        assertTrue(waitFor { ctl.get().supportFragmentManager.fragments.any { it is CheckUpdateDialog && texts(it.requireView()).any { "1.2.0" in it } } })
    }

    @Test
    fun `with no newer release there are no badges and the check says this is the newest`() {
        noNewerRelease()
        val (_, ctl) = openFromMine(AboutActivity::class.java) { it.binding!!.btnAbout }
        val b = ctl.get().binding!!
        tap(b.btnVersionCheck)
        assertTrue(waitFor { toast() == app.getString(R.string.tip_newest_version) })
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(b.badgeUpdate, b.badgePrivacy, b.badgeAgreement).map { it.visibility })
    }

    @Test
    fun `help opens the user guide and the questions page`() {
        val (_, ctl) = openFromMine(HelpActivity::class.java) { it.binding!!.btnHelp }
        tap(ctl.get().binding!!.btnUserManual)
        assertEquals("https://www.vendor-site.example/app_guide/about", opened(ctl.get()))
        tap(ctl.get().binding!!.btnQuestion)
        assertEquals("https://www.vendor-site.example/app_faq/APP_Q1", opened(ctl.get()))
    }
}
