/*
 * Opens an alarm's detail from the current-alarm list and checks what it shows and which actions
 * it offers. The detail helper signs in, waits for the five current alarms, taps a row and waits
 * for the content text, so every test starts on a filled page. The tests then go through the
 * acknowledge dialog and the create-order link, and compare the admin account with the viewer
 * account.
 */
package com.zenrorel.app.pages.warn

import android.content.Intent
import android.view.View
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.pages.station.StationDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WarnDetailActivityTest : AppTest() {
    /** Signs in and opens the detail of the current alarm at [position] from the alarm tab. */
    private fun detail(position: Int, account: String = "admin", password: String = "Admin@123"): WarnDetailActivity {
        val main: MainActivity = signedIn(account, password)
        val list = alarmTab(main).current().requireView()
        waitFor { ids(list).size == 5 }
        tap(row(list, position).findViewById(R.id.content))
        return await(main, WarnDetailActivity::class.java).also { d -> waitFor { d.binding!!.tvWarnContent.text.isNotEmpty() } }
    }

    @Test
    fun `the detail shows the alarm and an admin acknowledges it after confirming`() {
        val d = detail(2)
        val b = d.binding!!
        // Row 2 of the list is alarm 4001, which reaches the detail page as TAG_ID.
        assertEquals("4001", d.intent.getStringExtra("TAG_ID"))
        assertEquals(
            listOf("Shenzhen PV-Storage-Charging Station", "BMS", "Shenzhen PV-Storage-Charging Station", "Battery cluster 1",
                "Max cell temperature", "58.2", "Cluster 1 cell over-temperature", "Level 2", "Not acknowledged", "--"),
            listOf(b.tvStationName, b.tvDeviceType, b.tvBelongUnit, b.tvWarnObj, b.tvMetricName, b.tvRealValue,
                b.tvWarnContent, b.tvWarnLevel, b.tvWarnOperate, b.tvWarnConfirmPerson).map { it.text.toString() })
        // The end-time layer is not shown for a current alarm.
        assertFalse("history rows stay hidden", b.layerEndTime.isShown)

        tap(b.btnAck)
        tap(popup().findViewById(R.id.btnCancel))
        // Cancel must send nothing: no PUT of any kind reaches the server.
        assertFalse(server.received.any { it.key.startsWith("PUT") })
        tap(b.btnAck)
        tap(popup().findViewById(R.id.btnConfirm))
        waitFor { b.tvWarnOperate.text == "Acknowledged" }
        // Confirming sends the ack PUT for 4001. The page then shows admin as the acknowledger and
        // hides the button.
        assertTrue(server.received.any { it.key == "PUT v1/core/alarmInfo/4001/ack" })
        assertEquals("admin", b.tvWarnConfirmPerson.text.toString())
        assertEquals(View.GONE, b.btnAck.visibility)
    }

    @Test
    fun `create order opens the order-creation page with the alarm's id`() {
        val d = detail(0)
        tap(d.binding!!.tvCreateWorkOrder)
        val intent: Intent = shadowOf(d).nextStartedActivity
        assertEquals(StationDetailsActivity::class.java.name, intent.component!!.className)
        // TAG_ID is a JSON array of id objects, the same form that multi-select builds for several
        // alarms. Here it holds only 4004, the alarm in row 0.
        assertEquals("""[{"id":"4004"}]""", intent.getStringExtra("TAG_ID"))
        assertEquals("create", intent.getStringExtra("TYPE"))
    }

    @Test
    fun `the ack button shows only for an unacknowledged alarm to a user with the alarm permission`() {
        // Row 3 is already acknowledged, so even the admin gets no button. The viewer sees an
        // unacknowledged alarm but gets neither ack nor create order.
        assertEquals("acknowledged already", View.GONE, detail(3).binding!!.btnAck.visibility)
        val viewer = detail(2, "viewer", "Viewer@123").binding!!
        assertEquals("Not acknowledged", viewer.tvWarnOperate.text.toString())
        assertEquals(View.GONE, viewer.btnAck.visibility)
        assertEquals(View.GONE, viewer.tvCreateWorkOrder.visibility)
    }
}
