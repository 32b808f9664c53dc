/*
 * Shows a paged, searchable, filterable list of stations and opens a detail screen for a tapped
 * row. A single `params` object holds the query state, which the search field, the filter dialog
 * and the refresh helper each change before a reload. `loadData` sends `params` to the presenter:
 * page 1 replaces the adapter's rows and later pages append. A tap on a row's content stores the
 * item and then opens either the overview screen or StationDetailsActivity, depending on the
 * station type.
 */
package com.zenrorel.app.pages.station

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.databinding.FragmentStationBinding
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.repository.params.StationQueryParams
import com.zenrorel.app.repository.presenter.StationPresenter
import com.zenrorel.app.utils.click
import com.zenrorel.app.view.dialog.StationFilterDialog

import java.lang.ref.WeakReference

import top.garvovio.BR
import top.garvovio.utils.RefreshViewHelper

import unnamed.JAStationDataStore

class StationFragment : BaseFragment<FragmentStationBinding>() {
    private val mHelper by lazy { RefreshViewHelper(this, true, true) }
    /**
     * The two child ids given here are the only views whose clicks reach the listener in
     * `initRecyclerView`.
     */
    private val mAdapter by lazy {
        DatabindingClickAdapter<Station>(
            R.layout.item_station,
            BR.item,
            R.id.content, R.id.btnMore
        )
    }
    /**
     * One instance lives as long as the fragment, so a name search keeps the chosen filters and a
     * filter change keeps the search name.
     */
    private val params: StationQueryParams = StationQueryParams()
    /**
     * The presenter comes from ViewModelProvider, so it is scoped to this fragment; it gets the
     * fragment only through a WeakReference.
     */
    private val mStationPresenter by lazy {
        ViewModelProvider(this).get(StationPresenter::class.java).apply {
            setView(WeakReference(this@StationFragment))
        }
    }

    /**
     * Resetting to page 1 makes `loadData` replace the list instead of appending filtered results
     * to the old rows.
     */
    private val mFilterDialog by lazy {
        StationFilterDialog(requireActivity()).apply {
            setActionListener { productionStatus, trafficStatus ->
                params.productionStatus = productionStatus
                params.trafficStatus = trafficStatus
                params.pageNum = 1
                loadData()
            }
        }
    }

    override fun createContentView(): FragmentStationBinding = FragmentStationBinding.inflate(layoutInflater)


    override fun initRecyclerView() {
        loadData()
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(requireContext()), mAdapter)
        // A missing station id is passed on as "". Independent energy storage stations open
        // StationDetailsActivity with type "station", which matches no branch there and so loads
        // the default station detail page.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            if (view.id == R.id.btnMore) {
                StationMoreActivity.launch(requireContext(), item.id ?: "")
            } else if (view.id == R.id.content) {
                JAStationDataStore.saveData("station",item)
                if (item.stationType != "independentEnergyStorage")
                    StationOverviewActivity.launch(requireContext(), item.id ?: "", item)
                else {
                    StationDetailsActivity.launch(requireContext(),item.id ?: "","station")
                }
            }

        }
        // The helper supplies the page number; the refresh flag and page size are not used here.
        mHelper.setRefreshListener { refresh, pageNum, pageSize ->
            params.pageNum = pageNum
            loadData()
        }
    }

    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }

    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }

    /**
     * For example, page 1 returning 10 stations sets exactly those 10 rows; loading more then sets
     * pageNum to 2 and appends the next batch, and a null result appends nothing.
     */
    private fun loadData() {
        mStationPresenter.list(params) {
            if (params.pageNum == 1) {
                mAdapter.setList(it)
            } else {
                mAdapter.addData(it ?: mutableListOf())
            }
            mHelper.finishLoadOrRefresh()
        }
    }

    override fun initListeners() {
        binding?.run {
            // The text is cleared before the watcher below is added, so this reset does not
            // trigger a refresh.
            etSearch.setText("")
            click(btnFilter) {
                mFilterDialog.updateStatus(params.productionStatus, params.trafficStatus)
                mFilterDialog.show(it)
            }
            // The button and the keyboard's search action do the same thing: store the trimmed
            // text and ask the helper to refresh, instead of calling `loadData` directly.
            click(btnSearch) {
                params.name = etSearch.text.toString().trim()
                KeyboardUtils.hideSoftInput(etSearch)
                mHelper.autoRefresh(false)
            }

            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    params.name = etSearch.text.toString().trim()
                    KeyboardUtils.hideSoftInput(etSearch)
                    mHelper.autoRefresh(false)
                    // Returning true consumes only the search action; other editor actions keep
                    // their default handling.
                    true
                } else false
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Emptying the field by any means clears the name filter and refreshes, so the
                    // full list comes back without pressing search.
                    if (s.toString().isEmpty()) {
                        params.name = ""
                        KeyboardUtils.hideSoftInput(etSearch)
                        mHelper.autoRefresh(false)
                    }
                    // The clear button is hidden only while the field is empty.
                    btnClear.visibility = if (s != null && s.isEmpty()) View.GONE else View.VISIBLE
                }

            })
            click(btnClear) {
                // Setting "" here also fires `afterTextChanged` above, which clears the name and
                // asks for a refresh as well.
                etSearch.setText("")
                params.name = ""
                KeyboardUtils.hideSoftInput(etSearch)
                mHelper.autoRefresh(false)
            }

        }
    }

}
