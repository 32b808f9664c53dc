/*
 * Tests the station tab: the four seeded stations, search by name, and the publish- and
 * online-status filters with their reset. It also covers pull-to-refresh and what a row or its
 * more button opens. rows() lays the list out so its holders exist, then keeps only item views
 * with a more button, which leaves out footer views. stationCalls() picks the station list
 * requests from what the server received.
 */
package com.zenrorel.app.pages.station

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StationFragmentTest : AppTest() {
    /**
     * Set by openTab, which every test must call before rows() or names().
     */
    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView

    private fun rows(): List<View> {
        layOut(list)
        // Only bound holders are found, so the list is laid out first.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> v.findViewById<View>(R.id.btnMore) != null } }
    }
    /**
     * A row's first text is the station name.
     */
    private fun names() = rows().map { texts(it)[0] }
    private fun stationCalls() = server.received.filter { it.key == "GET v1/ems/station" }

    private fun openTab(): View {
        main = signedIn()
        waitFor { main.supportFragmentManager.fragments.any { it is StationFragment } }
        val root = main.supportFragmentManager.fragments.first { it is StationFragment }.requireView()
        list = root.findViewById(R.id.mRecyclerView)
        waitFor { rows().size == 4 }
        return root
    }

    /** Picks [option] in the filter's group [group] and confirms (or taps Reset when option is null). */
    private fun filter(root: View, group: Int, option: String?) {
        // The call count taken before tapping lets the wait below see when the filter's reload has
        // gone out.
        val calls = stationCalls().size
        tap(root.findViewById(R.id.btnFilter))
        val panel = popup()
        // The popup's option lists have no children until they are laid out.
        layOut(panel)
        if (option == null) tap(panel.findViewById(R.id.btnCancel)) else {
            val options = panel.findViewById<RecyclerView>(group)
            // Taps the option whose only text equals the label.
            tap((0 until options.childCount).map { options.getChildAt(it) }.first { texts(it) == listOf(option) })
            tap(panel.findViewById(R.id.btnConfirm))
        }
        waitFor { stationCalls().size > calls }
        // Once the call is out, this lets the response reach the list before names are read.
        waitFor(1000) { false }
    }

    @Test
    fun `the station tab lists, searches, filters, refreshes and opens stations`() {
        val root = openTab()
        assertEquals(listOf("Shenzhen PV-Storage-Charging Station", "Suzhou Independent Storage Station",
            "Hangzhou PV-Storage Integrated Station", "Munich C&I Storage Site"), names())
        assertTrue(texts(list).contains("500kW/1000kWh"))
        // one page holds them all: the list says there is no more
        assertTrue(texts(root).contains("No More Data"))

        val search = root.findViewById<EditText>(R.id.etSearch)
        search.setText("Suzhou")
        // Search starts from the keyboard's search action, as the field offers no button here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { names() == listOf("Suzhou Independent Storage Station") }
        assertEquals("Suzhou", stationCalls().last().value["name"])
        tap(root.findViewById(R.id.btnClear))
        waitFor { rows().size == 4 }

        filter(root, R.id.listPublishStatus, "Offline")
        // Filters add up: Offline leaves one station; adding Normal online status leaves none, and
        // both values go into the query.
        assertEquals(listOf("Hangzhou PV-Storage Integrated Station"), names())
        filter(root, R.id.listOnlineStatus, "Normal")
        assertEquals(emptyList<String>(), names())
        assertEquals("offline", stationCalls().last().value["productionStatus"])
        assertEquals("normal", stationCalls().last().value["communicationStatusValue"])
        // Switching publish status to All keeps the Normal filter, which leaves two stations.
        filter(root, R.id.listPublishStatus, "All")
        assertEquals(listOf("Shenzhen PV-Storage-Charging Station", "Suzhou Independent Storage Station"), names())
        // The group is not read when the option is null; Reset clears both filters, bringing back
        // four stations and no online status.
        filter(root, 0, null)
        assertEquals(4, names().size)
        assertTrue(stationCalls().last().value["communicationStatusValue"].isNullOrEmpty())

        // a row opens the overview; an independent storage station opens its H5 detail
        tap(rows()[0])
        val overview = await(main, StationOverviewActivity::class.java)
        assertTrue(texts(overview.binding!!.titleBar).contains("Shenzhen PV-Storage-Charging Station"))
        tap(rows()[1])
        val detail = await(main, StationDetailsActivity::class.java)
        val url = shadowOf(detail.binding!!.webView).lastLoadedUrl
        // The detail address carries the token, station id 2002 and the language and theme
        // parameters.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/h5/station/detail?token=") && "&id=2002&lang=en&mode=white&siteDeviceId=" in url)
        // The page's finish call, made through the bridge off the main thread, closes the detail
        // screen.
        fromPage { bridge(detail.binding!!.webView).UIFinish() }
        assertTrue(detail.isFinishing)
        // The fourth row's more button opens the more screen, checked by a contact text it loads
        // from the server.
        tap(rows()[3].findViewById(R.id.btnMore))
        val more = await(main, StationMoreActivity::class.java)
        waitFor { texts(more.window.decorView).contains("Anna Huber") }
    }

    @Test
    fun `pulling down reloads the first page`() {
        val root = openTab()
        val calls = stationCalls().size
        root.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.mRefreshView).autoRefresh()
        waitFor { stationCalls().size > calls }
        // A refresh asks for page 1 again, and the four rows come back.
        assertEquals("1", stationCalls().last().value["pageNum"])
        waitFor { rows().size == 4 }
    }
}
