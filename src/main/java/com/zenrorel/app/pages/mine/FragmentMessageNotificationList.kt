/*
 * Shows a paged list of notification messages whose rows can be swiped open to reveal a delete
 * button. The refresh helper drives both pull-to-refresh and load-more and calls loadData with a
 * page number. Each page's result either replaces the adapter list or is appended to it. Every
 * onResume triggers a delayed auto-refresh, and onPause closes any rows left swiped open. Tapping
 * a row opens the detail screen as "ANNOUNCEMENT"; the delete button asks for confirmation,
 * deletes the message, then reloads the list.
 */
package com.zenrorel.app.pages.mine

import androidx.recyclerview.widget.LinearLayoutManager
import com.aitsuki.swipe.SwipeLayout
import com.aitsuki.swipe.SwipeMenuRecyclerView
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.databinding.FragmentMessageListBinding
import com.zenrorel.app.repository.presenter.MessagePresenter
import top.garvovio.http.delayUI
import top.garvovio.utils.RefreshViewHelper

class FragmentMessageNotificationList : BaseFragment<FragmentMessageListBinding>() {

    private val mMessagePresenter: MessagePresenter
            by lazy { getPresenter(MessagePresenter::class.java) }

    /**
     * Created on first use with both pull-to-refresh and load-more enabled; the listener set in
     * initRecyclerView receives its page numbers.
     */
    private val mHelper by lazy {
        RefreshViewHelper(this, loadMore = true, refresh = true)
    }

    private val mAdapter by lazy {
        // These view ids are handed to the adapter so that taps on the main content and on the
        // delete button reach the child-click listener below.
        MessageNotificationAdapter(R.layout.item_notice, intArrayOf(R.id.mainContent, R.id.btnDelete))
    }

    override fun createContentView(): FragmentMessageListBinding {
        return FragmentMessageListBinding.inflate(layoutInflater)
    }

    /**
     * Collapses swiped-open rows when leaving the screen; the cast expects the helper's list view
     * to be a SwipeMenuRecyclerView.
     */
    override fun onPause() {
        super.onPause()
        (mHelper?.recyclerView as SwipeMenuRecyclerView?)?.closeMenus()

    }


    override fun serviceNoData() {
        mHelper.setOnLoadNoData();
    }

    /**
     * On a service error only the spinner is stopped, and the rows already shown stay as they are.
     */
    override fun serviceError() {
        mHelper.finishLoadOrRefresh()
    }

    override fun initListeners() {

    }

    /**
     * Asks for 20 items per page. Page 1 replaces the list, so a null result there is passed on as
     * null; later pages append, and a null result becomes an empty list.
     */
    private fun loadData(pageNo: Int) {
        mMessagePresenter.getNotificationList(pageNo, 20) {
            // The spinner is stopped before the adapter changes, so it also ends when a page comes
            // back empty.
            mHelper.finishLoadOrRefresh()
            if (pageNo == 1)
                mAdapter.setList(it?.content)
            else
                mAdapter.addData(it?.content ?: emptyList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back, so deletions and the read state set in the
        // detail screen show up in the list.
        delayUI {
            mHelper?.autoRefresh(false)
        }
    }

    override fun initRecyclerView() {
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(context), mAdapter)
        // The refresh flag is ignored; only the page number decides whether the list is replaced
        // or appended to.
        mHelper.setRefreshListener { refresh, pageNo, _ ->
            loadData(pageNo)
        }
        // Both a row tap and a tap on mainContent open the same detail screen, and a null id is
        // sent as an empty string.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            MessageDetailActivity.launch(requireContext(), item.id ?: "", "ANNOUNCEMENT")
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The row's SwipeLayout is fetched now so the confirm callback can close that exact
            // row; the cast expects the row layout to contain it.
            val swipeLayout = adapter.getViewByPosition(position, R.id.swipeLayout) as SwipeLayout
            when (view.id) {
                R.id.btnDelete -> {
                    CommonAlertDialog(requireActivity()).apply {
                        setTitle(getString(R.string.dialog_delete_title))
                        setMessage(getString(R.string.dialog_delete_content))
                        setCancelText(getString(R.string.logout_cancel))
                        setConfirmText(getString(R.string.logout_confirm))
                        setActionListener {
                            // Only a confirm does anything: the menu closes without animation, the
                            // delete runs after delayUI, and the list reloads only inside the
                            // delete callback.
                            if (it) {
                                swipeLayout.closeMenu(false)
                                delayUI {
                                    mMessagePresenter.deleteMessage(item.id ?: "") {
                                        mHelper.autoRefresh(false)
                                    }
                                }
                            }
                        }
                    }.show(view)
                }
                R.id.mainContent -> {
                    MessageDetailActivity.launch(requireContext(), item.id ?: "", "ANNOUNCEMENT")
                }
            }
        }
    }
}
