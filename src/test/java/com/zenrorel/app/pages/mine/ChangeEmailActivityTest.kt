/*
 * Tests changing the e-mail address from the personal screen. The test types a new address, asks
 * for a code, reads the sent code back with codeSentTo, confirms, and then checks both the
 * server's user info and a freshly started PersonalActivity. A malformed address must be refused
 * with a toast, leaving the stored address as it was.
 */
package com.zenrorel.app.pages.mine

import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangeEmailActivityTest : AppTest() {
    /**
     * Asks the server for the user info with the cached token, so the stored address is checked
     * apart from anything the screens show.
     */
    private fun emailAtStandIn() = standIn("GET", "v1/iam/user/info", UserCache.token).getAsJsonObject("data")["email"].asString

    private fun changeEmail(): ChangeEmailActivity {
        val p = personal()
        tap(p.binding!!.btnChangeEmail)
        return await(ChangeEmailActivity::class.java)
    }

    @Test
    fun `the e-mail address is changed with a code mailed to the new address`() {
        val ce = changeEmail()
        ce.binding!!.run {
            assertTrue(texts(titleBar).contains(ce.getString(R.string.page_change_email)))
            etEmail.setText("ops@example.com")
            tap(btnSendSms)
            // A disabled send button shows that the code request has gone out, so codeSentTo runs
            // only after a code exists.
            assertTrue(waitFor { !btnSendSms.isEnabled })
            etSmsCode.setText(codeSentTo("ops@example.com"))
            tap(btnConfirm)
        }
        assertTrue(waitFor { ce.isFinishing })
        assertEquals("ops@example.com", emailAtStandIn())
        // A new PersonalActivity gets 1.5 s to load the user info before its e-mail field is read.
        assertEquals("ops@example.com", start(PersonalActivity::class.java).let { p -> waitFor(1500) { false }; p.binding!!.tvEmail.text.toString() })
    }

    @Test
    fun `an address that isn't one is refused before anything is sent`() {
        val ce = changeEmail()
        ce.binding!!.run {
            etEmail.setText("ops-at-example")
            etSmsCode.setText("123456")
            tap(btnConfirm)
        }
        assertEquals(ce.getString(R.string.change_email_input_email_hint), toast())
        waitFor(1000) { false }
        assertFalse(ce.isFinishing)
        assertEquals("admin@example.com", emailAtStandIn())
    }
}
