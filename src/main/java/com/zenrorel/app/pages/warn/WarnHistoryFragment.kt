/*
 * Shows a paged list of warning history records that can be filtered and searched, with a
 * selection mode for creating an order from chosen records. Filter dialog results and search text
 * are all written into one shared StationParams object. Each reload resets the page number and the
 * current selection, then asks WarnPresenter for data; its callback replaces the adapter list on
 * page 1 and appends to it on later pages. Checkbox clicks keep selectedItems in step with each
 * item's isChecked flag. The create-order button only proceeds when every selected record has the
 * same nodeId.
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
import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.databinding.FragmentWarnPageBinding
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.params.StationParams
import com.zenrorel.app.repository.presenter.WarnPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.dialog.WarnHistoryFilterDialog
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import top.garvovio.BR
import top.garvovio.utils.RefreshViewHelper

class WarnHistoryFragment : BaseFragment<FragmentWarnPageBinding>() {
    /**
     * Records currently ticked in selection mode; loadData clears it, so a selection never
     * survives a reload or a page load.
     */
    val selectedItems= mutableSetOf<WarnInfo>()

    private var buttonCreateCustom: Button? = null
    /**
     * Created on first use, and registers this fragment with the presenter through a weak
     * reference at that moment.
     */
    private val mWarnPresenter by lazy {
        val model = ViewModelProvider(this).get(WarnPresenter::class.java)
        model.setView(WeakReference(this))
        model
    }
    /**
     * True while selection mode is on; setSelectionModeAndRefresh sets it and every loadData sets
     * it back to false.
     */
    private var isShow = false
    var isCreateOrderVisible = MutableLiveData<Boolean>(false)
    private val mHelper by lazy { RefreshViewHelper(this, true, true) }
    val mAdapter by lazy {
        DatabindingClickAdapter<WarnInfo>(
            R.layout.item_warning_check, BR.item,
            R.id.checkBox, R.id.content,R.id.createOrder
        )
    }
    private val mWarnFilterDialog by lazy { WarnHistoryFilterDialog(requireActivity(), mWarnPresenter) }
    /**
     * The single query state shared by the filter dialog, the search box and paging; each request
     * sends its current contents.
     */
    private val params by lazy { StationParams() }
    override fun createContentView(): FragmentWarnPageBinding {
        return FragmentWarnPageBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        // Applies the dialog's choices to params and reloads from page 1. Start dates get 00:00:00
        // and end dates get 23:59:59, so both chosen days are fully included; an empty string
        // leaves that bound null.
        mWarnFilterDialog.setActionListener { stationIds, deviceType, level, status, startTime, endTime, lastTime ->
            params.stationIdSet = stationIds
            params.type = deviceType
            params.level = level
            params.status = status
            params.startDate = if (startTime.isNotEmpty()) {
                TimeUtils.string2Millis(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss")
            } else {
                null
            }
            params.endDate = if (endTime.isNotEmpty()) {
                TimeUtils.string2Millis(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss")
            } else {
                null
            }
            // The range text is split on a comma, so "5,10" gives leftRange 5 and rightRange 10; a
            // part that is not a number becomes null.
            if (lastTime.isNotEmpty()) {
                val rangeText = lastTime.split(",")
                params.leastTime = lastTime
                params.leftRange = rangeText[0].toIntOrNull()
                params.rightRange = rangeText[1].toIntOrNull()
            } else {
                params.leftRange = null
                params.rightRange = null
            }
            params.pageNum = 1
            loadData(1)
        }
        binding?.let {
            it.btnFilter.click {
                mWarnFilterDialog.updateStatus(params)
                mWarnFilterDialog.show(
                    it
                )
            }
            it.btnSearch.click { _ -> doSearch(it) }
            it.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Emptying the box reruns the search, so the unfiltered list comes back without
                // pressing search; the clear button is shown only while there is text.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0?.length == 0) {
                        doSearch(it)
                    }
                    it.btnClear.visibility = if (p0?.length == 0) View.GONE else View.VISIBLE
                }
            })
            it.btnClear.click { _ ->
                it.etSearch.setText("")
                doSearch(it)
            }
            // Returning true for the search action consumes it; other IME actions keep their
            // default handling.
            it.etSearch.setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(it)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Hides the keyboard, copies the box text into params.content and starts a refresh through the
     * helper.
     */
    private fun doSearch(binding: FragmentWarnPageBinding) {
        KeyboardUtils.hideSoftInput(binding.etSearch)
        val content = binding.etSearch.text.toString()
        params.content = content
        mHelper.autoRefresh(false)
    }

    override fun initData() {
        loadData(1)
    }
    /**
     * Turns selection mode on or off by setting each loaded item's checkBoxVisible, updating the
     * LiveData and redrawing the whole list.
     */
    fun setSelectionModeAndRefresh(show: Boolean) {
        isShow = show
        mAdapter.data.forEach {
            it.checkBoxVisible = show
        }
        isCreateOrderVisible.value=show
        mAdapter.notifyDataSetChanged()
        buttonCreateCustom?.visibility=if(show)View.VISIBLE else View.GONE
    }
    /**
     * Every load asks the parent WarnFragment to hide its create-order control and leaves
     * selection mode here, so selected items cannot point at rows that are being replaced.
     */
    private fun loadData(page: Int) {
        (parentFragment as? WarnFragment)?.userCreateOrderHide()
        isShow=false
        buttonCreateCustom?.visibility=View.GONE
        selectedItems.clear()
        params.pageNum = page
        mWarnPresenter.getWarnHistoryList(params) {
            mHelper.finishLoadOrRefresh()
            // Page 1 replaces the list, so a fresh filter or search shows only new results; a null
            // result on later pages is appended as an empty list.
            if (page == 1) {
                mAdapter.setList(it)
            } else {
                mAdapter.addData(it ?: listOf())
            }
        }
    }
    /**
     * The presenter calls this when there is no data; the helper is told that no more pages can be
     * loaded.
     */
    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }
    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }
    /**
     * Returns null for an empty selection, true when all items share one nodeId (a single item
     * counts), and false otherwise; nodeIds A, A, B give two distinct values and therefore false.
     */
    fun areAllNodeIdsSame(warnInfoList: Set<WarnInfo>): Boolean? {
        if (warnInfoList.isEmpty()) return null  // 如果列表为空，返回null
        // 使用 distinctBy 来筛选出具有不同 NodeID 的 WarnInfo
        val distinctItems = warnInfoList.distinctBy { it.nodeId }

        // 如果 distinctItems 的大小大于1，说明存在不同的 NodeID
        return distinctItems.size <= 1
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so that loadData and setSelectionModeAndRefresh can hide or show the button later.
        buttonCreateCustom =view.findViewById(R.id.createOrder)
        // True sends the selected ids as a JSON array of {"id": ...} objects to the create screen;
        // null (nothing selected) and false (mixed nodes) each show their own tip.
        view.findViewById<Button>(R.id.createOrder).setOnClickListener{
            var checkResult=areAllNodeIdsSame(selectedItems)
            Log.d("dev-sss",checkResult.toString())
            if(checkResult==true){
                val array = JSONArray()
                selectedItems.forEach {
                    val obj= JSONObject()
                    obj.put("id",it.id)
                    array.put(obj)
                }
                StationDetailsActivity.launch(requireContext(),array.toString(),"create","","","")
            }else if(checkResult==null){
                showToastLong(getString(R.string.order_create_bind_tips))
            }
            else{
                showToastLong(getString(R.string.order_create_tips))
            }
        }

        // Listeners are set up here once the view exists, because they need the binding.
        initListeners()
    }
    override fun initRecyclerView() {
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(requireContext()), mAdapter)
        // The helper supplies the page number for both pull-to-refresh and load-more, and loadData
        // uses it to pick replace or append.
        mHelper.setRefreshListener { helper, page, size ->
            loadData(page)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // Checkbox clicks only change the selection; any other registered child click opens
            // the detail screen.
            if (view.id == R.id.checkBox) {
                val checkBox = view as CheckBox
                val isChecked = checkBox.isChecked
                Log.d("参数-all", "当前选中状态: ${checkBox}")
                // item.isChecked follows the box so the state survives rebinding. selectedItems is a
                // Set, so checking an item twice does not add it twice.
                item.isChecked=isChecked
                if (isChecked) {
                    selectedItems.add(item) // 选中时添加到列表
                    Log.d("参数-1", "CheckBox 被选中: $selectedItems")
                } else {
                    selectedItems.remove(item) // 取消选中时从列表中删除
                    Log.d("参数-2", "CheckBox 取消选中: $item")
                }
            } else {
                // The detail screen receives the whole item through this memory cache key; only
                // the id travels in the launch call, with an empty string when the id is null.
                CacheMemoryStaticUtils.put("WARN_ITEM", item)
                WarnDetailActivity.launch(requireContext(), item.id ?: "", false)
            }
        }
    }
}
