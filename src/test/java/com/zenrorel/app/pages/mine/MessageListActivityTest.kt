/*
 * Tests the message centre opened from the mine tab: its alarm, notice and announcement pages, the
 * unread counts in the tab titles, reading a message in its detail screen, swipe-to-delete, and an
 * alarm row opening its alarm. page() selects a tab and waits until that fragment's list shows a
 * known first row. row() and swipeLeft() then act on single rows, and api() checks the counts the
 * server holds after each step.
 */
package com.zenrorel.app.pages.mine

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aitsuki.swipe.SwipeLayout
import com.zenrorel.app.R
import com.zenrorel.app.pages.warn.WarnDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class MessageListActivityTest : MineJobTest() {
    /**
     * The titles carry the unread counts, for example Notices(4).
     */
    private fun tabs(list: MessageListActivity) = list.binding!!.tabLayout.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /** Shows page [tab] and waits for its rows to hold [first]. */
    private fun page(list: MessageListActivity, tab: Int, first: String): RecyclerView {
        list.binding!!.viewPager.currentItem = tab
        // The tab index picks the fragment class in this order: 0 alarms, 1 notices, 2
        // announcements.
        val type = listOf(FragmentMessageAlarmList::class.java, FragmentMessageList::class.java, FragmentMessageNotificationList::class.java)[tab]
        val rv = list.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // On a timeout the failure message lists the rows the page did show.
        check(waitFor { texts(rv).firstOrNull() == first }) { "page $tab shows ${texts(rv)}" }
        return rv
    }

    /**
     * Non-null only for a row that is bound on screen.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun swipeLeft(row: SwipeLayout) {
        val w = row.width.toFloat()
        val t = SystemClock.uptimeMillis()
        // A press 10 px inside the right edge is dragged left in two moves and released 240 px
        // from where it started; with w = 1080 the x values are 1070, 1020, 830 and 830. The 400
        // ms idle afterwards lets the row settle.
        listOf(MotionEvent.ACTION_DOWN to w - 10, MotionEvent.ACTION_MOVE to w - 60, MotionEvent.ACTION_MOVE to w - 250, MotionEvent.ACTION_UP to w - 250)
            .forEach { (a, x) -> row.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, row.height / 2f, 0)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun `a notice read in its detail drops the count, then swipes open and is deleted`() {
        val (_, ctl) = openFromMine(MessageListActivity::class.java) { it.binding!!.btnAlarm }
        val list = ctl.get()
        check(waitFor { tabs(list)[1] == "Notices(4)" && tabs(list)[2] == "Announcements(3)" }) { "tabs ${tabs(list)}" }
        var rv = page(list, 1, "Work order awaiting acceptance")
        // swipeFlags 0 means the unread first row cannot be swiped open yet.
        assertEquals(0, row(rv, 0).findViewById<SwipeLayout>(R.id.swipeLayout).swipeFlags)

        tap(row(rv, 0).findViewById(R.id.mainContent))
        val detail = await(list, MessageDetailActivity::class.java)
        assertTrue(waitFor { detail.binding!!.tvType.text == "Work order awaiting acceptance" })
        assertEquals(View.GONE, detail.binding!!.ivRead.visibility)
        // Opening the detail marks the notice as read, which takes the server's notice count from
        // 4 to 3.
        assertTrue(waitFor { api("v1/core/message/unRead/count").asJsonObject["notifyCount"].asInt == 3 })

        // Pausing and resuming reloads the list, so the tab reads Notices(3) and the row just read
        // can now be swiped.
        ctl.pause().resume()
        assertTrue(waitFor { tabs(list)[1] == "Notices(3)" })
        rv = page(list, 1, "Work order awaiting acceptance")
        assertTrue(waitFor { row(rv, 0).findViewById<SwipeLayout>(R.id.swipeLayout).swipeFlags != 0 })
        val swipe = row(rv, 0).findViewById<SwipeLayout>(R.id.swipeLayout)
        swipeLeft(swipe)
        // A negative translation means the row slid open to show its delete button.
        assertTrue(swipe.findViewById<View>(R.id.mainContent).translationX < 0)
        swipeLeft(row(rv, 1).findViewById(R.id.swipeLayout)) // unread: stays shut
        assertEquals(0f, row(rv, 1).findViewById<View>(R.id.mainContent).translationX)

        tap(swipe.findViewById(R.id.btnDelete))
        // After the delete is confirmed in the popup, the page's first row is the next notice and
        // the server's total is 3.
        tap(popupView(R.id.btnConfirm))
        page(list, 1, "Work order overdue")
        assertEquals(3, api("v1/core/message/notice?type=NOTICE&pageNum=1&pageSize=20").asJsonObject["total"].asInt)
    }

    @Test
    fun `an announcement is read as an announcement, and an alarm message opens its alarm`() {
        val (_, ctl) = openFromMine(MessageListActivity::class.java) { it.binding!!.btnAlarm }
        val list = ctl.get()
        val rv = page(list, 2, "System upgrade")
        tap(row(rv, 0).findViewById(R.id.mainContent))
        val detail = await(list, MessageDetailActivity::class.java)
        // Opening the announcement takes the announcement count from 3 to 2.
        assertTrue(waitFor { api("v1/core/message/unRead/count").asJsonObject["announcementCount"].asInt == 2 })
        assertEquals("System upgrade", detail.binding!!.tvType.text.toString())

        val alarms = page(list, 0, "Grid meter communication lost")
        // Tapping an alarm row starts WarnDetailActivity and passes the alarm's id as TAG_ID.
        tap(row(alarms, 0))
        val alarm = shadowOf(list).nextStartedActivity
        assertEquals(WarnDetailActivity::class.java.name, alarm.component!!.className)
        assertEquals("4004", alarm.getStringExtra("TAG_ID"))
    }
}
