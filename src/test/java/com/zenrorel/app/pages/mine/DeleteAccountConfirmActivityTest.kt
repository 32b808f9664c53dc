/*
 * Tests deleting the account from the personal screen. A warning popup is confirmed first, then a
 * code is sent by phone or, after switching type, by e-mail, and entering it deletes the account.
 * Success returns to login with an empty cached token, and the old credentials no longer sign in.
 * A missing code shows a hint, and a wrong code deletes nothing.
 */
package com.zenrorel.app.pages.mine

import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeleteAccountConfirmActivityTest : AppTest() {
    /**
     * Opens the personal screen, taps delete, checks the warning text, confirms the popup and
     * waits for the confirm screen.
     */
    private fun deleteAccount(): DeleteAccountConfirmActivity {
        val p = personal()
        tap(p.binding!!.btnAccountDestroy)
        assertTrue(popupTexts().contains(p.getString(R.string.cancel_account_message)))
        popupTap(R.id.btnConfirm)
        return await(DeleteAccountConfirmActivity::class.java)
    }

    @Test
    fun `the account is deleted with a code sent to the phone and can't sign in again`() {
        val d = deleteAccount()
        d.binding!!.run {
            // The phone field is prefilled with the signed-in user's number.
            assertEquals("13800000001", etPhone.text.toString())
            tap(btnSendSms)
            assertTrue(waitFor { !btnSendSms.isEnabled })
            etSmsCode.setText(codeSentTo("13800000001"))
            tap(btnConfirm)
        }
        await(LoginActivity::class.java)
        // Deletion clears the cached token.
        assertEquals("", UserCache.token)
        assertFalse(signInThroughLogin("admin", "Admin@123"))
    }

    @Test
    fun `by e-mail the code goes to the user's address`() {
        val d = deleteAccount()
        d.binding!!.run {
            // btnChangeType switches to the e-mail path; the label and the prefilled address show
            // the switch.
            tap(btnChangeType)
            assertEquals(d.getString(R.string.cancel_account_by_email), label.text.toString())
            assertEquals("admin@example.com", etEmail.text.toString())
            tap(btnSendSms)
            assertTrue(waitFor { !btnSendSms.isEnabled })
            etSmsCode.setText(codeSentTo("admin@example.com"))
            tap(btnConfirm)
        }
        await(LoginActivity::class.java)
        assertFalse(canSignIn("admin", "Admin@123"))
    }

    @Test
    fun `a wrong code deletes nothing`() {
        val d = deleteAccount()
        d.binding!!.run {
            // Confirming before any code is entered is refused with the code hint toast.
            tap(btnConfirm)
            assertEquals(d.getString(R.string.forget_hint_validcode), toast())
            tap(btnSendSms)
            assertTrue(waitFor { !btnSendSms.isEnabled })
            // Uses a code that cannot match the one sent, whatever that one was.
            etSmsCode.setText(if (codeSentTo("13800000001") == "000000") "111111" else "000000")
            tap(btnConfirm)
        }
        waitFor(2000) { false }
        assertFalse(d.isFinishing)
        assertTrue(canSignIn("admin", "Admin@123"))
    }
}
