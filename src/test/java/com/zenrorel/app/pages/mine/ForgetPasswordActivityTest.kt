/*
 * Drives the password-reset screen through both of its channels, an SMS code to a phone and a mail
 * code to an e-mail address, and through the checks it makes before asking the server. Each test
 * reaches the screen through reset(), fills the form with enter() and taps confirm. A successful
 * reset must end on the login screen (signedOut), and after it the old password must be refused
 * while the new one signs in (onlyNewPasswordWorks). Messages the server printed are read back
 * through printed().
 */
package com.zenrorel.app.pages.mine

import android.view.View
import com.zenrorel.app.R
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ForgetPasswordActivityTest : SignInTest() {

    /** Opens the reset screen from the login screen, as a user does. */
    private fun reset(): ForgetPasswordActivity {
        // Called before the login screen opens, as in every test here that ticks cbAgreement by
        // hand instead of through the privacy popup.
        UserCache.setShowPrivacy()
        val login = login()
        // The agreement is ticked first because, while it is unticked, btnForget only shows the
        // agree-first tip (the login test checks this).
        tap(login.binding!!.cbAgreement)
        tap(login.binding!!.btnForget)
        return await(login, ForgetPasswordActivity::class.java)
    }

    /**
     * again defaults to password, so the tests pass a third value only when the two password
     * fields must differ.
     */
    private fun ForgetPasswordActivity.enter(code: String, password: String, again: String = password) = binding!!.run {
        etSmsCode.setText(code)
        etPassword.setText(password)
        etPasswordConfirm.setText(again)
    }

    /** The screen has signed out to the login screen. */
    private fun signedOut(screen: ForgetPasswordActivity) {
        // peekNextStartedActivity is polled so the wait does not consume the intent; the next line
        // then takes it and checks it is the login screen.
        assertTrue(waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** The old password no longer signs in (the stand-in's answer shows), the new one does. */
    private fun onlyNewPasswordWorks(account: String, old: String, new: String) {
        val login = login()
        login.type(account, old)
        tap(login.binding!!.cbAgreement)
        tap(login.binding!!.btnLogin)
        // The old password must fail with the server's message and start no screen before signIn
        // proves that the new one works.
        assertTrue(waitFor { toast() == "Wrong username or password" })
        assertNull(shadowOf(login).nextStartedActivity)
        signIn(account, new)
    }

    @Test
    fun `reset by phone with an SMS code, new password twice, then only the new password signs in`() {
        val screen = reset()
        val b = screen.binding!!
        b.etPhone.setText("13800000003")
        tap(b.btnSendSms)
        // The send button turns disabled once the code request has gone out, and the printed line
        // shows the server got a FORGOT_PWD request for +86 and this number.
        assertTrue(waitFor { !b.btnSendSms.isEnabled })
        assertTrue(printed("SMS to +86 13800000003 (FORGOT_PWD)"))
        screen.enter(codeSentTo("13800000003"), "Fresh#2024")
        tap(b.btnConfirm)
        // The success tip is checked only in the phone test; the e-mail test relies on the
        // sign-out alone.
        assertTrue(waitFor { tip() == app.getString(R.string.forget_hint_success) })
        signedOut(screen)
        onlyNewPasswordWorks("viewer", "Viewer@123", "Fresh#2024")
    }

    @Test
    fun `reset by e-mail with a mail code, new password twice, then only the new password signs in`() {
        val screen = reset()
        val b = screen.binding!!
        // btnChangeType swaps the phone fields for the e-mail fields.
        tap(b.btnChangeType)
        assertEquals(View.VISIBLE, b.layerEmail.visibility)
        assertEquals(View.GONE, b.layerPhone.visibility)
        b.etEmail.setText("admin@example.com")
        tap(b.btnSendSms)
        assertTrue(waitFor { !b.btnSendSms.isEnabled })
        assertTrue(printed("MAIL to admin@example.com (FORGOT_PWD)"))
        screen.enter(codeSentTo("admin@example.com"), "Mail#2024")
        tap(b.btnConfirm)
        signedOut(screen)
        onlyNewPasswordWorks("admin", "Admin@123", "Mail#2024")
    }

    @Test
    fun `the screen refuses missing fields, a bad e-mail and passwords that differ`() {
        val screen = reset()
        val b = screen.binding!!
        // Sending with an empty phone is refused with the phone tip; after that, confirm reports
        // only the first failing check: the empty code, then the mismatched passwords.
        tap(b.btnSendSms)
        assertEquals(app.getString(R.string.forget_hint_phone), tip())
        b.etPhone.setText("13800000003")
        screen.enter("", "Fresh#2024")
        tap(b.btnConfirm)
        assertEquals(app.getString(R.string.forget_hint_validcode), tip())
        screen.enter("123456", "Fresh#2024", "Fresh#2025")
        tap(b.btnConfirm)
        assertEquals(app.getString(R.string.forget_hint_password), tip())
        // Switching the type also empties the code typed so far, which the next line checks.
        tap(b.btnChangeType)
        assertEquals("", b.etSmsCode.text.toString())
        b.etEmail.setText("not-an-address")
        screen.enter("123456", "Fresh#2024")
        tap(b.btnConfirm)
        assertEquals(app.getString(R.string.forget_hint_email), tip())
        b.etEmail.setText("viewer@example.com")
        screen.enter("123456", "Fresh#2024", "Fresh#2025")
        tap(b.btnConfirm)
        assertEquals(app.getString(R.string.forget_hint_password), tip())
        // Half a second with nothing to wait for; after it, the log and the started activities
        // must show that no refused attempt reached the server or left the screen.
        waitFor(500) { false }
        assertFalse(printed("password changed"))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
