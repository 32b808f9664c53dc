/*
 * Shows the app version and opens the service agreement, privacy policy and ICP pages in
 * WebViewActivity. It also offers a manual update check. On every resume it asks UserPresenter for
 * version info and caches the result in memory under "VERSION". It then sets three badges from
 * that result: privacy and agreement badges for documents not yet read for appVersion, and an
 * update badge when a newer version exists. Opening a document marks it read for appVersion, so
 * its badge hides on the next resume.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CheckUpdateDialog
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.ActivityAboutBinding
import com.zenrorel.app.pages.WebViewActivity
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click
import java.lang.ref.WeakReference

class AboutActivity : BaseActivity<ActivityAboutBinding>(){
    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, AboutActivity::class.java))
        }
    }

    /**
     * 检查更新
     */
    private val mCheckUpdateDialog: CheckUpdateDialog by lazy {
        CheckUpdateDialog(this)
    }

    /**
     * Scoped to this activity through ViewModelProvider and created on first use. The view is
     * passed as a WeakReference, so the presenter holds no strong reference to the activity.
     */
    private val mUserPresenter by lazy {
        val presenter = ViewModelProvider(this).get(UserPresenter::class.java)
        presenter.setView(WeakReference(this))
        presenter
    }

    /**
     * Used both as the displayed version and as the key for the read flags and version checks.
     */
    private val appVersion = "1.1.0"

    override fun createContentView(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // 检查更新
        checkVersion()
    }

    private fun checkVersion(){
        // Read flags are read before the request, so they reflect state at the moment of this
        // resume.
        val privacy = UserCache.getReadPrivacy(appVersion)
        val agreement = UserCache.getReadAgreement(appVersion)
        mUserPresenter.checkVersion(appVersion){
            // Stored before the null check, so a null result is passed to the cache too.
            CacheMemoryStaticUtils.put("VERSION",it)
            it?.also {
                getBinding()?.apply {
                    // Both document badges depend on privacyAgreement. For example, true with
                    // privacy unread gives VISIBLE, while false or null gives GONE.
                    badgePrivacy.visibility = if (it.privacyAgreement == true && !privacy) View.VISIBLE else View.GONE
                    // 需要版本号 且未阅读 显示
                    badgeAgreement.visibility = if (it.privacyAgreement == true && !agreement) View.VISIBLE else View.GONE
                    // A missing version is passed to shouldUpdate as an empty string.
                    badgeUpdate.visibility = if (UtilKit.shouldUpdate(it.version ?: "")) View.VISIBLE else View.GONE

                }
            }
        }
    }

    override fun initListeners() {
        getBinding()?.apply {
            // Fills the string resource with "V1.1.0".
            tvVersion.text = StringUtils.getString(R.string.about_current_version, "V$appVersion")
            btnServicePolicy.click {
                // Marks the agreement read before opening it, so returning here triggers onResume
                // and hides its badge.
                UserCache.setReadAgreement(appVersion, true)
                WebViewActivity.launch(this@AboutActivity,getString(R.string.page_service),
                    AppConst.URL_SERVICE_AGREEMENT
                )
            }
            btnPrivacy.click {
                UserCache.setReadPrivacy(appVersion, true)
                WebViewActivity.launch(this@AboutActivity,getString(R.string.page_privacy),
                    AppConst.URL_PRIVACY_POLICY
                )
            }
            btnVersionCheck.click {
                mUserPresenter.checkVersion(appVersion) {
                    // Opens the update dialog only for a non-null result that shouldUpdate
                    // accepts; otherwise it shows the newest-version tip.
                    if(it != null && UtilKit.shouldUpdate(it.version ?: "")) {
                        mCheckUpdateDialog.show(supportFragmentManager, it)
                    } else {
                        showTips(getString(R.string.tip_newest_version))
                    }
                }
            }
            btnICP.click {
                WebViewActivity.launch(
                    this@AboutActivity,
                    getString(R.string.page_icp),
                    "https://beian.miit.gov.cn/ ",
                )
            }
        }
    }

}
