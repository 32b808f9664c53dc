/*
 * Tests the second-factor login. Signing in as an account that needs a second factor leads from
 * LoginActivity to DoubleFactorLoginActivity while the user is still signed out. The code sent to
 * the masked phone signs the user in and opens MainActivity. An empty or wrong code keeps the user
 * on the screen, the resend button comes back after its countdown, and back returns to login.
 */
package com.zenrorel.app.pages.mine

import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DoubleFactorLoginActivityTest : SignInTest() {

    /** Signs in as the engineer, whose account asks for a second factor, and brings up that screen. */
    private fun secondFactor(): DoubleFactorLoginActivity {
        UserCache.setShowPrivacy()
        val login = login()
        login.type("engineer", "Engineer@123")
        // The agreement box is ticked before the login tap, as the login screen requires.
        tap(login.binding!!.cbAgreement)
        tap(login.binding!!.btnLogin)
        return await(login, DoubleFactorLoginActivity::class.java)
    }

    @Test
    fun `two-factor login sends a code to the masked phone and signs in with it`() {
        val screen = secondFactor()
        val b = screen.binding!!
        // Reaching the second-factor screen does not yet count as signed in.
        assertFalse(UserCache.isLogin())
        assertEquals("The code will be sent to 138****0002", b.tvPhone.text.toString())
        tap(b.btnResend)
        assertTrue(waitFor { !b.btnResend.isEnabled })
        // printed checks the recorded log of the sent SMS, which names the full number and the
        // LOGIN purpose.
        assertTrue(printed("SMS to +86 13800000002 (LOGIN)"))
        b.etSmsCode.setText(codeSentTo("13800000002"))
        tap(b.btnLogin)
        await(screen, MainActivity::class.java)
        assertTrue(UserCache.isLogin())
    }

    @Test
    fun `an empty or wrong code keeps the user here, and back returns to login`() {
        val screen = secondFactor()
        val b = screen.binding!!
        tap(b.btnLogin)
        assertEquals(app.getString(R.string.login_sms_code), tip())
        tap(b.btnResend)
        waitFor { !b.btnResend.isEnabled }
        // Uses a code different from the one sent, so the server must refuse it.
        b.etSmsCode.setText(if (codeSentTo("13800000002") == "000000") "111111" else "000000")
        tap(b.btnLogin)
        assertTrue(waitFor { toast() == "Wrong or expired verification code" })
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(UserCache.isLogin())
        // Advances up to 61 s until the resend countdown re-enables the button; its label then
        // reads the get-code text again.
        waitFor(61_000) { b.btnResend.isEnabled }
        assertEquals(app.getString(R.string.login_btn_getcode), b.btnResend.text.toString())
        tap(b.btnBack)
        // The back button starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
