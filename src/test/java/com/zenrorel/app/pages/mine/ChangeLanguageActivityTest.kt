/*
 * Tests switching the app language to Chinese from the Mine tab. The choice must be applied
 * through LanguageUtils and must finish the old main screen. The main screen that comes back must
 * resolve its strings in Chinese.
 */
package com.zenrorel.app.pages.mine

import android.view.View
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class ChangeLanguageActivityTest : MineJobTest() {
    /**
     * Captured when the test instance is built, so restore can put the default locale back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        // Removes the stored locale from the Utils preferences and resets the default locale, so
        // later tests in the same process start in the original language.
        SPUtils.getInstance("Utils").remove("KEY_LOCALE", true)
        Locale.setDefault(locale)
    }

    @Test
    fun `choosing Chinese is stored and the main screen comes back in Chinese on the last tab`() {
        noNewerRelease()
        val (main, ctl) = openFromMine(ChangeLanguageActivity::class.java) { it.binding!!.btnLanguageChange }
        val lang = ctl.get()
        assertEquals(View.VISIBLE, lang.binding!!.cbEN.visibility)
        tap(lang.binding!!.btnCN)
        assertEquals("zh", LanguageUtils.getAppliedLanguage()?.language)
        assertTrue(main.isFinishing)
        val again = backToMain(ctl.get())
        assertEquals("我的", again.getString(com.zenrorel.app.R.string.nav_tab_mine))
    }
}
