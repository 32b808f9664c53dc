package com.zenrorel.app.pages.order

import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.pages.warn.query
import com.zenrorel.app.pages.warn.signedIn
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderActivityTest : AppTest() {
    @Test
    fun `launched, the order list loads, searches and reloads from its station filter`() {
        val main = signedIn()
        OrderActivity.launch(main)
        val page = await(main, OrderActivity::class.java)
        val root = page.window.decorView
        waitFor { orders(root).size == 8 }

        page.binding!!.etSearch.setText("PCS")
        tap(page.binding!!.btnSearch)
        waitFor { orders(root) == listOf("6002", "6007") }
        assertEquals("PCS", query("GET v1/ems/workOrder/page")["keyword"])

        val calls = server.received.size
        tap(page.binding!!.btnFilter)
        tap(popup().findViewById(R.id.btnConfirm))
        waitFor { server.received.size > calls }
        assertEquals(mapOf("pageNum" to "1", "pageSize" to "20", "stationId" to "", "workOrderStatus" to "", "keyword" to "PCS"),
            query("GET v1/ems/workOrder/page"))
        assertEquals(listOf("6002", "6007"), orders(root))
    }
}
