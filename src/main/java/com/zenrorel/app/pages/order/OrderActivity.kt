/*
 * Shows a paged list of orders that can be narrowed by a search keyword and reloaded from a
 * station filter dialog. Search, filter and paging handlers all write into one shared
 * OrderQueryParams and then go through loadData, which hands the params to OrderPresenter. When
 * results come back, page 1 replaces the adapter's list and later pages are appended. Either way
 * the helper's loading state is ended, as it also is on the presenter's error callback.
 */
package com.zenrorel.app.pages.order

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.databinding.ActivityOrderBinding
import com.zenrorel.app.repository.model.Order
import com.zenrorel.app.repository.params.OrderQueryParams
import com.zenrorel.app.repository.presenter.OrderPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.dialog.StationFilterDialog
import java.lang.ref.WeakReference
import top.garvovio.BR
import top.garvovio.utils.RefreshViewHelper

class OrderActivity : BaseActivity<ActivityOrderBinding>() {
    /**
     * Carries the list's paging; its refresh listener supplies the page number and size that are
     * copied into params before each load.
     */
    private val mHelper by lazy {
        RefreshViewHelper(this, true, true)
    }

    private val mAdapter by lazy {
        DatabindingClickAdapter<Order>(R.layout.item_order, BR.item, R.id.content, R.id.btnMore)
    }

    /**
     * Single mutable query shared by every handler, so a keyword set by search stays in effect for
     * later page loads and filter reloads.
     */
    private val params = OrderQueryParams()

    /**
     * Taken from ViewModelProvider, so it is scoped to this activity's ViewModelStore; the view is
     * handed over as a WeakReference, so the presenter keeps no strong reference to the activity.
     */
    private val mOrderPresenter by lazy {
        ViewModelProvider(this).get(OrderPresenter::class.java).also {
            it.setView(WeakReference(this))
        }
    }

    /**
     * Any action from the dialog restarts at page 1 with 20 rows, so loadData's callback replaces
     * the list instead of appending.
     */
    private val mFilterDialog  by lazy {
        StationFilterDialog(this).also {
            it.setActionListener { productStatus, trafficStatus ->
                params.pageNum = 1
                params.pageSize = 20
                loadData()
            }
        }
    }
    companion object {
        fun launch(ctx: Context) {
            val i = Intent(ctx, OrderActivity::class.java)
            ctx.startActivity(i)
        }
    }

    override fun createContentView(): ActivityOrderBinding {
        return ActivityOrderBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is attached before the first load, so the first page's results land in a list
     * that is already shown.
     */
    override fun initData() {
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(this), mAdapter)
        mHelper.setRefreshListener { _, pageNum, pageSize ->
            params.pageNum = pageNum
            params.pageSize = pageSize
            loadData()
        }
        loadData()
    }

    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }

    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }

    /**
     * The callback reads params.pageNum when the response arrives, not when the request was sent.
     * A null result clears the list on page 1 and adds nothing on later pages.
     */
    private fun loadData() {
        mOrderPresenter.list(params) {
            Log.d("param111s", "请求参数: $params")
            if (params.pageNum == 1)
                mAdapter.setList(it)
            else
                mAdapter.addData(it ?: arrayListOf())
            mHelper.finishLoadOrRefresh()
        }
    }

    override fun initListeners() {
        binding?.let{
            // Cleared before the TextWatcher is added, so this reset does not trigger the
            // watcher's empty-text refresh.
            it.etSearch.setText("")
            it.btnFilter.click {
                mFilterDialog.show(it)
            }
            it.btnSearch.click { _ ->
                params.keyword = it.etSearch.text.toString().trim()
                KeyboardUtils.hideSoftInput(it.etSearch)
                mHelper.autoRefresh(false)
            }
            // Returning true consumes the IME search action; any other action returns false and
            // gets default handling.
            it.etSearch.setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取搜索框内容
                    params.keyword = it.etSearch.text.toString().trim()
                    KeyboardUtils.hideSoftInput(it.etSearch)
                    mHelper.autoRefresh(false)
                    true
                } else {
                    false
                }
            }
            it.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Emptying the box, whether by typing or by btnClear, drops the keyword and
                // refreshes. If s is null, s.toString() is "null" and s?.length is null, so no
                // refresh runs and btnClear stays visible.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) {
                        params.keyword = ""
                        KeyboardUtils.hideSoftInput(it.etSearch)
                        mHelper.autoRefresh(false)
                    }
                    it.btnClear.visibility = if (s?.length == 0) View.GONE else View.VISIBLE
                }
            })
            it.btnClear.click() { _ ->
                it.etSearch.setText("")
                params.keyword = ""
                KeyboardUtils.hideSoftInput(it.etSearch)
                mHelper.autoRefresh(false)
            }
        }
    }

}
