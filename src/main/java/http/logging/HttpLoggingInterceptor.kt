package http.logging

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor as OkHttpLoggingInterceptor

/**
 * Logs requests and responses through logger. The logging itself is OkHttp's logging interceptor;
 * this class only sets its level and hands its lines to logger.
 */
class HttpLoggingInterceptor(logger: Logger) : Interceptor {

    fun interface Logger {
        fun log(message: String)
    }

    /**
     * How much is logged: nothing, request and response lines, those with headers, or those with
     * headers and bodies.
     */
    enum class Level { NONE, BASIC, HEADERS, BODY }

    private val delegate = OkHttpLoggingInterceptor { logger.log(it) }

    /**
     * NONE until set.
     */
    fun level(level: Level): HttpLoggingInterceptor {
        delegate.level = when (level) {
            Level.NONE -> OkHttpLoggingInterceptor.Level.NONE
            Level.BASIC -> OkHttpLoggingInterceptor.Level.BASIC
            Level.HEADERS -> OkHttpLoggingInterceptor.Level.HEADERS
            Level.BODY -> OkHttpLoggingInterceptor.Level.BODY
        }
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
