/*
 * Hosts two tabs, current alarms and alarm history, in a view pager, along with a button that
 * switches both child lists into or out of multi-select mode. onViewCreated wires that button and
 * then calls initListeners. initListeners reuses or creates the two child fragments, keeps typed
 * references to them for the button, and attaches a state pager adapter and tab layout.
 * updateCount rewrites the first tab's title, and userCreateOrderHide shows the button only to
 * users allowed to manage work orders.
 */
package com.zenrorel.app.pages.warn

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.databinding.FragmentWarnBinding
import com.zenrorel.app.utils.UserCache

class WarnFragment : BaseFragment<FragmentWarnBinding>() {

    /**
     * Set in onViewCreated, so calling userCreateOrderHide before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createOrderButton: Button
    /**
     * One mode flag is shared by both tabs: each click flips it and sends the same value to each
     * child.
     */
    private var createOrderIsClick = false
    /**
     * Order matches the tabs: index 0 is the current alarms and index 1 is the history.
     */
    private var fragments = arrayOf<Fragment>()
    private var warningFragment: WarningFragment? = null
    private var warnHistoryFragment: WarnHistoryFragment? = null

    override fun createContentView(): FragmentWarnBinding {
        return FragmentWarnBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createOrderButton = view.findViewById(R.id.showBox)

        // 设置按钮点击监听器
        createOrderButton.setOnClickListener {
            createOrderIsClick = !createOrderIsClick
            // While multi-select is on, the label offers the way out of it.
            createOrderButton.setText(
                if (createOrderIsClick) R.string.select_multiple_out else R.string.select_multiple
            )

            // 切换 isCheckBoxVisible 状态并刷新
            if (warningFragment != null) {
                Log.d("多选", "切换 isCheckBoxVisible 状态")
                warningFragment!!.setSelectionModeAndRefresh(createOrderIsClick)
            } else {
                Log.d("多选", "warningFragment 为 null")
            }

            if (warnHistoryFragment != null) {
                Log.d("多选", "切换 isCheckBoxVisible 状态")
                warnHistoryFragment!!.setSelectionModeAndRefresh(createOrderIsClick)
            } else {
                Log.d("多选", "warningFragment 为 null")
            }
        }

        initListeners()  // 在视图创建后调用初始化监听器
    }


    override fun initListeners() {
        // Child fragments the manager already holds (restored with this fragment) are the ones
        // the pager shows again, so they are kept rather than replaced by new, never-shown ones.
        val restored = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            // Other fragments from an earlier setup are removed before new ones are made, so
            // stale instances don't stay in childFragmentManager; commitAllowingStateLoss avoids
            // an exception once state is saved.
            val transaction = childFragmentManager.beginTransaction()
            fragments.forEach {
                if (it !in restored) transaction.remove(it)
            }
            transaction.commitAllowingStateLoss()
        }
        fragments = arrayOf(
            restored.find { it is WarningFragment } ?: WarningFragment(),
            restored.find { it is WarnHistoryFragment } ?: WarnHistoryFragment()
        )

        warningFragment = fragments[0] as? WarningFragment
        // A hard cast is fine here because slot 1 is always either a restored WarnHistoryFragment
        // or a new one.
        warnHistoryFragment = fragments[1] as WarnHistoryFragment

        binding?.apply {

            this.viewPager.run {
                this.adapter =
                    object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        // Returns the held instances rather than new ones, so the references used
                        // by the toggle are the pages actually shown.
                        override fun getItem(position: Int): Fragment = fragments[position]

                        override fun getCount(): Int = fragments.size

                        override fun getPageTitle(position: Int): CharSequence? {
                            if (position == 0) {
                                return this@WarnFragment.getString(R.string.warn_tab_alerting)
                            } else {
                                return this@WarnFragment.getString(R.string.warn_tab_alert_history)
                            }
                        }
                    }
            }
            // Tab titles come from getPageTitle: position 0 gets the alerting title and every
            // other position gets the history title.
            this.tabLayout.setupWithViewPager(this.viewPager)

        }
    }

    /**
     * A count of 5 gives the alerting title followed by "(5)"; the history tab is never changed.
     */
    fun updateCount(count: Int) {
        binding?.apply {
            this.tabLayout.getTabAt(0)?.text =
                "${getString(R.string.warn_tab_alerting)}($count)"
        }
    }

    fun userCreateOrderHide() {
        // Hidden when no user is cached or the user's workOrderManage is not true.
        createOrderButton.isVisible = UserCache.getUser()?.workOrderManage == true
    }
}
