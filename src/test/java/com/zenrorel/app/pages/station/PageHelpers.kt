package com.zenrorel.app.pages.station

import android.Manifest
import android.view.View
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.utils.AndroidJS
import com.zenrorel.app.utils.UserCache
import org.robolectric.Shadows.shadowOf

// Helpers shared by the station, EV, dashboard and bridge tests.

/** Lays [v] out on a phone-sized screen, so lists and popups make their rows. */
fun layOut(v: View) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
    v.layout(0, 0, 1080, v.measuredHeight)
}

/** Calls the page bridge from another thread, as the WebView's bridge thread does, and waits for it. */
fun AppTest.fromPage(call: () -> Unit) {
    val t = Thread(call)
    t.start()
    waitFor { !t.isAlive }
    waitFor(300) { false }
}

/** The station as the stand-in gives it to the signed-in user. */
fun stationFromServer(id: String): Station {
    val json = java.net.URL("http://127.0.0.1:18080/api/v1/ems/station/$id").openConnection()
        .apply { setRequestProperty("Authorization", "Bearer " + UserCache.token); setRequestProperty("language", "en-us") }.getInputStream().reader().readText()
    return Gson().fromJson(JsonParser.parseString(json).asJsonObject["data"], Station::class.java)
}

fun AppTest.bridge(web: WebView) = shadowOf(web).getJavascriptInterface("android") as AndroidJS

/**
 * Signs in and waits until the main screen has loaded the dictionaries the screens look up. The
 * phone and notification permissions are granted first, so the main screen shows no popup of its
 * own to ask for them while a test works with the popups of the screen under test.
 */
fun AppTest.signedIn(): MainActivity {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS)
    return signIn().also { waitFor { Dicts.getDictItems("power_station_type") != null } }
}
