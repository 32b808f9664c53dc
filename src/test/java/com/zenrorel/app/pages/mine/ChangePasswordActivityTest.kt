/*
 * Tests changing the password from the personal screen, using two sign-in checks that other test
 * files share: canSignIn asks the login endpoint directly, and signInThroughLogin drives
 * LoginActivity. A successful change must show the logout dialog, return to the login screen, and
 * leave only the new password working. A confirmation that differs is refused locally, and a wrong
 * current password is refused by the server; in both cases the old password still signs in.
 */
package com.zenrorel.app.pages.mine

import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.configs.AppConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Whether the stand-in lets [account] sign in with [password] (asked as the login screen asks it). */
internal fun canSignIn(account: String, password: String) = standIn("POST", "v1/iam/login", null,
    """{"username":"${AppConst.RSA(account)}","password":"${AppConst.RSA(password)}","imageCode":""}""")["code"].asInt == 0

/** Tries to sign in through the login screen; true when the main screen opened. */
internal fun AppTest.signInThroughLogin(account: String, password: String): Boolean {
    // Drains every activity start already recorded, so the check below sees only the start caused
    // by this login.
    while (shadowOf(app).nextStartedActivity != null) Unit
    val login = start(LoginActivity::class.java)
    login.binding!!.run {
        etAccount.setText(account)
        etPassword.setText(password)
        cbAgreement.isChecked = true
        tap(btnLogin)
    }
    // True only if MainActivity is the next recorded start within 3 s. Peeking leaves that start
    // on the record.
    return waitFor(3000) { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
}

class ChangePasswordActivityTest : AppTest() {
    /**
     * Fills all three fields and taps confirm at once, so each test begins from the outcome of a
     * single submit.
     */
    private fun changePassword(old: String, new: String, again: String): ChangePasswordActivity {
        val p = personal()
        tap(p.binding!!.btnChangePassword)
        return await(ChangePasswordActivity::class.java).also {
            it.binding!!.run {
                etOriginPassword.setText(old)
                etNewPassword.setText(new)
                etConfirmPassword.setText(again)
                tap(btnConfirm)
            }
        }
    }

    @Test
    fun `a changed password signs the user out and the new one signs in`() {
        val cp = changePassword("Admin@123", "Admin@456", "Admin@456")
        assertTrue(waitFor { popupTexts().contains(cp.getString(R.string.dialog_change_password_logout)) })
        popupTap(R.id.btnConfirm)
        await(LoginActivity::class.java)
        assertFalse(signInThroughLogin("admin", "Admin@123"))
        assertTrue(signInThroughLogin("admin", "Admin@456"))
    }

    @Test
    fun `a confirmation that differs is refused before anything is sent`() {
        val cp = changePassword("Admin@123", "Admin@456", "Admin@457")
        assertEquals(cp.getString(R.string.forget_set_newpwd_again_error_hint), toast())
        // The one-second pause gives any request that might have been sent time to answer before
        // the dialog and the sign-in are checked.
        waitFor(1000) { false }
        assertFalse(popupTexts().contains(cp.getString(R.string.dialog_change_password_logout)))
        assertTrue(canSignIn("admin", "Admin@123"))
    }

    @Test
    fun `a wrong current password is refused by the stand-in and the user stays signed in`() {
        val cp = changePassword("Wrong@123", "Admin@456", "Admin@456")
        // Waits two seconds for the server's refusal, whose message is shown as a toast.
        waitFor(2000) { false }
        assertEquals("The current password is wrong", toast())
        assertFalse(cp.isFinishing)
        assertFalse(popupTexts().contains(cp.getString(R.string.dialog_change_password_logout)))
        assertTrue(canSignIn("admin", "Admin@123"))
    }
}
