/*
 * Shows one station-related page in a full-screen WebView, with the page picked by the `type`
 * extra that `launch` sets. `launch` packs the ids into the Intent, and the lazy properties read
 * them back on first use. `initData` then configures the WebView, installs a client that hides the
 * view until a page finishes and then fades it in, and builds the URL from the type. Every URL
 * carries the cached token, the ids, a language and a light/dark mode, and gets the site device id
 * appended at the end.
 */
package com.zenrorel.app.pages.station

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.ActivityStationDetailsBinding
import com.zenrorel.app.utils.AndroidJS
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.logger

import top.garvovio.http.delayUI

open class StationDetailsActivity : BaseActivity<ActivityStationDetailsBinding>() {

    /**
     * Each extra is read once, lazily, and a missing extra becomes "". For example, `launch(ctx,
     * "7", null)` stores a null TYPE, so `type` is "" and the `when` below falls to the default
     * page.
     */
    private val id by lazy { intent.getStringExtra(TAG_ID) ?: "" }
    private val type by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val pileId by lazy { intent.getStringExtra(PILE_ID) ?: "" }
    private val deviceId by lazy { intent.getStringExtra(DEVICE_ID) ?: "" }
    private val categoryId by lazy { intent.getStringExtra(CATEGORY_ID) ?: "" }


    companion object {
        private const val TAG_ID = "TAG_ID"
        private const val TYPE = "TYPE"
        private const val PILE_ID = "PILE_ID"
        private const val DEVICE_ID = "DEVICE_ID"
        private const val CATEGORY_ID = "CATEGORY_ID"
        /**
         * Only `id` is required; `type` may be null, and the other ids default to "" so the URL
         * parameters are still present but empty.
         */
        fun launch(ctx: Context,
                   id: String,
                   type: String?,
                   pileId: String = "",
                   deviceId: String = "",
                   categoryId: String = "") {
            ctx.startActivity(Intent(ctx,StationDetailsActivity::class.java).apply {
                putExtra(TAG_ID,id)
                putExtra(TYPE,type)
                putExtra(PILE_ID,pileId)
                putExtra(DEVICE_ID,deviceId)
                putExtra(CATEGORY_ID,categoryId)
            })
        }
    }

    override fun createContentView(): ActivityStationDetailsBinding = ActivityStationDetailsBinding.inflate(layoutInflater)

    override fun initData() {
        binding?.run {
            // The settings and the JavaScript bridge are set before `loadUrl` at the end of this
            // block, so they apply to the first load; the page's scripts reach the AndroidJS
            // object under the name "android".
            val webSettings = webView.settings
            // 缓存问题
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            // JavaScript
            webSettings.javaScriptEnabled = true
            // 适配屏幕
            webSettings.useWideViewPort = true
            //dom storage
            webSettings.domStorageEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.allowContentAccess = true
            webSettings.loadsImagesAutomatically = true
            webSettings.allowFileAccess = true
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
            // 字体缩放
            webSettings.textZoom = 110
            // 注入安卓接口
            webView.addJavascriptInterface(
                AndroidJS(
                    this@StationDetailsActivity,
                    webView
                ), "android"
            )
            // The view starts fully transparent, so nothing shows while loading; `onPageFinished`
            // is the only place that makes it visible again.
            webView.alpha = 0f
            webView.webViewClient = object : WebViewClient() {
                // Both overloads return false, so the WebView keeps every navigation itself; the
                // "=" and "+" prefixes in the log tell which overload fired.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    logger.wtf("=${request?.url}")
                    return false
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    logger.wtf("+${url ?: ""}")
                    return false
                }

                // Each page start, including redirects, shows the loading indicator again;
                // `onPageFinished` cancels it.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    logger.wtf("start")
                    showLoading("加载", false)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 日志中不输出带 token 的查询参数
                    logger.wtf("finish, ${url?.substringBefore("?")}")
                    cancelLoading()
                    // Any running fade is cancelled before a new one is scheduled, so repeated
                    // finish events do not stack animations; the view stays hidden 500 ms and then
                    // fades in over 500 ms.
                    webView.animate().cancel()
                    delayUI(500) {
                        webView.animate().setDuration(500).alpha(1f).start()
                    }
                }
            }
            // All branches build the same tail, where lang is "zh" only when the language is
            // exactly "zh-cn" and mode is "dark" only in system night mode. The id goes out as
            // `id`, except "evorder" and "evoverview", which send it as `stationId`. For example,
            // "bess" with id "42" in zh-cn at night gives
            // BESS_VIEW_URL?token=…&id=42&lang=zh&mode=dark. If there is no user, `isManage` is
            // the text "null".
            val h5Url = when(type) {
                // 充电桩订单
                "evorder" -> AppConst.EV_ORDER_URL + "?token=${UserCache.token}&stationId=$id&deviceId=$deviceId&categoryId=$categoryId&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // 创建工单
                "create" -> AppConst.ORDER_CREATE_URL + "?token=${UserCache.token}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // 光伏实时
                "pvView" -> AppConst.STATION_PV_URL + "?token=${UserCache.token}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                "socket" -> AppConst.SOCKET_VIEW_URL + "?token=${UserCache.token}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // 充电桩概览
                "evoverview" -> AppConst.EV_OVERVIEW_URL + "?token=${UserCache.token}&stationId=$id&pileId=$pileId&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // bess实时
                "bess" -> AppConst.BESS_VIEW_URL + "?token=${UserCache.token}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // 订单详情
                "order" -> AppConst.ORDER_DETAIL_URL + "?token=${UserCache.token}&isManage=${UserCache.getUser()?.workOrderManage}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // 站点概览
                "overview" -> AppConst.STATION_ANALYSIS_URL + "?token=${UserCache.token}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
                // 默认H5
                else -> AppConst.STATION_DETAIL_URL + "?token=${UserCache.token}&id=$id&lang=${if (UtilKit.getLanguage() != "zh-cn") "en" else "zh"}&mode=${if (!UtilKit.isSystemNightMode(this@StationDetailsActivity)) "white" else "dark"}"
            }
            // Joining with "&" works because every branch above already opened the query with "?".
            webView.loadUrl(h5Url + "&siteDeviceId=${UserCache.siteDeviceId}")
            // 日志中不输出带 token 的查询参数
            logger.wtf(h5Url.substringBefore("?"))
        }
    }


    override fun onResume() {
        super.onResume()
        binding?.run {

        }
    }
}
