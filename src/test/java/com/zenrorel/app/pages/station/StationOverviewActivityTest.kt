/*
 * Tests the station overview screen, started the way the station tab starts it, with the station
 * saved in JAStationDataStore first. It checks the figures and units loaded from several calls and
 * the socket page address. It also checks socket data relayed through the bridge into the tiles
 * and the store, and which tiles open which pages. Finally, it checks that an optical-storage
 * station has no EV tile and that blank socket values change nothing.
 */
package com.zenrorel.app.pages.station

import android.view.View
import com.zenrorel.app.AppTest
import com.zenrorel.app.pages.EV.EVActivity
import com.zenrorel.app.repository.model.KV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.JAStationDataStore

class StationOverviewActivityTest : AppTest() {
    /** Starts the overview as the station tab does: the row's station stored, then launch(). */
    fun overview(id: String): StationOverviewActivity {
        signedIn().finish()
        JAStationDataStore.removeAllData("")
        // The station comes from the server as the tab would hold it, and is both stored and
        // passed to launch.
        val station = stationFromServer(id)
        JAStationDataStore.saveData("station", station)
        val from = start(android.app.Activity::class.java)
        StationOverviewActivity.launch(from, id, station)
        return await(from, StationOverviewActivity::class.java)
    }

    @Test
    fun `the overview shows the station's figures, takes socket data and opens its pages`() {
        val ov = overview("2001")
        val b = ov.binding!!
        // the figures come from several calls: wait until none shows its placeholder
        waitFor { listOf(b.co2, b.monthIncome, b.totalIncome, b.pvDayEnergy, b.runDay).none { it.text.isEmpty() || it.text == "--" } && b.weather.text == "27" }
        assertEquals(listOf("326.50", "(元)"), listOf(b.monthIncome.text, b.monthIncomeUnit.text).map { it.toString() })
        assertEquals(listOf("12.59", "(万元)"), listOf(b.totalIncome.text, b.totalIncomeUnit.text).map { it.toString() })
        assertEquals(listOf("2.37", "1.82/1.70", "(MWh)"), listOf(b.pvDayEnergy.text, b.totalEnergy.text, b.totalEnergyUnit.text).map { it.toString() })
        assertEquals(listOf("1526", "612", "8"), listOf(b.co2.text, b.coal.text, b.tree.text).map { it.toString() })
        // The run-day count depends on today's date, so only a lower bound is checked.
        assertTrue(b.runDay.text.toString().toInt() > 900)
        val url = shadowOf(b.webView).lastLoadedUrl
        // The socket page address must carry a token of word characters and hyphens, id 2001, and
        // language and theme.
        assertTrue(url, url.matches(Regex("""http://127\.0\.0\.1:18080/h5/station/socket\?token=[\w-]+&id=2001&lang=en&mode=white""")))

        // the realtime page relays its socket data through the bridge
        fromPage { bridge(b.webView).sendSocketData("""{"pv":{"value":"12.5","unit":"kW"},"grid":{"value":"-3","unit":"kW"},""" +
                """"soc":{"value":"85","unit":""},"temperature":{"value":"29"},"humidity":{"value":"60","metaData":{"unit":"%"}}}""") }
        // The soc value gets a percent sign, grid keeps its sign, and temperature replaces the
        // weather figure.
        assertEquals(listOf("12.5", "kW", "-3", "85%", "29"), listOf(b.pvItemV.text, b.pvItemUnit.text, b.gridItemV.text, b.tvSoc.text, b.weather.text).map { it.toString() })
        // Humidity is not shown on a tile but stored in JAStationDataStore under the key made from
        // the station id.
        assertEquals("60", (JAStationDataStore.getData("2001'_humidity'") as KV).value)

        tap(b.pvItem); assertEquals("2001", await(ov, StationPVActivity::class.java).intent.getStringExtra("TAG_ID"))
        tap(b.evItem); await(ov, EVActivity::class.java)
        // The BESS tile and the items header both open the details screen, each with its own H5
        // path.
        tap(b.bessItem)
        assertTrue(shadowOf(await(ov, StationDetailsActivity::class.java).binding!!.webView).lastLoadedUrl.contains("/h5/station/bess?token="))
        tap(b.itemsHeader)
        assertTrue(shadowOf(await(ov, StationDetailsActivity::class.java).binding!!.webView).lastLoadedUrl.contains("/h5/station/analysis?token="))
    }

    @Test
    fun `an optical-storage station has no EV tile`() {
        assertEquals(View.GONE, overview("2003").binding!!.viewEv.visibility)
    }

    @Test
    fun `blank socket fields leave the tiles and cached readings as they were`() {
        val b = overview("2001").binding!!
        fromPage { bridge(b.webView).sendSocketData("""{"pv":{"value":"7","unit":"kW"}}""") }
        // The blank pv value and its W unit leave pv at 7 kW, while the non-blank load value 0 is
        // applied.
        fromPage { bridge(b.webView).sendSocketData("""{"pv":{"value":"","unit":"W"},"load":{"value":"0","unit":"kW"}}""") }
        assertEquals(listOf("7", "kW", "0"), listOf(b.pvItemV.text, b.pvItemUnit.text, b.loadItemV.text).map { it.toString() })
        // No message carried humidity, so nothing is stored under its key.
        assertEquals(null, JAStationDataStore.getData("2001'_humidity'"))
    }
}
