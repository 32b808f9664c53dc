/*
 * Checks the push switch both ways against the server. It starts checked and a tap turns the
 * stored status off; then a fresh screen loads that off state, and a tap turns it back on.
 */
package com.zenrorel.app.pages.mine

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationSettingsActivityTest : MineJobTest() {
    @Test
    fun `the switch shows the stored push status and saves a change`() {
        val (_, ctl) = openFromMine(NotificationSettingsActivity::class.java) { it.binding!!.btnNotificationSettings }
        val box = ctl.get().binding!!.cbAuto
        assertTrue(waitFor { box.isChecked })
        flip(box)
        assertFalse(box.isChecked)
        assertTrue(waitFor { !api("v1/iam/app/message/status").asBoolean })

        val again = start(NotificationSettingsActivity::class.java)
        // Lets time pass so the new screen can load the status before its box is read.
        waitFor(1500) { false }
        assertFalse(again.binding!!.cbAuto.isChecked)
        flip(again.binding!!.cbAuto)
        assertTrue(waitFor { api("v1/iam/app/message/status").asBoolean })
    }
}
