/*
 * Tests the alarm tab, which holds a current list and a history list as child fragments, and
 * provides the helpers that the other alarm tests share. alarmTab waits until the tab and both
 * children exist, current and history pick a child by its type, and ids reads the WarnInfo ids
 * from a child's adapter. The tests cover the active count in the tab title, searching, paging to
 * the end, switching tabs, multi-select with order creation, multi-select after recreation, and
 * its absence for the viewer account.
 */
package com.zenrorel.app.pages.warn

import android.view.View
import android.widget.CheckBox
import com.google.gson.JsonPrimitive
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.pages.mine.MessageDetailActivity
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.repository.model.WarnInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

fun AppTest.alarmTab(main: MainActivity): WarnFragment {
    // The main screen adds its tabs asynchronously, so the tab is awaited before tabOf is called,
    // and its two children are awaited before returning. Callers can then use either child
    // straight away.
    waitFor { main.supportFragmentManager.fragments.any { it is WarnFragment } }
    val tab = tabOf<WarnFragment>(main)
    waitFor { tab.childFragmentManager.fragments.size == 2 }
    return tab
}

/**
 * current and history throw if no child of that type is present, which alarmTab's wait prevents.
 */
fun WarnFragment.current() = childFragmentManager.fragments.first { it is WarningFragment } as WarningFragment
fun WarnFragment.history() = childFragmentManager.fragments.first { it is WarnHistoryFragment } as WarnHistoryFragment
fun ids(root: View) = rowsOf<WarnInfo>(root).map { it.id }

class WarnFragmentTest : AppTest() {

    @Test
    fun `the alarm tab lists current alarms with their total in the title, searches by content and pages to the end`() {
        // Twenty copies of the first seed alarm, with ids 5001 to 5020, bring the active total to
        // 25: one full page of 20 plus 5.
        reseed { data ->
            val alarms = data.getAsJsonArray("alarms")
            val first = alarms[0].asJsonObject
            for (i in 1..20) alarms.add(first.deepCopy().apply {
                addProperty("id", "${5000 + i}")
                addProperty("startDate", "${1700000000000 + i}")
                add("content", JsonPrimitive("Routine alarm $i"))
            })
        }
        val tab = alarmTab(signedIn())
        val current = tab.current().requireView()
        waitFor { ids(current).size == 20 }
        // The title shows the server's total of 25 while only 20 rows are loaded.
        assertEquals("Active(25)", tab.binding!!.tabLayout.getTabAt(0)!!.text)
        assertTrue("Grid meter communication lost" in texts(row(current, 0)))

        refresher(current).autoLoadMore()
        waitFor { ids(current).size == 25 }
        // The second page brings the last 5 rows.
        assertEquals("2", query("GET v1/core/alarmInfo")["pageNum"])
        val calls = server.received.size
        refresher(current).autoLoadMore()
        waitFor(1000) { false }
        // With 25 of 25 loaded, another load must send no request, so the count of received calls
        // stays the same.
        assertEquals("no call past the last page", calls, server.received.size)

        tab.current().binding!!.etSearch.setText("Grid meter")
        tap(tab.current().binding!!.btnSearch)
        waitFor { ids(current) == listOf("4004") }
        assertEquals("Grid meter", query("GET v1/core/alarmInfo")["content"])
        // The search result also changes the count in the title to 1.
        assertEquals("Active(1)", tab.binding!!.tabLayout.getTabAt(0)!!.text)

        tap(tab.binding!!.tabLayout.getTabAt(1)!!.view)
        assertEquals(1, tab.binding!!.viewPager.currentItem)
        // The history tab keeps its own six alarms, in this order.
        assertEquals(listOf("4006", "4007", "4008", "4009", "4010", "4011"), ids(tab.history().requireView()))
    }

    @Test
    fun `emptying the search box lists every alarm again`() {
        val tab = alarmTab(signedIn())
        val history = tab.history()
        waitFor { ids(history.requireView()).size == 6 }
        history.binding!!.etSearch.setText("insulation")
        tap(history.binding!!.btnSearch)
        waitFor { ids(history.requireView()) == listOf("4009") }
        tap(history.binding!!.btnClear)
        waitFor { ids(history.requireView()).size == 6 }
        // After clearing, the next query has no content key at all.
        assertNull(query("GET v1/core/alarmInfo")["content"])
    }

    @Test
    fun `multi-select shows check boxes on both lists and creates an order from alarms of one node`() {
        val main = signedIn()
        val tab = alarmTab(main)
        val current = tab.current().requireView()
        waitFor { ids(current) == listOf("4004", "4002", "4001", "4003", "4005") }
        val toggle = tab.requireView().findViewById<View>(R.id.showBox)
        assertEquals(View.VISIBLE, toggle.visibility)
        tap(toggle)
        // Once multi-select is on, the toggle shows R.string.select_multiple_out.
        assertEquals(app.getString(R.string.select_multiple_out), texts(toggle).single())
        for (list in listOf(current, tab.history().requireView())) {
            // Check boxes and the create-order button appear on both lists, including the history
            // list that is not on screen.
            assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.checkBox).visibility)
            assertEquals(View.VISIBLE, list.findViewById<View>(R.id.createOrder).visibility)
        }

        val create = current.findViewById<View>(R.id.createOrder)
        tap(create)
        // With nothing checked, tapping create order only shows a toast.
        assertEquals(app.getString(R.string.order_create_bind_tips), ShadowToast.getTextOfLatestToast())
        tap(row(current, 1).findViewById<CheckBox>(R.id.checkBox))
        tap(row(current, 2).findViewById<CheckBox>(R.id.checkBox))
        tap(create)
        val order = shadowOf(main).nextStartedActivity
        assertEquals(StationDetailsActivity::class.java.name, order.component!!.className)
        // The checked rows 1 and 2, alarms 4002 and 4001, are passed in list order as a JSON array
        // under TAG_ID, with TYPE create.
        assertEquals("""[{"id":"4002"},{"id":"4001"}]""", order.getStringExtra("TAG_ID"))
        assertEquals("create", order.getStringExtra("TYPE"))

        // Once row 0's alarm is added to the selection, create order shows order_create_tips
        // instead.
        tap(row(current, 0).findViewById<CheckBox>(R.id.checkBox))
        tap(create)
        assertEquals(app.getString(R.string.order_create_tips), ShadowToast.getTextOfLatestToast())
        // Nothing opens but, perhaps, the unread announcement that the main screen opens by itself.
        assertNull(generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className != MessageDetailActivity::class.java.name })

        // Unchecking row 0 restores the earlier pair, which opens order creation again.
        tap(row(current, 0).findViewById<CheckBox>(R.id.checkBox))
        tap(create)
        assertEquals("""[{"id":"4002"},{"id":"4001"}]""", shadowOf(main).nextStartedActivity.getStringExtra("TAG_ID"))
    }

    @Test
    fun `after the screen is recreated, as on turning the phone, multi-select acts on the lists shown`() {
        reseed { it.getAsJsonObject("latestRelease").addProperty("version", "1.1.0") } // no update dialog comes up
        signedIn().finish()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { ids(alarmTab(screen.get()).current().requireView()).size == 5 }
        // recreate destroys and rebuilds the activity, so the tab is looked up again through
        // screen.get() before the toggle is used.
        screen.recreate()
        val tab = alarmTab(screen.get())
        val current = tab.current().requireView()
        waitFor { ids(current).size == 5 }
        tap(tab.requireView().findViewById(R.id.showBox))
        assertEquals(View.VISIBLE, row(current, 0).findViewById<View>(R.id.checkBox).visibility)
    }

    @Test
    fun `a user without the work-order permission gets no multi-select`() {
        val tab = alarmTab(signedIn("viewer", "Viewer@123"))
        waitFor { ids(tab.current().requireView()).size == 5 }
        // For the viewer, the multi-select toggle is not shown.
        assertFalse(tab.requireView().findViewById<View>(R.id.showBox).isShown)
    }
}
