/*
 * Application entry point that configures app-wide services once per process: night mode,
 * environment, screen-size adaptation, the HTTP stack and toast styling. Night mode is applied
 * before super.onCreate(), and everything else follows it. initHttp builds one OkHttp client, with
 * body logging only in debug builds, 10-second timeouts and an interceptor that stamps common
 * headers on each request. It then hands that client and a Gson-backed Retrofit to the shared
 * RetrofitWrapper before calling its init().
 */
package com.zenrorel.app.base

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.view.Gravity

import com.blankj.utilcode.util.ToastUtils
import com.zenrorel.app.R
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.utils.EnvironmentManager
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit

import java.util.concurrent.TimeUnit

import me.jessyan.autosize.AutoSizeConfig

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLogger
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import top.garvovio.http.RetrofitWrapper

class ApplicationInstance : Application() {

    override fun onCreate() {
        UtilKit.initNightMode()
        super.onCreate()
        EnvironmentManager.initEnvironment()

        // Layouts scale against a design of BASE_WIDTH by BASE_HEIGHT dp, with width as the basis.
        AutoSizeConfig.getInstance()
            .setDesignWidthInDp(AppConst.BASE_WIDTH)
            .setCustomFragment(true)
            .setUseDeviceSize(true)
            .setBaseOnWidth(true)
            .setDesignHeightInDp(AppConst.BASE_HEIGHT)
            .isVertical = true

        initHttp()

        ToastUtils.getDefaultMaker()
            .setGravity(Gravity.CENTER,0,0)
            .setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }


    private fun initHttp() {
        val instance = RetrofitWrapper.getInstance()
        val builder = OkHttpClient.Builder()
        if (AppConst.isDebug()) {
            val interceptor = HttpLoggingInterceptor(HttpLogger(AppConst.LOG_TYPE))
            // BODY logs headers and full bodies, including the Authorization header added below.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
        }
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        // callTimeout caps the whole call at 10 seconds, so connect, write and read together
        // cannot exceed it, even though each may take up to 10 alone.
        builder.callTimeout(10, TimeUnit.SECONDS)


        // Attach the common headers to every request
        builder.addInterceptor { chain: Interceptor.Chain ->
            val request: Request = chain.request()
            val requestBuilder = request.newBuilder()
            requestBuilder.header("language", UtilKit.getLanguage())
            requestBuilder.header("timezone", UtilKit.getTimeZone())
            // The token is read on each request, so a login or logout applies to later calls
            // without rebuilding the client.
            val token = UserCache.token
            requestBuilder.header("X-Platform", "android")
            requestBuilder.header("X-Site-DeviceId", UserCache.siteDeviceId)
            requestBuilder.header("x-auth", "true")
            requestBuilder.header("Authorization", "Bearer $token")
            chain.proceed(requestBuilder.build())
        }

        instance.okClient = builder.build()
        // This Retrofit sets no client of its own, and both it and okClient are assigned before
        // init() runs.
        instance.retrofit = Retrofit.Builder()
            .baseUrl(AppConst.HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        instance.init()
    }
}
