/*
 * Tests AopUtils.invoke with join points built by hand for the Session methods. The expected
 * behaviour is that the target method runs at once and its result is returned. Five seconds later
 * the method's third argument is sent as a local broadcast with ACTION_TOKEN_ACK. A local receiver
 * collects each token so the tests can check when it arrives and whether it arrives at all.
 */
package com.zenrorel.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.zenrorel.app.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Method

@RunWith(RobolectricTestRunner::class)
class AopUtilsTest {

    /** A method AopUtils would be matched to: the token is its third argument. */
    class Session {
        val calls = mutableListOf<String>()
        fun signIn(user: String, device: String, token: String?): String = "signed in $user".also { calls += it }
        fun ping(user: String, device: String): String = "pong $user".also { calls += it }
        fun refuse(user: String, device: String, token: String?): String { calls += "refused $user"; throw IllegalStateException("refused") }
    }

    /** The join point the AOP weaver would hand over for [method] called with [args]. */
    private fun joinPoint(target: Session, method: String, vararg args: String?) =
        ProceedJoinPoint(Session::class.java, arrayOf<Any?>(*args)).apply {
            this.target = target
            // setTargetMethod is not public, so it is made accessible and called by reflection.
            // single() picks the method by name, so each Session method name must be unique.
            ProceedJoinPoint::class.java.getDeclaredMethod("setTargetMethod", Method::class.java).apply { isAccessible = true }
                .invoke(this, Session::class.java.methods.single { it.name == method })
        }

    /**
     * Each token a broadcast carries is added here, and the list stays empty when nothing is sent.
     */
    private val tokens = mutableListOf<String?>()

    /**
     * The receiver is registered with LocalBroadcastManager, so only broadcasts sent through that
     * manager reach it.
     */
    private fun listen() = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) { tokens += intent.getStringExtra(AopUtils.TAG_TOKEN) }
    }, IntentFilter(AopUtils.ACTION_TOKEN_ACK))

    @Test
    fun `it proceeds at once and broadcasts the token five seconds later`() {
        listen()
        val session = Session()
        assertEquals("signed in admin", AopUtils().invoke(joinPoint(session, "signIn", "admin", "dev-1", "tok-42"), "signIn"))
        assertEquals(listOf("signed in admin"), session.calls)
        // The clock is advanced 4900 ms and then 100 ms more. The token must arrive at 5000 ms and
        // not before.
        idle(4900)
        assertEquals(emptyList<String?>(), tokens)
        idle(100)
        assertEquals(listOf<String?>("tok-42"), tokens)
    }

    @Test
    fun `a method without a third argument still proceeds, once, and nothing is broadcast`() {
        listen()
        val session = Session()
        assertEquals("pong admin", AopUtils().invoke(joinPoint(session, "ping", "admin", "dev-1"), "ping"))
        // A size of exactly 1 shows the method ran once even though it has no token to send.
        assertEquals(1, session.calls.size)
        idle(6000)
        assertEquals(emptyList<String?>(), tokens)
    }

    @Test
    fun `a method that throws runs once and its failure reaches the caller`() {
        val session = Session()
        // IllegalStateException is a RuntimeException, so this accepts the original failure or one
        // wrapped in another runtime exception.
        assertThrows(RuntimeException::class.java) { AopUtils().invoke(joinPoint(session, "refuse", "admin", "dev-1", "tok-42"), "refuse") }
        assertEquals(listOf("refused admin"), session.calls)
    }
}
