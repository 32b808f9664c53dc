/*
 * Opens the standalone work-order list and searches it by keyword. It then confirms the filter
 * without changes, checking the rows shown and the list queries the server received.
 */
package com.zenrorel.app.pages.order

import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.pages.warn.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderActivityTest : AppTest() {
    @Test
    fun `launched, the order list loads, searches and reloads from its station filter`() {
        val main = signedIn()
        OrderActivity.launch(main)
        val page = await(main, OrderActivity::class.java)
        val root = page.window.decorView
        // All eight seeded orders must be listed before the search starts.
        waitFor { orders(root).size == 8 }

        page.binding!!.etSearch.setText("PCS")
        tap(page.binding!!.btnSearch)
        waitFor { orders(root) == listOf("6002", "6007") }
        assertTrue(server.received.any { it.key == "GET v1/ems/workOrder/page" && it.value["keyword"] == "PCS" })

        // The call count taken here lets the check below look only at calls made after the filter.
        val calls = server.received.size
        tap(page.binding!!.btnFilter)
        tap(popup().findViewById(R.id.btnConfirm))
        // The main screen's own order tab may ask for its list meanwhile: the filter's call is among the new ones.
        val filtered = mapOf("pageNum" to "1", "pageSize" to "20", "stationId" to "", "workOrderStatus" to "", "keyword" to "PCS")
        // Confirming an untouched filter sends empty station and status but keeps the searched
        // keyword, so the list stays at the same two orders.
        assertTrue(waitFor { server.received.drop(calls).any { it.key == "GET v1/ems/workOrder/page" && it.value == filtered } })
        assertEquals(listOf("6002", "6007"), orders(root))
    }
}
