/*
 * Shows a paged, searchable order list inside a fragment, with an order filter dialog that sets
 * station, status, timeout and date range. Search, filter and paging handlers all write into one
 * shared OrderQueryParams and then call loadData, which passes it to OrderPresenter. The result
 * replaces the adapter's list on page 1 and is appended otherwise. Tapping an item opens a detail
 * screen chosen by which child view was tapped.
 */
package com.zenrorel.app.pages.order

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.databinding.FragmentOrderBinding
import com.zenrorel.app.pages.dashboard.DashboardDetailActivity
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.repository.model.Order
import com.zenrorel.app.repository.params.OrderQueryParams
import com.zenrorel.app.repository.presenter.OrderPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.dialog.OrderFilterDialog
import java.lang.ref.WeakReference
import top.garvovio.BR
import top.garvovio.utils.RefreshViewHelper

class OrderFragment : BaseFragment<FragmentOrderBinding>() {

    private val mHelper by lazy {
        RefreshViewHelper(this, true, true)
    }

    private val mAdapter by lazy {
        DatabindingClickAdapter<Order>(R.layout.item_order, BR.item, R.id.content, R.id.btnMore)
    }
    private val params = OrderQueryParams()

    private val mOrderPresenter by lazy {
        ViewModelProvider(this).get(OrderPresenter::class.java).also {
            it.setView(WeakReference(this))
        }
    }
    /**
     * Lazy because requireActivity() only succeeds once the fragment is attached; it also shares
     * this fragment's presenter.
     */
    private val mOrderFilterDialog by lazy {
        OrderFilterDialog(requireActivity(), mOrderPresenter)
    }

    override fun createContentView(): FragmentOrderBinding {
        return FragmentOrderBinding.inflate(layoutInflater)
    }

    /**
     * loadData runs before the adapter is attached to the helper, and the refresh listener is
     * registered later in initListeners.
     */
    override fun initData() {
        loadData()
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(requireContext()), mAdapter)

    }

    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }

    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }

    private fun loadData() {
        Log.d("params", params.toString())
        mOrderPresenter.list(params) {
            if (params.pageNum == 1)
                mAdapter.setList(it)
            else
                mAdapter.addData(it ?: arrayListOf())
            mHelper.finishLoadOrRefresh()
        }
    }

    override fun initListeners() {

        // btnMore opens DashboardDetailActivity and content opens StationDetailsActivity. Both
        // pass the item's id, or an empty string when it is null.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            if (view.id == R.id.btnMore) {
                DashboardDetailActivity.launch(requireContext(), item.id ?: "")
            } else if (view.id == R.id.content) {
                StationDetailsActivity.launch(
                    requireContext(),
                    item.id ?: "",
                    "order",
                    "",
                    "",
                    ""
                )
            }
        }
        mHelper.setRefreshListener { refreshLayout, pageNum, pageSize ->
            params.pageNum = pageNum
            params.pageSize = pageSize
            loadData()
        }
        // Copies the dialog's selections into params and reloads once. It does not go through the
        // helper's refresh.
        mOrderFilterDialog.setActionListener { station, orderStatus, timeout, startDate, endDate, resetPage ->
            Log.d("电站-station", station)
            Log.d("电站-orderStatus", orderStatus)
            Log.d("电站-timeout", timeout)
            Log.d("电站-startDate", startDate)
            // With resetPage false, the current pageNum is kept; for example, on page 3 the
            // filtered results for page 3 are appended to the rows already shown.
            if (resetPage) {
                params.pageNum = 1
                mHelper.clearNoData()
            }

            params.stationId = station
            params.workOrderStatus = orderStatus

            // Only the exact strings "timeout" and "normal" set the flag; any other value,
            // including an empty one, leaves timeout null.
            if (timeout == "timeout") {
                params.timeout = true
            } else if (timeout == "normal") {
                params.timeout = false
            } else {
                params.timeout = null
            }

            // The day gets " 00:00:00" appended so the range starts at the first second of the
            // start day. Parsing uses yyyy-MM-dd HH:mm:ss into epoch millis, and an empty string
            // gives null.
            if (startDate.length > 0) {
                params.startDate = TimeUtils.string2Millis(
                    "$startDate 00:00:00",
                    "yyyy-MM-dd HH:mm:ss"
                )
            } else {
                params.startDate = null
            }

            // Uses 23:59:59 so that orders from anywhere within the end day are covered by the
            // range.
            if (endDate.length > 0) {
                params.endDate = TimeUtils.string2Millis("$endDate 23:59:59", "yyyy-MM-dd HH:mm:ss")
            } else {
                params.endDate = null
            }
            loadData()
        }

        binding?.let {
            it.etSearch.setText("")
            it.btnFilter.click {
                mOrderFilterDialog.show(it)
            }
            it.btnSearch.click { _ ->
                params.keyword = it.etSearch.text.toString().trim()
                KeyboardUtils.hideSoftInput(it.etSearch)
                mHelper.autoRefresh(false)
            }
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
            // Registered after the setText("") above, so that initial reset causes no refresh.
            // When the text is cleared, the keyword is dropped and the list refreshes, and
            // btnClear is shown only while the box has text.
            it.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) {
                        params.keyword = ""
                        KeyboardUtils.hideSoftInput(it.etSearch)
                        mHelper.autoRefresh(false)
                    }
                    it.btnClear.visibility = if (s?.length == 0) View.GONE else View.VISIBLE
                }
            })
            // setText("") also fires the watcher's empty branch when the box held text.
            it.btnClear.click() { _ ->
                it.etSearch.setText("")
                params.keyword = ""
                KeyboardUtils.hideSoftInput(it.etSearch)
                mHelper.autoRefresh(false)
            }
        }
    }

}
