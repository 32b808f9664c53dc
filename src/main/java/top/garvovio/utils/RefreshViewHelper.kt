package top.garvovio.utils

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import top.garvovio.R

/**
 * Paged pull-to-refresh for a list screen. The owner's view holds a SmartRefreshLayout with id
 * mRefreshView and a RecyclerView with id mRecyclerView (as in layout refresh_listview). Pulling
 * down asks for page 1, loading more asks for the page after the rows the adapter holds, so a
 * screen that reloads page 1 by itself goes on from page 2; the listener gets the page number
 * (from 1) and the page size.
 */
class RefreshViewHelper private constructor(
    private val root: () -> View?,
    private val loadMore: Boolean,
    private val refresh: Boolean
) {
    constructor(owner: Fragment, loadMore: Boolean, refresh: Boolean) :
            this({ owner.view }, loadMore, refresh)

    constructor(owner: Activity, loadMore: Boolean, refresh: Boolean) :
            this({ owner.window?.decorView }, loadMore, refresh)

    private val pageSize = 20

    private val refreshLayout: SmartRefreshLayout?
        get() = root()?.findViewById(R.id.mRefreshView)

    val recyclerView: RecyclerView?
        get() = root()?.findViewById(R.id.mRecyclerView)

    /**
     * Applies the refresh and load-more switches given to the constructor.
     */
    private fun enableGestures() {
        refreshLayout?.apply {
            setEnableRefresh(refresh)
            setEnableLoadMore(loadMore)
        }
    }

    /**
     * The adapter shows layout_empty_view while it has no rows.
     */
    fun setLayoutManagerAndAdapter(
        layoutManager: RecyclerView.LayoutManager,
        adapter: BaseQuickAdapter<*, *>
    ) {
        enableGestures()
        recyclerView?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            adapter.setEmptyView(R.layout.layout_empty_view)
        }
    }

    fun setRefreshListener(listener: (RefreshLayout, Int, Int) -> Unit) {
        enableGestures()
        val layout = refreshLayout ?: return
        layout.setOnRefreshListener {
            it.resetNoMoreData()
            listener(it, 1, pageSize)
        }
        layout.setOnLoadMoreListener {
            val rows = (recyclerView?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0
            listener(it, rows / pageSize + 1, pageSize)
        }
    }

    /**
     * A page has come that is not known to be the last: loading more goes on, even after a screen
     * reloaded page 1 by itself past the end of an earlier list.
     */
    fun finishLoadOrRefresh() {
        refreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
            resetNoMoreData()
        }
    }

    /**
     * The last page has come: loading more stops until the next refresh or clearNoData.
     */
    fun setOnLoadNoData() {
        refreshLayout?.apply {
            finishRefresh()
            finishLoadMoreWithNoMoreData()
        }
    }

    fun clearNoData() {
        refreshLayout?.resetNoMoreData()
    }

    /**
     * Pulls down as if by hand, which loads page 1; with animationOnly only the header shows and
     * no listener runs.
     */
    fun autoRefresh(animationOnly: Boolean) {
        refreshLayout?.autoRefresh(0, 300, 1f, animationOnly)
    }
}
