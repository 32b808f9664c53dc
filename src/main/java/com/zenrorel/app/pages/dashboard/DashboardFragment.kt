/*
 * Shows a web page in a WebView whose URL is built from AppConst.STATION_URL plus the cached
 * token, the device id, a language code and a light/dark mode. Page scripts can call into an
 * AndroidJS object. The view stays hidden while loading: a loading indicator runs from page start
 * to page finish, and the page then fades in. initData sets up the view and loads the page once,
 * onResume loads it again with current cache values, and pull-to-refresh reloads the current page.
 */
package com.zenrorel.app.pages.dashboard

import android.graphics.Bitmap
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.FragmentDashboradBinding
import com.zenrorel.app.utils.AndroidJS
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.logger
import top.garvovio.http.delayUI

class DashboardFragment : BaseFragment<FragmentDashboradBinding>() {
    override fun createContentView(): FragmentDashboradBinding {
        return FragmentDashboradBinding.inflate(layoutInflater)
    }

    override fun initData() {

        binding?.apply {
            //首页
            webView.settings.apply {
                // Ignores the HTTP cache, so every load goes to the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                useWideViewPort = true
                domStorageEnabled = true
                allowContentAccess = true
                loadsImagesAutomatically = true
                textZoom = 102
            }
            // Starts fully transparent; only onPageFinished makes it visible.
            webView.alpha = 0f
            webView.webViewClient = object : WebViewClient(){
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    logger.wtf("start")
                    showLoading("加载",false)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    logger.wtf("finish, $url")
                    cancelLoading()
                    // Waits 1000 ms, then fades alpha from 0 to 1 over 800 ms, so the page is
                    // fully shown about 1.8 s after it finishes loading.
                    delayUI(1000) {
                        webView.animate().setDuration(800L).alpha(1f).start()
                    }
                }
            }
            // Page scripts reach AndroidJS through the global name "android"; the cast throws if
            // the host activity is not a BaseActivity.
            webView.addJavascriptInterface(
                AndroidJS(
                    activity as BaseActivity<*>, webView
                ), "android"
            )
            // The token goes directly after STATION_URL with no key of its own. For example,
            // language "zh-cn" gives lang=zh and any other value gives en; system night mode gives
            // mode=dark, otherwise mode=white.
            webView.loadUrl(
                "${AppConst.STATION_URL}${UserCache.token}&siteDeviceId=${UserCache.siteDeviceId}&lang=${if(UtilKit.getLanguage() == "zh-cn") "zh" else "en"}&mode=${if(UtilKit.isSystemNightMode(requireContext())) "dark" else "white"}"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // Builds the same URL again on every resume, so changed token, language or night mode
            // take effect.
            webView?.loadUrl(
                "${AppConst.STATION_URL}${UserCache.token}&siteDeviceId=${UserCache.siteDeviceId}&lang=${if(UtilKit.getLanguage() == "zh-cn") "zh" else "en"}&mode=${if(UtilKit.isSystemNightMode(requireContext())) "dark" else "white"}"
            )
        }
    }

    override fun initListeners() {
        binding?.apply {
            refreshView.setOnRefreshListener {
                webView.reload()
                // Ends the refresh gesture after delayUI's default delay, whether or not the
                // reload has finished.
                delayUI {
                    refreshView.finishRefresh()
                }
            }
        }
    }
}
