/*
 * Shows a paged list of warnings loaded through MessagePresenter, 20 per page, in a
 * pull-to-refresh list driven by RefreshViewHelper. Page 1 replaces the adapter contents and later
 * pages append to them. After each load the total is reported to the host when it is a
 * MessageListActivity. Tapping a row opens WarnDetailActivity.
 */
package com.zenrorel.app.pages.mine

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.databinding.FragmentMessageListBinding
import com.zenrorel.app.pages.warn.WarnDetailActivity
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.utils.orElse
import java.lang.ref.WeakReference
import top.garvovio.BR
import top.garvovio.http.delayUI
import top.garvovio.utils.DatabindingAdapter
import top.garvovio.utils.RefreshViewHelper

class FragmentMessageAlarmList : BaseFragment<FragmentMessageListBinding>() {
    /**
     * The presenter is scoped to this fragment by ViewModelProvider, and it gets only a weak
     * reference back to the fragment.
     */
    private val mMessagePresenter: MessagePresenter by lazy {
        val model = ViewModelProvider(this).get(MessagePresenter::class.java)
        model.setView(WeakReference(this))
        model
    }
    private val mHelper by lazy { RefreshViewHelper(this, true, true) }
    private val mAdapter: DatabindingAdapter<WarnInfo> by lazy {
        DatabindingAdapter(R.layout.item_warn, BR.bean)
    }

    override fun createContentView(): FragmentMessageListBinding {
        return FragmentMessageListBinding.inflate(layoutInflater)
    }

    /**
     * Marks the list as having no more data to load.
     */
    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }
    /**
     * On error only the refresh or load indicator is stopped, so rows already shown stay in place.
     */
    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }

    private fun loadData(pageNo: Int) {
        mMessagePresenter.getWarnList(pageNo, 20) {
            mHelper.finishLoadOrRefresh()
            // A refresh asks for page 1 and replaces the list; page 2 then appends rows 21 to 40.
            // A null page appends an empty list, which leaves the rows unchanged.
            if (pageNo == 1) {
                mAdapter.setList(it?.content)
            } else {
                mAdapter.addData(it?.content ?: emptyList())
            }
            // Only the first count is filled in, with a missing total sent as 0.
            if (activity is MessageListActivity) {
                (activity as MessageListActivity).updateCount(
                    orElse(it?.total) { 0 },
                    -1,
                    -1
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh is requested on every resume, including on return from the detail screen.
        delayUI {
            mHelper.autoRefresh(false)
        }
    }

    override fun initRecyclerView() {
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(context), mAdapter)
        mHelper.setRefreshListener { _, pageNo, _ -> loadData(pageNo) }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // A warning without an id is opened with an empty string.
            WarnDetailActivity.launch(requireContext(), item.id ?: "", false)
        }
    }

    override fun initListeners() {
    }

}
