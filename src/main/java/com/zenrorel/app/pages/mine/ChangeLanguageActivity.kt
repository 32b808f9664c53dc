/*
 * Lets the user switch the app between Chinese and English. On setup it marks the row for the
 * applied language, or for the device default when none is applied. Each row applies its locale
 * only if it is not already marked. finish also opens MainActivity when a cached "_RECREATE_" flag
 * is true.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LanguageUtils
import com.zenrorel.app.MainActivity
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityChangeLangugeBinding
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click
import java.util.Locale

/**
 * 切换语言界面
 */
class ChangeLanguageActivity : BaseActivity<ActivityChangeLangugeBinding>() {
    companion object {

        fun launch(ctx: Context){
            ctx.startActivity(Intent(ctx, ChangeLanguageActivity::class.java))
        }
    }

    override fun createContentView(): ActivityChangeLangugeBinding = ActivityChangeLangugeBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
    }

    override fun initListeners() {
        (LanguageUtils.getAppliedLanguage() ?: Locale.getDefault()).apply {
            if(this.language == Locale.CHINESE.language){
                getBinding()?.apply {
                    cbEN.visibility = View.GONE
                    cbCN.visibility = View.VISIBLE
                }
            }else{
                getBinding()?.apply {
                    cbEN.visibility = View.VISIBLE
                    cbCN.visibility = View.GONE
                }
            }
        }
        getBinding()?.apply {
            btnCN.click {
                // Tapping the row that is already marked does nothing, so the current locale is
                // not applied again.
                if(cbCN.visibility == View.VISIBLE) return@click
                cbEN.visibility = View.GONE
                cbCN.visibility = View.VISIBLE
                LanguageUtils.applyLanguage(Locale.CHINESE, false)
                UtilKit.finishAllActivity()
            }

            btnEN.click {
                if(cbEN.visibility == View.VISIBLE) return@click
                cbEN.visibility = View.VISIBLE
                cbCN.visibility = View.GONE
                LanguageUtils.applyLanguage(Locale.ENGLISH, false)
                UtilKit.finishAllActivity()
            }
        }

    }

    override fun finish() {
        super.finish()
        // The flag is read from an in-memory cache with false as the default, so when there is no
        // entry nothing is launched.
        if(CacheMemoryStaticUtils.get<Boolean?>("_RECREATE_", false) == true){
            MainActivity.launch(this, -1)
        }
    }

}
