/*
 * Hosts EVFragment for a single station id. launch stores the id in the intent, and initData
 * places the fragment in contentContainer. The fragment sends its selected tab title back through
 * onTabSelected, which sets the title bar.
 */
package com.zenrorel.app.pages.EV

import android.content.Context
import android.content.Intent

import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityEvBinding

/**
 * This interface must be implemented, because EVFragment throws on attach to any host that lacks
 * it.
 */
class EVActivity : BaseActivity<ActivityEvBinding>(), EVFragment.OnTabSelectedListener {

    companion object {

        private const val TAG_ID = "TAG_ID"

        fun launch(ctx: Context, id: String) {
            Intent(ctx, EVActivity::class.java).apply {
                putExtra(TAG_ID, id)
            }.run { ctx.startActivity(this) }
        }

    }

    private val id: String by lazy { intent.getStringExtra(TAG_ID) ?: "" }

    override fun createContentView(): ActivityEvBinding {
        return ActivityEvBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding?.also {
            supportFragmentManager.beginTransaction()
                .replace(it.contentContainer.id, EVFragment.newInstance(id))
                .commit()
        }
    }

    override fun onTabSelected(title: String) {
        binding?.titleBar?.setTitle(title)
    }

}
