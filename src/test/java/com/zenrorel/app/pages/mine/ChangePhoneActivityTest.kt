/*
 * Tests changing the phone number from the personal screen. The new number gets an SMS code that
 * is read back with codeSentTo and confirmed, and the change is then checked at the server and in
 * a new PersonalActivity. Sending without a number shows a hint, and confirming with a code other
 * than the one sent must leave the stored number unchanged.
 */
package com.zenrorel.app.pages.mine

import android.view.View
import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangePhoneActivityTest : AppTest() {
    /**
     * Reads the stored phone number from the server's user info, fetched with the cached token.
     */
    private fun phoneAtStandIn() = standIn("GET", "v1/iam/user/info", UserCache.token).getAsJsonObject("data")["phone"].asString

    private fun changePhone(): ChangePhoneActivity {
        val p = personal()
        tap(p.binding!!.btnChangePhone)
        // The extra second after the screen opens lets it finish its startup work before the
        // fields are used.
        return await(ChangePhoneActivity::class.java).also { waitFor(1000) { false } }
    }

    @Test
    fun `the phone number is changed with an SMS code sent to the new number`() {
        val cp = changePhone()
        cp.binding!!.run {
            assertTrue(texts(titleBar).contains(cp.getString(R.string.page_change_phone)))
            assertEquals(View.VISIBLE, tvTips.visibility)
            etPhone.setText("13900000009")
            tap(btnSendSms)
            assertTrue(waitFor { !btnSendSms.isEnabled })
            etSmsCode.setText(codeSentTo("+86 13900000009"))
            tap(btnConfirm)
        }
        assertTrue(waitFor { cp.isFinishing })
        assertEquals("13900000009", phoneAtStandIn())
        assertEquals("13900000009", start(PersonalActivity::class.java).let { p -> waitFor(1500) { false }; p.binding!!.tvPhone.text.toString() })
    }

    @Test
    fun `a wrong code or a missing number changes nothing`() {
        val cp = changePhone()
        cp.binding!!.run {
            tap(btnSendSms)
            assertEquals(cp.getString(R.string.forget_hint_phone), toast())
            etPhone.setText("13900000009")
            tap(btnSendSms)
            assertTrue(waitFor { !btnSendSms.isEnabled })
            // Picks whichever of the two codes differs from the one actually sent, so the confirm
            // is sure to fail.
            etSmsCode.setText(if (codeSentTo("13900000009") == "000000") "111111" else "000000")
            tap(btnConfirm)
        }
        waitFor(2000) { false }
        assertFalse(cp.isFinishing)
        assertEquals("13800000001", phoneAtStandIn())
    }
}
