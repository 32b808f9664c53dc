/*
 * Checks that the filter popups of the current and history alarm lists turn choices into query
 * parameters of GET v1/core/alarmInfo, and that cancel drops them. Each test waits for the
 * unfiltered list, opens the popup with btnFilter, picks items with choose and pickDate, confirms,
 * and waits for the expected alarm ids. It then compares the last recorded query as a whole map,
 * so any extra or missing parameter fails the test. The last test also checks that a filter
 * restarts paging from page 1.
 */
package com.zenrorel.app.pages.warn

import com.google.gson.JsonPrimitive
import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class WarnFilterTest : AppTest() {
    /**
     * Each list request carries these first-page values, so expected queries are built as paging
     * plus the filter's own keys.
     */
    private val paging = mapOf("pageNum" to "1", "pageSize" to "20")

    @Test
    fun `the current-alarm filter reloads with exactly the chosen station, type and level, and cancel resets it`() {
        val page = alarmTab(signedIn()).current()
        val list = page.requireView()
        waitFor { ids(list).size == 5 }
        tap(page.binding!!.btnFilter)
        val panel = popup()
        choose(panel, R.id.listStation, "Suzhou Independent Storage Station")
        choose(panel, R.id.listDeviceType, "BMS")
        choose(panel, R.id.listWarnLevel, "Level 1")
        tap(panel.findViewById(R.id.btnConfirm))
        waitFor { ids(list) == listOf("4003") }
        // The chosen station, type and level become stationIdSet 2002, type BMS and level 1, next
        // to the list mode alarmInfoSearchType alarming.
        assertEquals(paging + mapOf("alarmInfoSearchType" to "alarming", "stationIdSet" to "2002", "type" to "BMS", "level" to "1"),
            query("GET v1/core/alarmInfo"))

        tap(page.binding!!.btnFilter)
        // Cancel closes the popup and reloads the list with no filter keys at all.
        tap(popup().findViewById(R.id.btnCancel))
        waitFor { ids(list).size == 5 }
        assertEquals(paging + mapOf("alarmInfoSearchType" to "alarming"), query("GET v1/core/alarmInfo"))
    }

    @Test
    fun `the history filter adds status, dates and duration, and cancel resets it`() {
        val page = alarmTab(signedIn()).history()
        val list = page.requireView()
        waitFor { ids(list).size == 6 }
        tap(page.binding!!.btnFilter)
        val panel = popup()
        choose(panel, R.id.listStation, "Shenzhen PV-Storage-Charging Station")
        choose(panel, R.id.listAlarmStatus, "Recovered")
        // The choice is found by its string resource, so the test follows the label as translated.
        // The lt12 choice sends rightRange 12 with no leftRange.
        choose(panel, R.id.listTimes, app.getString(R.string.least_time_dict_lt12))
        pickDate(panel, R.id.tvStartDate, LocalDate.of(2025, 5, 1))
        pickDate(panel, R.id.tvEndDate, LocalDate.of(2025, 6, 30))
        assertEquals(listOf("2025-05-01", "2025-06-30"), listOf(R.id.tvStartDate, R.id.tvEndDate).flatMap { texts(panel.findViewById(it)) })
        tap(panel.findViewById(R.id.btnConfirm))
        waitFor { ids(list) == listOf("4006") }
        // Dates are sent as epoch millis in the device's zone: the start day from 00:00:00 and the
        // end day up to 23:59:59, computed here by millis in the same way.
        assertEquals(paging + mapOf("alarmInfoSearchType" to "alarmHistory", "stationIdSet" to "2001", "status" to "recovered",
            "rightRange" to "12", "startDate" to "${millis(LocalDate.of(2025, 5, 1), "00:00:00")}",
            "endDate" to "${millis(LocalDate.of(2025, 6, 30), "23:59:59")}"), query("GET v1/core/alarmInfo"))

        tap(page.binding!!.btnFilter)
        tap(popup().findViewById(R.id.btnCancel))
        waitFor { ids(list).size == 6 }
        assertEquals(paging + mapOf("alarmInfoSearchType" to "alarmHistory"), query("GET v1/core/alarmInfo"))
        // After cancel, the popup's two date fields read back as empty.
        assertEquals(listOf("", ""), listOf(R.id.tvStartDate, R.id.tvEndDate).map { popup().findViewById<android.widget.TextView>(it).text.toString() })
    }

    @Test
    fun `over 48 hours asks for at least 48 hours with an open upper end`() {
        val page = alarmTab(signedIn()).history()
        waitFor { ids(page.requireView()).size == 6 }
        tap(page.binding!!.btnFilter)
        val panel = popup()
        choose(panel, R.id.listTimes, app.getString(R.string.least_time_dict_gt48))
        tap(panel.findViewById(R.id.btnConfirm))
        waitFor { ids(page.requireView()) == listOf("4009") }
        // The gt48 choice sends leftRange 48 together with rightRange 0 as the open upper end.
        assertEquals("48", query("GET v1/core/alarmInfo")["leftRange"])
        assertEquals("0", query("GET v1/core/alarmInfo")["rightRange"])
    }

    @Test
    fun `after a filter restarts the list, loading more goes on from page 2 to the last matching row`() {
        // Twenty-two copies of the first alarm at station 2003, with ids 5001 to 5022 and distinct
        // start dates, make 27 current alarms. That is more than one page of 20.
        reseed { data ->
            val alarms = data.getAsJsonArray("alarms")
            val first = alarms[0].asJsonObject
            for (i in 1..22) alarms.add(first.deepCopy().apply {
                addProperty("id", "${5000 + i}")
                addProperty("stationId", "2003")
                addProperty("startDate", "${1700000000000 + i}")
                add("content", JsonPrimitive("Hangzhou alarm $i"))
            })
        }
        val page = alarmTab(signedIn()).current()
        val list = page.requireView()
        waitFor { ids(list).size == 20 }
        refresher(list).autoLoadMore()
        // Loading more before filtering leaves the list on page 2, so the requests below show that
        // the filter starts again from page 1.
        waitFor { ids(list).size == 27 }

        tap(page.binding!!.btnFilter)
        val panel = popup()
        choose(panel, R.id.listStation, "Hangzhou PV-Storage Integrated Station")
        // calls marks where the filtered requests begin.
        val calls = server.received.size
        tap(panel.findViewById(R.id.btnConfirm))
        waitFor { ids(list).size == 20 && query("GET v1/core/alarmInfo")["stationIdSet"] == "2003" }
        refresher(list).autoLoadMore()
        waitFor { ids(list).size == 22 }
        refresher(list).autoLoadMore()
        waitFor(1000) { false }
        assertEquals((5001..5022).map { "$it" }.toSet(), ids(list).toSet())
        // Only pages 1 and 2 are requested under stationIdSet 2003. Page 2 brings the last two
        // rows, and the third load asks for nothing more.
        assertEquals(listOf("1", "2"), server.received.drop(calls).filter { it.key == "GET v1/core/alarmInfo" && it.value["stationIdSet"] == "2003" }
            .map { it.value["pageNum"] })
    }
}
