/*
 * Help screen with two buttons, each opening the in-app web view with a translated title and a
 * fixed page address.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityHelpBinding
import com.zenrorel.app.pages.WebViewActivity
import com.zenrorel.app.utils.click

class HelpActivity : BaseActivity<ActivityHelpBinding>() {
    companion object {
        /**
         * Starts the screen with the caller's context as is, adding no intent flags.
         */
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, HelpActivity::class.java))
        }
    }

    override fun createContentView(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        // The listeners are attached only while the binding is non-null.
        binding?.apply {
            btnUserManual.click {
                WebViewActivity.launch(
                    this@HelpActivity,
                    getString(R.string.help_usermanual),
                    "https://www.vendor-site.example/app_guide/about"
                )
            }

            btnQuestion.click {
                WebViewActivity.launch(
                    this@HelpActivity,
                    getString(R.string.help_question),
                    "https://www.vendor-site.example/app_faq/APP_Q1"
                )
            }
        }
    }
}
