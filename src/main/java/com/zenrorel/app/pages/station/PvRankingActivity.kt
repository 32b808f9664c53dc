/*
 * Shows a ranking list whose title and items come from values stored in JAStationDataStore under
 * "rankTitle" and "rankList". initRecyclerView attaches the adapter to a vertical list through
 * RefreshViewHelper, and initData sets the title bar text and hands the stored list to that
 * adapter.
 */
package com.zenrorel.app.pages.station

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.databinding.ActivityPvRankingBinding
import com.zenrorel.app.repository.model.JAModelRank
import top.garvovio.BR
import top.garvovio.utils.RefreshViewHelper
import unnamed.JAStationDataStore

/**
 * PV设备排行页面
 */
class PvRankingActivity : BaseActivity<ActivityPvRankingBinding>() {

    companion object {
        private const val TAG_ID = "TAG_ID"

        /**
         * Starts the page with no extras.
         */
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, PvRankingActivity::class.java))
        }
    }

    private val mHelper by lazy { RefreshViewHelper(this, false, false) }
    private val mAdapter by lazy {
        DatabindingClickAdapter<JAModelRank>(
            R.layout.item_rank,
            BR.item, // 数据绑定变量id
            R.id.content,
            R.id.btnMore
        )
    }

    override fun createContentView() = ActivityPvRankingBinding.inflate(layoutInflater)

    var dataList: Array<JAModelRank>? = null

    override fun initRecyclerView() {
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(this), mAdapter)
    }

    override fun initData() {
        binding?.let {
            // A missing entry casts to null, while a stored value that is not a String throws
            // ClassCastException.
            val title = JAStationDataStore.getData("rankTitle") as String?
            it.titleBar.setTitle(title)
        }
        // The cast checks only that the value is a List, so element types are not verified here.
        val data = JAStationDataStore.getData("rankList") as List<JAModelRank>?
        mAdapter.setList(data)
    }

}
