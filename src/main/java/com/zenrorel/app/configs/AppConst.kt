package com.zenrorel.app.configs

import android.util.Base64
import com.blankj.utilcode.util.AppUtils
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * App settings. Every address derives from the base address of [currentEnvironment], so a switch
 * through EnvironmentManager takes effect on the next read. Each environment points at the backend
 * stand-in on this machine's loopback.
 */
object AppConst {

    /** "PROD", "PROD_OVERSEAS" or "DEV"; EnvironmentManager restores the stored choice at start. */
    var currentEnvironment: String = "PROD"

    private val baseUrl: String
        get() = when (currentEnvironment) {
            "PROD_OVERSEAS" -> "http://127.0.0.1:18081/"
            "DEV" -> "http://127.0.0.1:18082/"
            else -> "http://127.0.0.1:18080/"
        }

    /** Retrofit base url; ends with "/" as Retrofit requires. */
    val HOST: String get() = baseUrl + "api/"

    /** Prefix for relative image urls. */
    val IMG_HOST: String get() = baseUrl

    /** Prefix for H5 routes. */
    val h5_URL: String get() = baseUrl + "h5/"

    /** Dashboard page; the caller appends the token value right after it. */
    val STATION_URL: String get() = h5_URL + "dashboard?token="

    // H5 pages below carry no query; callers append "?token=...".
    val SOCKET_VIEW_URL: String get() = h5_URL + "station/socket"
    val STATION_PV_URL: String get() = h5_URL + "station/pv"
    val STATION_DETAIL_URL: String get() = h5_URL + "station/detail"
    val STATION_ANALYSIS_URL: String get() = h5_URL + "station/analysis"
    val BESS_VIEW_URL: String get() = h5_URL + "station/bess"
    val ORDER_DETAIL_URL: String get() = h5_URL + "order/detail"
    val ORDER_CREATE_URL: String get() = h5_URL + "order/create"
    val EV_OVERVIEW_URL: String get() = h5_URL + "ev/overview"
    val EV_ORDER_URL: String get() = h5_URL + "ev/order"

    val URL_PRIVACY_POLICY: String get() = h5_URL + "privacy-policy"
    val URL_SERVICE_AGREEMENT: String get() = h5_URL + "service-agreement"

    /** Push appKey sent with the device binding. */
    const val pushAppKey = "335000001"

    /** Local broadcast that asks message views to reload. */
    const val MESSAGE_LOAD_ACTION = "com.zenrorel.app.MESSAGE_LOAD"

    /** Log tag for the app logger and the HTTP log. */
    const val LOG_TYPE = "APP_LOG"

    /** Design size in dp for AutoSize. */
    const val BASE_WIDTH = 375
    const val BASE_HEIGHT = 812

    /** Logging is on only in a debuggable build. */
    fun isDebug(): Boolean = AppUtils.isAppDebug()

    /** Public half (X.509 DER, Base64) of the key that only the server can decrypt with. */
    private const val PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsDqYdarqm9eKcmlL0u9h+3MIPmRydVJQPdkgXV9ZuwdXRXAVqD4um+gAE33v7UCxaIRcXoQof4MrfSJKKWRFkXgx7IDw5/I7Dj46IjulNxHHPdwKFyN2KzD+EGunRk3zyuh+unD87cz0VtNjT0F5xRuPTpXiLSyXI1EN7Lt03QDR4yZ3R+O47ZOunWFSvEL1GTn1b8/Zu+k/L9XTZDVVyNlkc0mvcXOPjXiglAoxvUEYqToH6pIOW74S3qTDIq7Q+mEcWFZFWm5avdhsT5YPYarvp++OmyFW4CeT39KK6926YXxZ4KFIBhhRV9qChrrbrc6sBak+93xc3nZcNiGQ9wIDAQAB"

    /**
     * Encrypts [plain] (UTF-8) with RSA/ECB/PKCS1Padding and returns the cipher text in Base64.
     */
    fun RSA(plain: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
