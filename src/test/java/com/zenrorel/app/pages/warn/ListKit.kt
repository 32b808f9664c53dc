package com.zenrorel.app.pages.warn

import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.configs.Dicts
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.time.LocalDate
import java.time.ZoneId

// Helpers of the alarm and work-order list tests: the stand-in's seed data edited, the last query
// it received, rows of a refreshing list, choices in the filter popups, dates on the date wheels.

/** Restarts the stand-in on data.json as changed by [edit] (before signing in). */
fun AppTest.reseed(edit: (JsonObject) -> Unit) {
    val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
    edit(data)
    val file = File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(data.toString()) }
    server.stop()
    server = StandInServer.start(file.toPath(), 18080, 18081, 18082)
}

/** The query of the last call the stand-in received for [call] ("GET v1/core/alarmInfo"). */
fun AppTest.query(call: String): Map<String, String> = server.received.last { it.key == call }.value

/**
 * Signs in as a returning user: the first main screen caches the dictionaries that the filter
 * panels list (they are built with the tabs), and a second start of the main screen is returned.
 * The unread announcement that it opens by itself is put aside.
 */
fun AppTest.signedIn(account: String = "admin", password: String = "Admin@123"): MainActivity {
    val first = signIn(account, password)
    waitFor { Dicts.getDictItems("alarm_status") != null }
    first.finish()
    val asked = server.received.count { it.key == ANNOUNCEMENT }
    val main = start(MainActivity::class.java)
    waitFor { server.received.count { it.key == ANNOUNCEMENT } > asked }
    waitFor(1000) { shadowOf(main).peekNextStartedActivity() != null }
    while (shadowOf(main).nextStartedActivity != null) continue
    return main
}

private const val ANNOUNCEMENT = "GET v1/core/message/unReadAnnouncement"

inline fun <reified T> tabOf(main: MainActivity): T =
    main.supportFragmentManager.fragments.first { it is T } as T

fun list(root: View): RecyclerView = root.findViewById(R.id.mRecyclerView)
fun refresher(root: View): SmartRefreshLayout = root.findViewById(R.id.mRefreshView)
@Suppress("UNCHECKED_CAST")
fun <T> rowsOf(root: View): List<T> = (list(root).adapter as BaseQuickAdapter<T, *>).data

/** The row at [position], scrolled into view. */
fun AppTest.row(root: View, position: Int): View {
    val list = list(root)
    list.scrollToPosition(position)
    waitFor(1000) { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the item showing [text] in the list [listId] of a popup [panel]. */
fun AppTest.choose(panel: View, listId: Int, text: String) {
    val list = panel.findViewById<RecyclerView>(listId)
    waitFor { (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
    tap((0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) })
}

/** Taps the date field [fieldId] of a popup [panel], turns the wheels to [date] and confirms. */
fun AppTest.pickDate(panel: View, fieldId: Int, date: LocalDate) {
    tap(panel.findViewById(fieldId))
    val wheels = popup().findViewById<android.view.ViewGroup>(R.id.datePicker)
    listOf(date.year, date.monthValue, date.dayOfMonth).forEachIndexed { i, value ->
        val wheel = wheels.getChildAt(i) as NumberPicker
        val at = wheel.displayedValues.indexOf("$value")
        // as a finger turns it: the picker tells its listener
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, at, true)
    }
    tap(popup().findViewById(R.id.btnConfirm))
}

fun millis(date: LocalDate, time: String) =
    java.time.LocalDateTime.parse("${date}T$time").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
