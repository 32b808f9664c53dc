/*
 * Opens the URL passed in the launch intent in the webView of the inherited station-details
 * layout. initData configures the WebView, exposes an AndroidJS object to page scripts as android,
 * hides the view and then loads the URL. Each page start shows a loading indicator. Each finish
 * cancels it and, through delayUI with 1000L, fades the view back in over 800 ms.
 */
package com.zenrorel.app.pages.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenrorel.app.databinding.ActivityStationDetailsBinding
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.utils.AndroidJS
import com.zenrorel.app.utils.logger

import me.jessyan.autosize.internal.CancelAdapt

import top.garvovio.http.delayUI

class DashboardDetailActivity : StationDetailsActivity(), CancelAdapt {

    companion object {
        private const val TAG_URL = "TAG_URL"
        fun launch(ctx: Context, url: String) {
            Intent(ctx, DashboardDetailActivity::class.java).apply {
                putExtra(TAG_URL, url)
            }.run { ctx.startActivity(this) }
        }
    }

    private val url: String by lazy { intent.getStringExtra(TAG_URL) ?: "" }

    override fun createContentView(): ActivityStationDetailsBinding {
        return ActivityStationDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        logger.wtf("二级URL： $url")
        binding?.also { binding ->
            binding.webView.settings.apply {
                // Every load ignores cached copies and fetches from the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                useWideViewPort = true //将图片调整到适合webview的大小
                domStorageEnabled = true
                allowContentAccess = true
                loadsImagesAutomatically = true
            }
            // Registered before loadUrl so that scripts on the first loaded page can already call
            // it.
            binding.webView.addJavascriptInterface(AndroidJS(this, binding.webView), "android")
            // The view starts transparent so the page is not seen while loading. Only
            // onPageFinished makes it opaque again.
            binding.webView.animate().alpha(0f).start()
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    logger.wtf("start")
                    // The indicator stays up until onPageFinished calls cancelLoading.
                    this@DashboardDetailActivity.showLoading("加载", false)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    logger.wtf("finish, $url")
                    this@DashboardDetailActivity.cancelLoading()
                    1000L.delayUI {
                        binding.webView.animate().setDuration(800L).alpha(1f).start()
                    }
                }
            }
            binding.webView.loadUrl(url)
        }
    }

}
