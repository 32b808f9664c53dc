/*
 * Robolectric tests of the EV screen. Each test signs in, opens EVActivity for a station id
 * through its launch helper, and waits on views until the server's replies have been bound. The
 * first test checks the overview counts, today's figures and realtime states. It then moves the
 * ViewPager to the device tab, reads the pile cards from the RecyclerView, switches to AC piles,
 * and taps into the pages a card and a gun row open. The second test checks that a station without
 * DC piles lists no charger until the AC filter is chosen.
 */
package com.zenrorel.app.pages.EV

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.pages.station.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenrorel.app.pages.station.signedIn
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class EVActivityTest : AppTest() {
    /**
     * Finishes the main screen that signedIn returns, then launches EVActivity from a bare
     * Activity and waits for it. The activity under test is therefore the one started by
     * EVActivity.launch with the given station id.
     */
    private fun ev(id: String): EVActivity {
        signedIn().finish()
        val from = start(Activity::class.java)
        EVActivity.launch(from, id)
        return await(from, EVActivity::class.java)
    }

    /**
     * Reads a TextView's text as a String. An id that is missing from the layout fails with a
     * NullPointerException.
     */
    private fun text(ev: Activity, id: Int) = ev.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun `the EV overview shows counts, today's figures and realtime states, and the device tab lists piles and opens their pages`() {
        val ev = ev("2001")
        // Waits on three fields from separate parts of the overview, so the assertions below run
        // only after all of its data has been bound.
        waitFor { text(ev, R.id.tvDailyChargingTimes) == "57" && text(ev, R.id.tvFaultCount) == "1" && text(ev, R.id.tvDcChargerCount) == "4" }
        assertTrue(texts(ev.binding!!.titleBar).contains("Overview"))
        assertEquals(listOf("4", "2", "2", "1"), listOf(R.id.tvDcChargerCount, R.id.tvAcChargerCount, R.id.tvDcGunCount, R.id.tvAcGunCount).map { text(ev, it) })
        assertEquals(listOf("1865.20", "12.5%", "-3.2%", "223.80", "8.1%", "4.6%", "-5.0%", "10.3%"),
            listOf(R.id.tvDailyChargingAmount, R.id.tvDailyChargingAmountCompareYesterday, R.id.tvDailyChargingAmountCompareLastMonth,
                R.id.tvDailyIncome, R.id.tvDailyIncomeCompareYesterday, R.id.tvDailyIncomeCompareLastMonth,
                R.id.tvDailyChargingTimesCompareYesterday, R.id.tvDailyChargingTimesCompareLastMonth).map { text(ev, it) })
        assertEquals(listOf("1", "1", "1", "1", "1", "1"), listOf(R.id.tvOfflineCount, R.id.tvIdleCount, R.id.tvOccupiedNotChargingCount,
            R.id.tvChargingCount, R.id.tvReservedCount, R.id.tvFaultCount).map { text(ev, it) })

        // Page 1 is the device tab. The waitFor whose condition is never true acts as a fixed 500
        // ms pause, so the page change and its request can run.
        ev.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitFor(500) { false }
        assertTrue(texts(ev.binding!!.titleBar).contains("Devices"))
        val list = ev.findViewById<RecyclerView>(R.id.recyclerView)
        // Lays the list out again on every call and keeps only children that hold a more view.
        // Only pile cards are counted, not other rows.
        fun cards(): List<View> { layOut(list); return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.more) != null } }
        waitFor { cards().size == 2 }
        // Blank TextViews are dropped, so each list compares only the shown labels, in layout
        // order.
        assertEquals(listOf("DC fast charger 1", "120kW", "Gun A", "Occupied", "Charging", "Gun B", "Idle"), texts(cards()[0]).filter { it.isNotEmpty() })
        assertEquals(listOf("DC fast charger 2", "160kW", "Gun A", "Occupied", "Not charging", "Gun B", "Fault"), texts(cards()[1]).filter { it.isNotEmpty() })
        // Before the AC filter is tapped, the tab's latest page request must ask for the DC type.
        assertEquals("DC_CHARGING_PILE", server.received.last { it.key == "GET v1/ems/evCharger/page" }.value["type"])

        tap(ev.findViewById(R.id.llSlowCharge))
        // Tapping the AC filter replaces the list. Waiting until the first card names AC charger 3
        // keeps the next assertions off the old DC cards.
        waitFor { cards().firstOrNull()?.let { texts(it).contains("AC charger 3") } == true }
        assertEquals(listOf("AC charger 3", "7kW", "Gun 1", "Occupied", "Reserved"), texts(cards()[0]).filter { it.isNotEmpty() })
        assertEquals(listOf("AC charger 4", "7kW", "Gun 1", "Offline"), texts(cards()[1]).filter { it.isNotEmpty() })

        // The more view opens the pile's page and the gun row opens its order page, each in a new
        // StationDetailsActivity. The URLs are checked by substrings because the token in them
        // changes from run to run.
        tap(cards()[0].findViewById(R.id.more))
        val pile = shadowOf(await(ev, StationDetailsActivity::class.java).binding!!.webView).lastLoadedUrl
        assertTrue(pile, pile.contains("/h5/ev/overview?token=") && pile.contains("&stationId=2001&pileId=7003&"))
        tap(cards()[1].findViewById(R.id.gunConnector))
        val gun = shadowOf(await(ev, StationDetailsActivity::class.java).binding!!.webView).lastLoadedUrl
        assertTrue(gun, gun.contains("/h5/ev/order?token=") && gun.contains("&stationId=2001&deviceId=7004&categoryId=700401&"))
    }

    @Test
    fun `a station without DC piles shows the empty view`() {
        val ev = ev("2004")
        ev.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val list = ev.findViewById<RecyclerView>(R.id.recyclerView)
        // The request is awaited first. The one-second pause then lets its reply be bound before
        // the test checks that no charger text is shown.
        waitFor { server.received.any { it.key == "GET v1/ems/evCharger/page" } }
        waitFor(1000) { false }
        layOut(list)
        assertTrue(texts(list).none { it.contains("charger") })
        tap(ev.findViewById(R.id.llSlowCharge))
        waitFor { layOut(list); texts(list).contains("AC charger 1") }
    }
}
