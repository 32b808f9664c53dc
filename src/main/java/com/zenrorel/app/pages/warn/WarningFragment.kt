/*
 * Shows a paged, searchable and filterable list of warnings and lets the user tick several of them
 * to start a work order. The filter dialog and the search box both write into one shared
 * StationParams object. loadData sends those params to WarnPresenter; its callback either replaces
 * or extends the adapter's list and reports the total to the parent WarnFragment. Checkbox clicks
 * fill selectedItems, and the create-order button launches StationDetailsActivity only when every
 * selected warning has the same nodeId. Every load clears the selection and hides that button
 * again.
 */
package com.zenrorel.app.pages.warn

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.databinding.FragmentWarnPageBinding
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.params.StationParams
import com.zenrorel.app.repository.presenter.WarnPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.orElse
import com.zenrorel.app.view.dialog.WarnFilterDialog
import org.json.JSONArray
import org.json.JSONObject
import top.garvovio.BR
import top.garvovio.ui.BasicFragmentCompat
import top.garvovio.utils.RefreshViewHelper
import java.lang.ref.WeakReference

class WarningFragment : BaseFragment<FragmentWarnPageBinding>() {
    override fun createContentView() = FragmentWarnPageBinding.inflate(layoutInflater)

    /**
     * The ViewModel is scoped to this fragment, and the presenter gets only a weak reference back
     * to it, so the presenter does not keep the fragment alive.
     */
    private val mWarnPresenter: WarnPresenter by lazy {
        ViewModelProvider(this).get(WarnPresenter::class.java).apply {
            setView(WeakReference<BasicFragmentCompat>(this@WarningFragment))
        }
    }
    /**
     * Starts false and mirrors the visible flag passed to setSelectionModeAndRefresh.
     */
    var isCreateOrderVisible = MutableLiveData(false)

    // 切换勾选框与创建工单按钮的显示
    fun setSelectionModeAndRefresh(visible: Boolean) {
        // isShow is also read by loadData's callback to decide whether newly loaded items show
        // their checkboxes.
        isShow = visible
        for (item in mAdapter.data) {
            item.checkBoxVisible = visible
        }
        isCreateOrderVisible.value = visible
        // Every row's checkBoxVisible changed at once, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged()
        buttonCreateCustom?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun initListeners() {
        // A new filter always restarts from page 1 so the results are not mixed with pages loaded
        // under the old filter.
        mWarnFilterDialog.setActionListener { station, type, level ->
            params.stationIdSet = station
            params.type = type
            params.level = level
            params.pageNum = 1
            loadData(1)
        }
        binding?.apply {
            btnFilter.click {
                mWarnFilterDialog.updateStatus(params)
                mWarnFilterDialog.show(it)
            }
            btnSearch.click {
                doSearch(this@apply)
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Emptying the field reruns the search with empty content, which restores the list
                // without a text filter.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.length == 0) {
                        doSearch(this@apply)
                    }
                    btnClear.visibility = if (s != null && s.length == 0) View.GONE else View.VISIBLE
                }
            })
            btnClear.click {
                etSearch.setText("")
                doSearch(this@apply)
            }
            etSearch.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    // Returns true only for the search action so the keyboard treats it as
                    // handled; other actions fall through.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        doSearch(this@apply)
                        return@setOnEditorActionListener true
                    }
                }
                return@setOnEditorActionListener false
            }

        }
    }

    private fun doSearch(binding: FragmentWarnPageBinding) {
        KeyboardUtils.hideSoftInput(binding.etSearch)
        val content = binding.etSearch.text.toString()
        params.content = content
        // The reload is started through the refresh helper rather than by calling loadData
        // directly.
        mHelper.autoRefresh(false)
    }

    override fun initData() {
        loadData(1)
    }

    private val mWarnFilterDialog by lazy {
        WarnFilterDialog(requireActivity(), mWarnPresenter)
    }
    private val params: StationParams by lazy { StationParams() }

    private fun loadData(pageNum: Int) {
        (parentFragment as? WarnFragment)?.userCreateOrderHide()
        // Because isShow is reset here, items in the response get checkBoxVisible only if
        // selection mode was switched back on before the callback runs.
        isShow = false
        buttonCreateCustom?.visibility = View.GONE
        // Old selections would point at rows that may no longer be in the list, so they are
        // dropped on every load.
        selectedItems.clear()
        params.pageNum = pageNum
        mWarnPresenter.getWarningList(params) {
            mHelper.finishLoadOrRefresh()
            // A null response or a missing total is reported to the parent as 0.
            val size = orElse(it?.total) { 0 }
            (parentFragment as? WarnFragment)?.updateCount(size)
            // Page 1 replaces the list, and later pages are appended. A null content on a later
            // page appends nothing.
            if (pageNum == 1) {
                if (isShow && it != null) {
                    it.content?.forEach { it.checkBoxVisible = true }
                }
                mAdapter.setList(it?.content)
            } else {
                if (isShow && it != null) {
                    it.content?.forEach { it.checkBoxVisible = true }
                }
                mAdapter.addData(it?.content ?: emptyList())
            }
        }
    }

    val selectedItems = mutableSetOf<WarnInfo>()
    private var isShow = false
    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }

    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }

    /**
     * Returns null for an empty set, otherwise whether at most one distinct nodeId exists. For
     * example, nodeIds {A, A} give one distinct value, so the result is true. {A, B} give two, so
     * it is false.
     */
    fun areAllNodeIdsSame(warnInfoList: Set<WarnInfo>): Boolean? {
        if (warnInfoList.isEmpty()) return null  // 如果集合为空
        val uniqueNodes = warnInfoList.distinctBy { it.nodeId }  // 根据 nodeId 去重
        return uniqueNodes.size <= 1  // 如果去重后只剩下一个或零个元素，说明所有 nodeId 一致
    }

    /**
     * Stays null until onViewCreated, so callers use safe calls.
     */
    private var buttonCreateCustom: Button? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonCreateCustom = view.findViewById(R.id.createOrder)
        view.findViewById<Button>(R.id.createOrder).setOnClickListener {
            val checkResult = areAllNodeIdsSame(selectedItems)
            Log.d("devtag-sss", checkResult.toString())
            when (checkResult) {
                // Each selected warning becomes {"id": id} in a JSON array, passed as a string
                // together with the "create" mode.
                true -> {
                    val array = JSONArray()
                    selectedItems.forEach {
                        array.put(JSONObject().apply {
                            put("id", it.id)
                        })
                    }
                    StationDetailsActivity.launch(requireContext(), array.toString(), "create", "", "", "")
                }
                // null means nothing is selected, and false means the selection spans several
                // nodeIds. Each case gets its own message.
                null -> showToastLong(getString(R.string.order_create_bind_tips))
                false -> showToastLong(getString(R.string.order_create_tips))
            }
        }
        // Runs after the views exist, because the listeners use the binding.
        initListeners()
    }

    override fun initRecyclerView() {
        mHelper.setLayoutManagerAndAdapter(
            LinearLayoutManager(requireContext()),
            mAdapter
        )
        // The helper supplies the page number, so pull-to-refresh and load-more both go through
        // loadData.
        mHelper.setRefreshListener { _, page, _ ->
            loadData(page)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.checkBox -> {
                    val isSelected = (view as CheckBox).isChecked
                    Log.d("参数-all", "当前选中状态: $view")

                    // The row model keeps the checked state so it survives rebinding when the row
                    // is recycled.
                    item.isChecked = isSelected

                    if (isSelected) {
                        selectedItems.add(item)
                        Log.d("参数-1", "CheckBox 被选中: $selectedItems")
                    } else {
                        selectedItems.remove(item)
                        Log.d("参数-2", "CheckBox 取消选中: $item")
                    }
                }

                else -> {
                    // The full item is put in the in-memory cache under "WARN_ITEM" before launch.
                    // Only the id (or an empty string when null) travels in the launch call.
                    CacheMemoryStaticUtils.put("WARN_ITEM", item)
                    WarnDetailActivity.launch(
                        requireContext(),
                        item.id ?: "",
                        false
                    )
                }
            }
        }
    }

    private val mHelper: RefreshViewHelper by lazy {
        RefreshViewHelper(this, true, true)
    }
    /**
     * Rows use item_warning_check bound through BR.item. Clicks on the checkbox, content and
     * createOrder views are delivered to the child-click listener in initRecyclerView.
     */
    val mAdapter: DatabindingClickAdapter<WarnInfo> by lazy {
        DatabindingClickAdapter(
            R.layout.item_warning_check,
            BR.item,
            R.id.checkBox,
            R.id.content,
            R.id.createOrder
        )
    }
}
