/*
 * Sends the push SDK's receive broadcast to the app and checks what follows. Once a message is
 * read, its arrival lowers both the unread count and the launcher badge. A posted notification
 * opens an alarm's detail only when its extras carry an alarmId. arrive builds the broadcast and
 * idles briefly, badge reads the last BADGE_COUNT_UPDATE broadcast, and read marks a message read
 * through MessagePresenter and waits for its callback.
 */
package com.zenrorel.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.MessageReceiver
import com.zenrorel.app.AppTest
import com.zenrorel.app.idle
import com.zenrorel.app.pages.mine.MineFragment
import com.zenrorel.app.pages.warn.WarnDetailActivity
import com.zenrorel.app.repository.presenter.MessagePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushMessageReceiverTest : AppTest() {

    /** What the push SDK broadcasts when a notification (or, with [message], a pass-through message) arrives. */
    private fun arrive(extraMap: String, message: Boolean = false, title: String = "New message") {
        // The message id comes from the hash of the extras, so different extras give different
        // ids.
        app.sendBroadcast(Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.packageName)
            .putExtra(MessageReceiver.EXTRA_TYPE, if (message) MessageReceiver.TYPE_MESSAGE else "notification")
            .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, "push-" + extraMap.hashCode())
            .putExtra(MessageReceiver.EXTRA_TITLE, title)
            .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extraMap))
        idle(100)
    }

    private fun badge() = shadowOf(app).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.getIntExtra("badge_count", -1)

    private fun read(id: String) {
        var done = false
        // Reading the message first lowers the server's unread count, so the reload that the
        // arrival triggers has a new number to show.
        MessagePresenter().readMessage(id, "NOTICE") { done = true }
        waitFor { done }
    }

    @Test
    fun `an arriving notification or message makes the main screen and the mine tab reload the unread count`() {
        val main = signIn()
        val nav = main.binding!!.nav
        waitFor { nav.tabCount == 5 }
        nav.selectTab(4)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        val count = { mine.binding.alarmBadge.text.toString() }
        // The mine tab's count and the badge must agree before the baseline is taken.
        assertTrue(waitFor { count().isNotEmpty() && count() == badge().toString() })
        val before = badge()

        read("5001")
        arrive("""{"messageId":"5001","type":"NOTICE"}""")
        // A notification arrival posts one system notification.
        assertEquals(1, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).size())
        assertTrue(waitFor { badge() == before - 1 && count() == "${before - 1}" })

        read("5002")
        arrive("{}", message = true)
        // The pass-through message also triggers the reload, taking both counts two below the
        // baseline.
        assertTrue(waitFor { badge() == before - 2 && count() == "${before - 2}" })
    }

    @Test
    fun `opening a notification with an alarm id opens that alarm, without one nothing`() {
        signIn()
        started(WarnDetailActivity::class.java)
        arrive("""{"type":"NOTICE"}""", title = "Notice")
        arrive("""{"alarmId":"4002","type":"ALARM"}""", title = "Alarm")
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
        posted["Notice"]!!.contentIntent.send()
        idle(100)
        assertNull(started(WarnDetailActivity::class.java))

        posted["Alarm"]!!.contentIntent.send()
        idle(100)
        val intent = started(WarnDetailActivity::class.java)!!
        // The content intent starts the activity from outside any activity, which on Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val detail = start(WarnDetailActivity::class.java, intent)
        // Started from that intent, the detail must load alarm 4002, whose text includes PCS
        // DC-side over-voltage.
        assertTrue(waitFor { texts(detail.window.decorView).any { "PCS DC-side over-voltage" in it } })
    }
}
