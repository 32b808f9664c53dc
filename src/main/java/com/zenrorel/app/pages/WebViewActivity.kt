/*
 * Shows a web page under a title bar. launch passes the title and URL as extras, which the lazy
 * fields read back with empty-string defaults. initData configures the WebView, exposes an
 * AndroidJS bridge to scripts and loads the URL.
 */
package com.zenrorel.app.pages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityWebviewBinding
import com.zenrorel.app.utils.AndroidJS

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    companion object {
        private const val TAG_TITLE = "TAG_TITLE"
        private const val TAG_URL = "TAG_URL"

        fun launch(ctx: Context, title: String, url: String) {
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.putExtra(TAG_TITLE, title)
            intent.putExtra(TAG_URL, url)
            ctx.startActivity(intent)
        }
    }

    private val mTitle: String by lazy { intent.getStringExtra(TAG_TITLE) ?: "" }
    private val mURL: String by lazy { intent.getStringExtra(TAG_URL) ?: "" }

    override fun createContentView(): ActivityWebviewBinding =
        ActivityWebviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // When getBinding returns null, nothing is set up and no page is loaded.
        getBinding()?.apply {
            titleBar.setTitle(mTitle)
            with(webView.settings) {
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                useWideViewPort = true
                domStorageEnabled = true
                allowContentAccess = true
                loadsImagesAutomatically = true
            }
            // Page scripts reach the bridge as window.android, which works only because JavaScript
            // is enabled above.
            webView.addJavascriptInterface(AndroidJS(this@WebViewActivity, webView), "android")
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(mURL)
        }
    }
}
