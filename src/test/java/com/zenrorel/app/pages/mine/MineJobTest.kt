package com.zenrorel.app.pages.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.utils.UserCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.time.Duration

/** The mine tab's screens as a signed-in user reaches them, and what the stand-in holds afterwards. */
abstract class MineJobTest : AppTest() {
    fun mineOf(main: MainActivity): MineFragment {
        check(waitFor { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }) { "no mine tab" }
        return main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
    }

    /** Signs in, taps [entry] on the mine tab and brings up the screen of [type] it opens, keeping its controller. */
    fun <T : Activity> openFromMine(type: Class<T>, entry: (MineFragment) -> View): Pair<MainActivity, ActivityController<T>> {
        val main = signIn()
        tap(entry(mineOf(main)))
        return main to Robolectric.buildActivity(type, started(main, type)).setup()
    }

    /** What [from] started of [type]; other screens may start meanwhile (an unread announcement opens itself). */
    fun started(from: Activity, type: Class<*>): Intent {
        var intent: Intent? = null
        check(waitFor {
            while (intent == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == type.name) intent = next
            }
            intent != null
        }) { "no ${type.simpleName} started" }
        return intent!!
    }

    /** The user backs out of [screen]; the main screen it brings back shows the last (mine) tab. */
    fun backToMain(screen: Activity): MainActivity {
        screen.finish()
        val main = await(screen, MainActivity::class.java)
        assertEquals(-1, main.intent.getIntExtra("TAG_POS", 0))
        assertTrue(waitFor { main.binding!!.viewpager.adapter != null })
        assertEquals(main.binding!!.viewpager.adapter!!.itemCount - 1, main.binding!!.viewpager.currentItem)
        return main
    }

    /** The view with [id] in the popup (sheet or dialog) that shows last. */
    fun <V : View> popupView(id: Int): V {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return popup().findViewById(id)
    }

    /** A finger tap on a switch (it flips on touch, not on click). */
    fun flip(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, it, v.width / 2f, v.height / 2f, 0)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** The stand-in's answer (its `data`) to a call made with the signed-in user's token. */
    fun api(path: String): JsonElement {
        val c = URL("http://127.0.0.1:18080/api/$path").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + UserCache.token)
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("data")
    }

    /** Restarts the stand-in with 1.1.0 as its latest release (so no update dialog comes up). */
    fun noNewerRelease() {
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        data.getAsJsonObject("latestRelease").addProperty("version", "1.1.0")
        val file = Files.createTempFile("standin", ".json").apply { toFile().writeText(data.toString()); toFile().deleteOnExit() }
        server.stop()
        server = StandInServer.start(file, 18080, 18081, 18082)
    }

    /** A private part of the stand-in's state, for what no endpoint reads back. */
    fun held(field: String): Any = server.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(server)
}
