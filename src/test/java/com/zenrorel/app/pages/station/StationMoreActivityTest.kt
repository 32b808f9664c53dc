/*
 * Tests the station more screen, opened through StationMoreActivity.launch from a plain activity.
 * Station 2001 must show every field and its zone label. Station 2004, abroad and without PV,
 * shows its country and hides the PV block. A storage capacity given in MWh keeps its decimals
 * after the server restarts on edited data.
 */
package com.zenrorel.app.pages.station

import android.app.Activity
import android.view.View
import com.google.gson.JsonParser
import com.zenrorel.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.StandInServer
import java.io.File

class StationMoreActivityTest : AppTest() {
    private fun more(id: String): StationMoreActivity {
        // Signing in sets up the session; the main screen is then closed, so the launch starts
        // from a plain activity.
        signedIn().finish()
        val from = start(Activity::class.java)
        StationMoreActivity.launch(from, id)
        // A filled name marks the station data as loaded.
        return await(from, StationMoreActivity::class.java).also { m -> waitFor { m.binding!!.tvName.text.isNotEmpty() } }
    }

    @Test
    fun `the details show every field of the station`() {
        val page = more("2001")
        val shown = texts(page.window.decorView)
        val b = page.binding!!
        assertTrue(shown.toString(), shown.containsAll(listOf("Shenzhen PV-Storage-Charging Station", "SZ PSC", "2024-04-01",
            "Guangdong Shenzhen Nanshan", "88 Keji South Rd", "113.9470,22.5310", "PV-storage-charging", "AC coupling", "768",
            "1250kVA", "500kW/1000kWh", "CP-SZ-0001", "480kW", "12", "1.2CNY/h", "2元", "2h", "DC fast", "800kWp", "Rooftop",
            "10kV", "Surplus feed-in", "Li Ming", "13900000011", "owner.sz@example.com", "Zhang Wei", "13900000012",
            "Shenzhen Green Energy O&M Co.", "O&M Centre")))
        // the zone's label comes from assets/timezone.txt
        assertEquals("(UTC+08:00) 北京，上海", b.tvTimeZone.text.toString())
    }

    @Test
    fun `a station abroad without PV shows its country and hides the PV block`() {
        val b = more("2004").binding!!
        assertEquals("Germany", b.tvArea.text.toString())
        assertEquals(View.GONE, b.salarLayer.visibility)
        assertEquals("(UTC+01:00) 柏林", b.tvTimeZone.text.toString())
        assertEquals(listOf("30min", "1元"), listOf(b.evFreeDuration.text, b.evMaxFee.text).map { it.toString() })
    }

    @Test
    fun `a storage capacity in MWh keeps its decimals`() {
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        // Gives station 2002 a storeCapacity of 1500, which the screen must show as 1.5MWh,
        // keeping the decimal.
        data["stations"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "2002" }.addProperty("storeCapacity", 1500)
        server.stop()
        // The server reads its data file when it starts, so it is restarted on a temporary copy
        // with the same three ports.
        server = StandInServer.start(File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }.toPath(), 18080, 18081, 18082)
        assertEquals("100MW/1.5MWh", more("2002").binding!!.tvStorePower.text.toString())
    }
}
