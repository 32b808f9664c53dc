/*
 * Drives the PV station page through the test server's seed data. Each test saves a station into
 * JAStationDataStore, launches StationPVActivity from a plain activity, waits for it, and then
 * reads the figures, weather icons and rankings from its binding. The first test also follows the
 * three "more" links to PvRankingActivity and StationDetailsActivity. The second edits the seed
 * through reseed before signing in. The third seeds a cached reading and then pushes socket data
 * through an AndroidJS bridge. The page fills in asynchronously, so checks are gated on waitFor.
 */
package com.zenrorel.app.pages.station

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenrorel.app.AppTest
import com.zenrorel.app.R
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.utils.AndroidJS
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.zenrorel.app.pages.warn.reseed
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.JAStationDataStore

class StationPVActivityTest : AppTest() {
    /**
     * signedIn is called first and its main screen finished, so the page is launched from a fresh
     * plain activity. The station record is saved under "station" before the launch, so it is in
     * place when the page opens. await returns the StationPVActivity started from that host.
     */
    private fun pv(id: String): StationPVActivity {
        signedIn().finish()
        JAStationDataStore.saveData("station", stationFromServer(id))
        val from = start(Activity::class.java)
        StationPVActivity.launch(from, id)
        return await(from, StationPVActivity::class.java)
    }

    /**
     * For each item layout id, this takes the first text of that item's tv_inverter_name view, so
     * the result keeps the order of the ids passed. For example, ranking_item_1 to ranking_item_3
     * give the names from top to bottom.
     */
    private fun ranked(page: Activity, vararg items: Int) = items.map { texts(page.findViewById<View>(it).findViewById(R.id.tv_inverter_name))[0] }
    /**
     * Robolectric's shadow of a drawable records the resource id it was created from, which lets
     * the weather icons be compared with R.mipmap ids.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun `the PV page shows statistics, weather and the top three, and more lists them all`() {
        val page = pv("2001")
        val b = page.binding!!
        // each figure comes from its own call and shows "--" until then: wait for every one (both rankings included)
        waitFor { page.findViewById<View>(R.id.hours_ranking_item_3).visibility == View.VISIBLE && ranked(page, R.id.ranking_item_3)[0].isNotEmpty() &&
            listOf(b.tvInverterCountValue, b.tvDailyGenerationValue, b.tvCumulativeGenerationValue, b.tvDailyIncomeValue, b.tvCumulativeIncomeValue).none { it.text == "--" } &&
            icon(b.ivWeatherNextNext) == R.mipmap.yu && icon(b.ivWeatherIcon) == R.mipmap.qing }
        assertTrue(texts(b.titleBar).contains("Shenzhen PV-Storage-Charging Station"))
        // The installed power value and its unit are separate views, so both are checked along
        // with the bare inverter count.
        assertEquals(listOf("4", "800.00", "kWp"), listOf(b.tvInverterCountValue.text, b.tvInstalledPowerValue.text, b.tvInstalledPowerUnit.text).map { it.toString() })
        // Values and unit labels are read in pairs, so this fixes both the scaling of each figure
        // and the unit it is shown in, such as daily generation as 2.37 with (MWh).
        assertEquals(listOf("2.37", "(MWh)", "1.89", "(GWh)", "189.48", "(元)", "15.15", "(万元)"),
            listOf(b.tvDailyGenerationValue, b.tvDailyGenerationUnit, b.tvCumulativeGenerationValue, b.tvCumulativeGenerationUnit,
                b.tvDailyIncomeValue, b.tvDailyIncomeUnit, b.tvCumulativeIncomeValue, b.tvCumulativeIncomeUnit).map { it.text.toString() })
        // today 晴, then 多云 and 小雨 for the next two days
        assertEquals(listOf("27", "晴"), listOf(b.tvTemperature.text, b.tvWeatherLabel.text).map { it.toString() })
        assertEquals(listOf(R.mipmap.qing, R.mipmap.yun, R.mipmap.yu), listOf(b.ivWeatherIcon, b.ivWeatherNext, b.ivWeatherNextNext).map { icon(it) })
        // The two rankings order the same inverters differently: cumulative generation puts
        // Inverter 3 first, while equivalent hours puts Inverter 2 first.
        assertEquals(listOf("Inverter 3", "Inverter 1", "Inverter 2"), ranked(page, R.id.ranking_item_1, R.id.ranking_item_2, R.id.ranking_item_3))
        assertEquals(listOf("Inverter 2", "Inverter 1", "Inverter 3"), ranked(page, R.id.hours_ranking_item_1, R.id.hours_ranking_item_2, R.id.hours_ranking_item_3))
        // When rankings are present, the empty placeholder of the cumulative list is gone.
        assertEquals(View.GONE, page.findViewById<View>(R.id.ranking_list_empty).visibility)

        // The later taps still go to the PV page's binding, and each await asks about activities
        // started from page.
        tap(b.tvCumulativeRankingMore)
        val all = await(page, PvRankingActivity::class.java)
        assertTrue(texts(all.binding!!.titleBar).contains("Cumulative generation ranking"))
        val list = all.findViewById<RecyclerView>(R.id.mRecyclerView)
        // layOut gives the RecyclerView a layout pass so it creates its row views; texts reads
        // from those views.
        layOut(list)
        // Inverter 4 is not among the top three on the PV page but is listed here.
        assertTrue(texts(list).containsAll(listOf("Inverter 3", "455870.20", "Inverter 1", "Inverter 2", "Inverter 4", "227430.90")))
        tap(b.tvDailyHoursRankingMore)
        assertTrue(texts(await(page, PvRankingActivity::class.java).binding!!.titleBar).contains("Daily equivalent hours ranking"))
        tap(b.tvOperationIndicatorsMore)
        // The operation indicators link opens a web page, and the shadow WebView's last loaded URL
        // must carry the station PV path with a token query parameter.
        assertTrue(shadowOf(await(page, StationDetailsActivity::class.java).binding!!.webView).lastLoadedUrl.contains("/h5/station/pv?token="))
    }

    @Test
    fun `weather without its text shows the plain weather icon`() {
        // The edit removes today's weather text and nulls the second forecast entry, leaving the
        // third intact.
        reseed { data ->
            val figures = data.getAsJsonArray("stations")[0].asJsonObject.getAsJsonObject("figures")
            figures.getAsJsonObject("weather").remove("weather")
            figures.getAsJsonArray("forecast").set(1, JsonNull.INSTANCE)
        }
        val b = pv("2001").binding!!
        // The check also waits for the yu icon on the third day, so the forecast has been applied
        // before the tianqi fallback is judged.
        assertTrue(waitFor { icon(b.ivWeatherNextNext) == R.mipmap.yu && icon(b.ivWeatherIcon) == R.mipmap.tianqi })
        assertEquals(R.mipmap.tianqi, icon(b.ivWeatherNext))
    }

    @Test
    fun `readings come from the overview's cache and then from socket data`() {
        // A reading is stored under the key "2004'_humidity'" before the page opens.
        JAStationDataStore.saveData("2004'_humidity'", Gson().fromJson("""{"value":"81","metaData":{"unit":"%"}}""", KV::class.java))
        val page = pv("2004")
        val b = page.binding!!
        // This is asserted without waitFor, so the cached value and its metaData unit must already
        // be on screen when the activity is returned.
        assertEquals(listOf("81", "%"), listOf(b.tvHumidityValue.text, b.tvHumidityUnit.text).map { it.toString() })
        // the overview's realtime page, still open below, keeps relaying through the bridge
        val relay = AndroidJS(page, WebView(page))
        // The message sets wind speed, whose shown unit must come from metaData and not from the
        // "x" in unit. It also sends a blank humidity value, which must leave the cached 81 in
        // place.
        fromPage { relay.sendSocketData("""{"windspeed":{"value":"4.2","unit":"x","metaData":{"unit":"m/s"}},"humidity":{"value":" "}}""") }
        assertEquals(listOf("4.2", "m/s", "81"), listOf(b.tvWindSpeedValue.text, b.tvWindSpeedUnit.text, b.tvHumidityValue.text).map { it.toString() })
        // no PV at this station: both rankings stay empty
        waitFor(1500) { false }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ranking_list_empty).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ranking_list_empty_hour).visibility)
    }
}
