/*
 * Checks how Res.validate treats response codes. 401 and 9997 to 9999 sign the user out to
 * LoginActivity, and 403 restarts MainActivity with a cleared task. Other non-zero codes show the
 * message and report failure, while 0 passes data to success. Two tests make real presenter calls
 * to the test server; the others build a Res with res and call validate directly on an
 * EditActivity screen.
 */
package com.zenrorel.app.repository.base

import android.content.Intent
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.pages.mine.EditActivity
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The envelope rules every call goes through, on a plain screen of the app. */
class ResKtTest : AppTest() {

    /**
     * data is set to "data" so the success case can see it passed through.
     */
    private fun res(code: Int, msg: String) = Res<String>().also { it.code = code; it.msg = msg; it.data = "data" }

    @Test
    fun `a 401 from the stand-in signs the user out to the login screen`() {
        UserCache.saveToken("no-longer-valid")
        val screen = start(EditActivity::class.java)
        // The callback is empty; only the effects of the 401 are checked.
        screen.getPresenter(MessagePresenter::class.java).getMessageCount { }
        assertTrue(waitFor { toast() == screen.getString(R.string.login_expired_tips) })
        assertNotNull(started(LoginActivity::class.java))
        assertFalse(UserCache.isLogin())
    }

    @Test
    fun `9997 to 9999 sign out with the server's message`() {
        for (code in listOf(9997, 9998, 9999)) {
            UserCache.saveToken("a-token")
            val screen = start(EditActivity::class.java)
            var called = false
            // For these codes, neither callback may run.
            res(code, "Signed in elsewhere $code").validate(screen) { success = { called = true }; failure = { called = true } }
            // The fixed wait gives the sign-out time to show its toast and start the login screen.
            waitFor(300) { false }
            assertEquals("Signed in elsewhere $code", toast())
            assertNotNull(started(LoginActivity::class.java))
            assertFalse(UserCache.isLogin() || called)
        }
    }

    @Test
    fun `403 restarts the main screen`() {
        val screen = start(EditActivity::class.java)
        res(403, "No access here").validate(screen) { }
        assertEquals("No access here", toast())
        val main = started(MainActivity::class.java)!!
        // The main screen is started with CLEAR_TASK, so the activities below it are dropped.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertNull(started(LoginActivity::class.java))
    }

    @Test
    fun `other failures show the server's message and report failure`() {
        val screen = start(EditActivity::class.java)
        var sent: Boolean? = null
        // The server rejects the invalid address, and the callback receives false.
        screen.getPresenter(UserPresenter::class.java).sendEmailCode(EmailCodeParams("not-an-address", "FORGOT_PWD")) { sent = it }
        assertTrue(waitFor { sent != null })
        assertEquals(false, sent)
        assertEquals("Invalid e-mail address", toast())
        assertNull(started(LoginActivity::class.java))
        var got: String? = null
        res(0, "success").validate(screen) { success = { got = it } }
        // Code 0 hands the data field to success unchanged.
        assertEquals("data", got)
    }
}
