/*
 * Shows a paged list of messages, 20 per page, in which each row can be swiped to reveal a delete
 * button. Page 1 replaces the adapter contents and later pages append to them. Deleting asks for
 * confirmation, closes the row's swipe menu, calls the presenter and then refreshes the list. A
 * tap on a row or on its main content opens MessageDetailActivity. Swipe menus left open are
 * closed when the fragment pauses.
 */
package com.zenrorel.app.pages.mine

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aitsuki.swipe.SwipeLayout
import com.aitsuki.swipe.SwipeMenuRecyclerView
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.databinding.FragmentMessageListBinding
import com.zenrorel.app.repository.model.Message
import com.zenrorel.app.repository.presenter.MessagePresenter
import java.lang.ref.WeakReference
import top.garvovio.http.delayUI
import top.garvovio.utils.RefreshViewHelper

class FragmentMessageList : BaseFragment<FragmentMessageListBinding>() {
    internal val mMessagePresenter: MessagePresenter by lazy {
        val model = ViewModelProvider(this).get(MessagePresenter::class.java)
        model.setView(WeakReference(this))
        model
    }
    internal val mHelper by lazy { RefreshViewHelper(this, true, true) }
    private val mAdapter: MessageAdapter by lazy {
        // Clicks on these two child ids are sent to the child click listener set in
        // initRecyclerView.
        MessageAdapter(R.layout.item_message, intArrayOf(R.id.mainContent, R.id.btnDelete))
    }

    override fun createContentView(): FragmentMessageListBinding {
        return FragmentMessageListBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        // Closes open swipe menus so that no row is still open when the user comes back.
        super.onPause()
        (mHelper.recyclerView as SwipeMenuRecyclerView?)?.closeMenus()
    }

    override fun serviceNoData() {
        mHelper.setOnLoadNoData()
    }

    override fun serviceError() {
        // On error only the indicator is stopped, and the rows already shown stay in place.
        mHelper.finishLoadOrRefresh()
    }

    private fun loadData(pageNo: Int) {
        mMessagePresenter.getMessageList(pageNo, 20) {
            mHelper.finishLoadOrRefresh()
            if (pageNo == 1) {
                // Page 1 replaces the list, while later pages append. A null page appends nothing.
                mAdapter.setList(it?.content)
            } else {
                mAdapter.addData(it?.content ?: emptyList())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        delayUI {
            // The list is refreshed on every resume, so changes made on other screens show up on
            // return.
            mHelper.autoRefresh(false)
        }
    }

    override fun initRecyclerView() {
        mHelper.setLayoutManagerAndAdapter(LinearLayoutManager(context), mAdapter)
        mHelper.setRefreshListener { _, pageNo, _ -> loadData(pageNo) }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // A message without an id is opened with an empty string.
            MessageDetailActivity.launch(requireContext(), item.id ?: "")
        }
        // Handles only the child ids registered with the adapter. Any other child view falls
        // through both branches without an effect.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The swipe layout of the tapped row is looked up so that its menu can be closed once
            // the deletion is confirmed.
            val layout = adapter.getViewByPosition(position, R.id.swipeLayout) as SwipeLayout
            if (view.id == R.id.btnDelete) {
                CommonAlertDialog(requireActivity()).apply {
                    setTitle(getString(R.string.dialog_delete_title))
                    setMessage(getString(R.string.dialog_delete_content))
                    setCancelText(getString(R.string.logout_cancel))
                    setConfirmText(getString(R.string.logout_confirm))
                    setActionListener {
                        // A false result means the user cancelled, so the row and its open menu
                        // stay as they are.
                        if (it) {
                            layout.closeMenu(false)
                            // The deletion runs through delayUI after the menu has closed. Its
                            // result is ignored, and a refresh then reloads the list without the
                            // deleted message.
                            delayUI {
                                mMessagePresenter.deleteMessage(item.id ?: "") { _ ->
                                    mHelper.autoRefresh(false)
                                }
                            }
                        }
                    }
                }.show(view)
            } else if (view.id == R.id.mainContent) {
                MessageDetailActivity.launch(requireContext(), item.id ?: "")
            }
        }
    }

    override fun initListeners() {
    }

}
