/*
 * Shows the app's day or night theme and lets the user change it. On open, the mark follows the
 * system's current night state, which is also saved under "NIGHT_MODE". The auto checkbox shows
 * whether the theme follows the system, toggles that setting and saves it under "THEME_AUTO".
 * Manual day or night taps do nothing while auto is on. On leaving, MainActivity is relaunched
 * when the "_RECREATE_" cache flag is set.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.zenrorel.app.MainActivity
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityChangeThemeBinding
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.logger

/**
 * 修改主题模式
 */
class ChangeThemeActivity : BaseActivity<ActivityChangeThemeBinding>() {
    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, ChangeThemeActivity::class.java))
        }
    }

    override fun createContentView(): ActivityChangeThemeBinding = ActivityChangeThemeBinding.inflate(layoutInflater)

    override fun initListeners() {
        binding?.apply {
            // 当前是否在夜间模式
            if (UtilKit.isSystemNightMode(this@ChangeThemeActivity)) {
                // Only the mark is set here; the theme itself is not changed.
                logger.wtf("当前是深色模式")
                cbNight.visibility = View.VISIBLE
                cbDay.visibility = View.GONE
                SPUtils.getInstance().put("NIGHT_MODE", true)
            } else {
                logger.wtf("当前是浅色模式")
                cbNight.visibility = View.GONE
                cbDay.visibility = View.VISIBLE
                SPUtils.getInstance().put("NIGHT_MODE", false)
            }
            // 主题自动切换
            cbAuto.isChecked = UtilKit.isNightModeFollowSystem()
            cbAuto.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Turning auto off applies UtilKit.isNightMode() as a fixed mode instead of
                    // leaving the theme to follow the system.
                    UtilKit.setNightModeFollowSystem(delegate)
                } else {
                    UtilKit.setNightMode(delegate, UtilKit.isNightMode())
                }
                SPUtils.getInstance().put("THEME_AUTO", isChecked)
            }

            // 日间
            btnDay.click {
                // The first check keeps manual choices blocked while auto is on. The second skips
                // a repeat tap on the mode already marked, so setNightMode is not called again.
                if (cbAuto.isChecked) return@click
                if (cbDay.visibility == View.VISIBLE) return@click
                cbNight.visibility = View.GONE
                cbDay.visibility = View.VISIBLE
                UtilKit.setNightMode(delegate, false)
            }
            // 夜间
            btnNight.click {
                if (cbAuto.isChecked) return@click
                if (cbNight.visibility == View.VISIBLE) return@click
                cbNight.visibility = View.VISIBLE
                cbDay.visibility = View.GONE
                UtilKit.setNightMode(delegate, true)
            }
        }
    }

    override fun finish() {
        // true: 需要刷新
        super.finish()
        // The flag defaults to false when unset. When true, this screen finishes first and
        // MainActivity is launched with -1.
        if (CacheMemoryStaticUtils.get("_RECREATE_", false)) {
            MainActivity.launch(this, -1)
        }
    }

}
