package okhttp3.logging

import android.util.Log

/**
 * Writes each line of the HTTP log to logcat under tag.
 */
class HttpLogger(private val tag: String) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d(tag, message)
    }
}
