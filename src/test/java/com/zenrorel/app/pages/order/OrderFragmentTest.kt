/*
 * Tests the work-order tab on the main screen: paging over extra seeded orders, searching by
 * keyword and opening an order's detail page in manage mode. It also tests the filter panel's
 * query parameters and its reset. Rows are read through orders(), and each request through the
 * query parameters the server saw for the page call.
 */
package com.zenrorel.app.pages.order

import android.view.View
import com.google.gson.JsonPrimitive
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.pages.warn.choose
import com.zenrorel.app.pages.warn.millis
import com.zenrorel.app.pages.warn.pickDate
import com.zenrorel.app.pages.warn.query
import com.zenrorel.app.pages.warn.refresher
import com.zenrorel.app.pages.warn.reseed
import com.zenrorel.app.pages.warn.signedIn
import com.zenrorel.app.pages.warn.row
import com.zenrorel.app.pages.warn.rowsOf
import com.zenrorel.app.pages.warn.tabOf
import com.zenrorel.app.repository.model.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * Ids of the list rows that hold an Order, top to bottom.
 */
fun orders(root: View) = rowsOf<Order>(root).map { it.id }

class OrderFragmentTest : AppTest() {
    /**
     * The eight seeded orders in the order the tab lists them when unfiltered.
     */
    private val all = listOf("6002", "6001", "6003", "6004", "6006", "6005", "6007", "6008")

    private fun orderTab(main: MainActivity): OrderFragment {
        // The tab fragment exists only once the main screen has made it; its first page must then
        // load before a test reads rows.
        waitFor { main.supportFragmentManager.fragments.any { it is OrderFragment } }
        return tabOf<OrderFragment>(main).also { waitFor { orders(it.requireView()).isNotEmpty() } }
    }

    @Test
    fun `the work-order tab pages to the end, searches by keyword and opens an order with the manage flag`() {
        // Adds 15 copies of the first order with ids 7001 to 7015 and rising created dates. That
        // makes 23 orders, so a first page of 20 leaves three for page two.
        reseed { data ->
            val list = data.getAsJsonArray("workOrders")
            val first = list[0].asJsonObject
            for (i in 1..15) list.add(first.deepCopy().apply {
                addProperty("id", "${7000 + i}")
                addProperty("createdDate", "${1700000000000 + i}")
                add("title", JsonPrimitive("Routine check $i"))
            })
        }
        val main = signedIn()
        val page = orderTab(main)
        val root = page.requireView()
        // The first page holds 20 rows, matching the pageSize the tab sends.
        assertEquals(20, orders(root).size)
        assertTrue("Handle PCS DC over-voltage" in texts(row(root, 0)))
        refresher(root).autoLoadMore()
        // Loading more brings the remaining 3 of 23 and asks for page 2.
        waitFor { orders(root).size == 23 }
        assertEquals("2", query("GET v1/ems/workOrder/page")["pageNum"])

        page.binding!!.etSearch.setText("PCS")
        tap(page.binding!!.btnSearch)
        waitFor { orders(root) == listOf("6002", "6007") }
        assertEquals("PCS", query("GET v1/ems/workOrder/page")["keyword"])

        // After the search, row 1 is order 6007; its content area opens the station detail screen
        // in order mode.
        tap(row(root, 1).findViewById(R.id.content))
        val detail = await(main, StationDetailsActivity::class.java)
        assertEquals("6007", detail.intent.getStringExtra("TAG_ID"))
        assertEquals("order", detail.intent.getStringExtra("TYPE"))
        val url = shadowOf(detail.binding!!.webView).lastLoadedUrl
        // The loaded page address carries the manage flag and the order id.
        assertTrue(url, url.contains("isManage=true&id=6007"))
    }

    @Test
    fun `the order filter reloads with station, status, timeout and dates, and reset drops them`() {
        val page = orderTab(signedIn())
        val root = page.requireView()
        waitFor { orders(root) == all }
        tap(page.binding!!.btnFilter)
        val panel = popup()
        // Station, status and timeout are picked by label. The expected query shows them as
        // station id 2002, status SUBMITTED and timeout true.
        choose(panel, R.id.listStation, "Suzhou Independent Storage Station")
        choose(panel, R.id.listOrderStatus, "Submitted")
        choose(panel, R.id.listTimeout, "Overdue")
        pickDate(panel, R.id.tvStartDate, LocalDate.of(2025, 6, 1))
        pickDate(panel, R.id.tvEndDate, LocalDate.of(2025, 6, 30))
        tap(panel.findViewById(R.id.btnConfirm))
        waitFor { orders(root) == listOf("6004") }
        // The start date goes out as its day's first second and the end date as its last, both in
        // millis, so the whole end day is included.
        assertEquals(mapOf("pageNum" to "1", "pageSize" to "20", "stationId" to "2002", "workOrderStatus" to "SUBMITTED",
            "timeout" to "true", "keyword" to "", "startDate" to "${millis(LocalDate.of(2025, 6, 1), "00:00:00")}",
            "endDate" to "${millis(LocalDate.of(2025, 6, 30), "23:59:59")}"), query("GET v1/ems/workOrder/page"))

        tap(page.binding!!.btnFilter)
        // Cancel acts as reset: page one with empty station, status and keyword, and no timeout or
        // date parameters at all.
        tap(popup().findViewById(R.id.btnCancel))
        waitFor { orders(root) == all }
        assertEquals(mapOf("pageNum" to "1", "pageSize" to "20", "stationId" to "", "workOrderStatus" to "", "keyword" to ""),
            query("GET v1/ems/workOrder/page"))
    }

    @Test
    fun `on time asks for orders that are not overdue`() {
        val page = orderTab(signedIn())
        tap(page.binding!!.btnFilter)
        val panel = popup()
        choose(panel, R.id.listTimeout, "On time")
        tap(panel.findViewById(R.id.btnConfirm))
        // On time sends timeout=false and keeps five of the eight orders, leaving out 6003, 6004
        // and 6006.
        waitFor { orders(page.requireView()) == listOf("6002", "6001", "6005", "6007", "6008") }
        assertEquals("false", query("GET v1/ems/workOrder/page")["timeout"])
    }
}
