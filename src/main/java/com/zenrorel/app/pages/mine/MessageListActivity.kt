/*
 * Shows three message lists in a ViewPager linked to a TabLayout, with a count from the presenter
 * in each tab title. initListeners builds the fragments and the adapter. Each onResume asks
 * MessagePresenter for the counts and rewrites the titles through updateCount. Tab positions 0, 1
 * and 2 must match across the fragments array, getPageTitle and updateCount.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityMessageListBinding
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.utils.orElse
import java.lang.ref.WeakReference

class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {

    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, MessageListActivity::class.java))
        }
    }



    /**
     * Created on first use. The presenter holds this activity only through a WeakReference, so it
     * does not keep a destroyed activity alive.
     */
    private val mMessagePresenter by lazy {
        val model = ViewModelProvider(this).get(MessagePresenter::class.java)
        model.setView(WeakReference(this))
        model
    }

    /**
     * Kept as a field so that initListeners can remove the previous set from the fragment manager
     * before it builds new ones.
     */
    private var fragments: Array<Fragment> = arrayOf()

    override fun createContentView(): ActivityMessageListBinding {
        return ActivityMessageListBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()

        updateMessageCount()

    }

    fun updateMessageCount() {
        mMessagePresenter.getAlarmingCount {
            updateCount(
                it?.alarmCount.orElse { 0 },
                it?.notifyCount.orElse { 0 },
                it?.announcementCount.orElse { 0 }
            )
        }
    }

    fun updateCount(alarmCount: Int, noticeCount: Int, announcementCount: Int) {
        binding?.tabLayout?.apply {
            // A negative count leaves that tab's title unchanged. For example, alarmCount 3 gives
            // the alarm label followed by (3).
            if (alarmCount >= 0) {
                getTabAt(0)?.text =
                    getString(R.string.message_tab_alarm) + "(${alarmCount})"
            }

            if (noticeCount >= 0) {
                getTabAt(1)?.text =
                    getString(R.string.message_tab_notice) + "(${noticeCount})"
            }

            if (announcementCount >= 0) {
                getTabAt(2)?.text =
                    getString(R.string.message_tab_notification) + "(${announcementCount})"
            }
        }
    }

    override fun initListeners() {

        // Drops the fragments from an earlier call so that old instances do not stay in the
        // fragment manager. commitAllowingStateLoss lets this run even after state has been saved.
        if (fragments.isNotEmpty()) {
            supportFragmentManager.beginTransaction().run {
                fragments.forEach {
                    remove(it)
                }
                commitAllowingStateLoss()
            }
        }

        fragments =
            arrayOf(
                FragmentMessageAlarmList(),
                FragmentMessageList(),
                FragmentMessageNotificationList()
            )

        binding?.apply {
            // getItem returns the stored instances rather than new ones, so each page keeps the
            // same fragment object while this array is unchanged.
            viewPager.adapter = object : FragmentStatePagerAdapter(
                supportFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return when (position) {
                        0 -> {
                            getString(R.string.message_tab_alarm)
                        }

                        1 -> {
                            getString(R.string.message_tab_notice)
                        }

                        2 -> {
                            getString(R.string.message_tab_notification)
                        }
                        else -> {
                            ""
                        }
                    }

                }

            }
            // setupWithViewPager rebuilds the tabs from getPageTitle, which has no counts, so
            // updateCount must run after this for the counts to show.
            tabLayout.setupWithViewPager(viewPager)
            // With three pages, a limit of 3 keeps every page's fragment attached instead of
            // destroying the off-screen ones.
            viewPager.offscreenPageLimit = 3
        }
    }
}
