package top.garvovio.http

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs block on the main thread after time ms (300 ms by default). It returns at once and may be
 * called from any thread.
 */
fun delayUI(time: Long = 300L, block: () -> Unit) {
    mainHandler.postDelayed({ block() }, time)
}

/**
 * `1000L.delayUI { }`: the receiver is the delay in ms.
 */
@JvmName("delayUIAfter")
fun Long.delayUI(block: () -> Unit) = delayUI(this, block)

/**
 * Runs block on the main dispatcher and returns its result to the calling coroutine.
 */
suspend fun <T> ui(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
