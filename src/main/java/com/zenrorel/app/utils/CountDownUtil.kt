/*
 * Wraps an Android CountDownTimer that runs for maxCount seconds and reports the remaining whole
 * seconds to a single callback. start does nothing while the timer is running, and triggerFinish
 * stops the timer and reports 0 at once. The timer is created lazily and then reused, so a later
 * start counts down the full time again.
 */
package com.zenrorel.app.utils

import android.os.CountDownTimer
import android.util.Log

class CountDownUtil(val maxCount: Int) {
    var _count = maxCount
    private var callback: ((Int) -> Unit)? = null

    private val mCountDownTimer by lazy {
        object : CountDownTimer(maxCount.toLong() * 1000, 300) {
            override fun onTick(millisUntilFinished: Long) {
                callback?.run {
                    // Ticks come every 300 ms and the value is rounded down, so the same number
                    // can repeat; for example, 2999 ms and 2700 ms both report 2.
                    val num = (millisUntilFinished / 1000).toInt()
                    this(num)
                }
            }

            override fun onFinish() {
                // 结束
                _isStarted = false
                callback?.run { this(0) }
            }
        }
    }

    private var _isStarted: Boolean = false
    fun isStarted(): Boolean = _isStarted

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    fun start() {
        Log.e("TAG", "start countdown")
        if (_isStarted) {
            return
        } else {
            _isStarted = true
            mCountDownTimer.start()
        }
    }

    fun stop() {
        Log.e("TAG", "stop countdown")
        _isStarted = false
        mCountDownTimer.cancel()
    }

    fun triggerFinish() {
        stop()
        callback?.run { this(0) }
    }
}
