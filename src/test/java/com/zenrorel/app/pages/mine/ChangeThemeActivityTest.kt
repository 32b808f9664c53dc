/*
 * Tests the theme screen reached from the Mine tab. Choosing night stores the NIGHT_MODE flag,
 * sets AppCompat's default night mode and rebuilds the main screen. Turning auto on stores
 * THEME_AUTO, follows the system, and makes later day or night taps do nothing. The @Before and
 * @After hooks clear AppCompat's remembered delegates and reset the mode to day, so changing the
 * mode recreates only this test's screens.
 */
package com.zenrorel.app.pages.mine

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ChangeThemeActivityTest : MineJobTest() {
    /** AppCompat keeps every delegate it saw; screens of earlier tests in this sandbox would be recreated too. */
    @Before
    fun forgetOldScreens() = (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    /** Back to what the next test's Application sets (day), so it recreates none of this test's screens. */
    @After
    fun restore() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    @Test
    fun `choosing night is stored and the main screen comes back on the last tab`() {
        noNewerRelease()
        val (main, ctl) = openFromMine(ChangeThemeActivity::class.java) { it.binding!!.btnThemeChange }
        assertEquals(View.VISIBLE, ctl.get().binding!!.cbDay.visibility)
        // Tapping night stores the flag, changes the global mode and finishes the old main screen;
        // backToMain then checks that a new one opens.
        tap(ctl.get().binding!!.btnNight)
        assertTrue(SPUtils.getInstance().getBoolean("NIGHT_MODE"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(main.isFinishing)
        backToMain(ctl.get())
    }

    @Test
    fun `following the system is stored, and day or night taps are ignored while it is on`() {
        val (_, ctl) = openFromMine(ChangeThemeActivity::class.java) { it.binding!!.btnThemeChange }
        // flip toggles the auto check box, which stores the flag and switches the mode to follow
        // the system.
        flip(ctl.get().binding!!.cbAuto)
        assertTrue(SPUtils.getInstance().getBoolean("THEME_AUTO"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        tap(ctl.get().binding!!.btnNight)
        // While auto is on, the night check stays hidden and the mode is unchanged after the tap.
        assertEquals(View.GONE, ctl.get().binding!!.cbNight.visibility)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
