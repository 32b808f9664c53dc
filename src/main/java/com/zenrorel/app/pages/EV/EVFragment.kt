/*
 * Shows a station's EV data on two ViewPager pages, an overview and a device list, with a
 * TabLayout bound to the pager. initListeners builds both child fragments from the station id,
 * attaches the adapter and tabs, and reports the current tab title to the host. Each page change
 * refreshes the tab icons and sends the new title. The listener is set in onAttach and cleared in
 * onDetach, so no title is sent while the fragment is detached.
 */
package com.zenrorel.app.pages.EV

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.databinding.FragmentEvBinding

class EVFragment : BaseFragment<FragmentEvBinding>() {

    companion object {
        private const val ARG_STATION_ID = "station_id"

        fun newInstance(stationId: String): EVFragment {
            val fragment = EVFragment()
            val args = Bundle()
            args.putString(ARG_STATION_ID, stationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A missing argument becomes an empty id, which is passed to both child fragments as it is.
     */
    private val stationId: String by lazy { arguments?.getString(ARG_STATION_ID) ?: "" }

    override fun createContentView(): FragmentEvBinding {
        return FragmentEvBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    /**
     * Holds the child fragments currently served by the pager adapter. It is replaced on every
     * initListeners call.
     */
    private var fragments: Array<Fragment> = arrayOf()
    private var onTabSelectedListener: OnTabSelectedListener? = null

    /** 标签按钮回调 */
    interface OnTabSelectedListener {
        fun onTabSelected(title: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTabSelectedListener) {
            onTabSelectedListener = context
        } else {
            // Failing here at attach makes a host that lacks the interface crash at once rather
            // than silently never get titles.
            throw RuntimeException("$context must implement OnTabSelectedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        onTabSelectedListener = null
    }

    override fun initListeners() {
        // On a repeat call, the previous children are removed from childFragmentManager before new
        // ones are built, so old instances don't stay registered. commitAllowingStateLoss lets
        // this run after state is saved, though that removal can then be lost on restore.
        if (fragments.isNotEmpty()) {
            childFragmentManager.beginTransaction().apply {
                fragments.forEach { remove(it) }
            }.run { commitAllowingStateLoss() }
        }
        fragments = arrayOf(
            EVOverviewFragment.newInstance(stationId),
            EVDeviceFragment.newInstance(stationId)
        )
        binding?.also { binding ->
            binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                override fun getCount(): Int = fragments.size

                // Returns the prebuilt instance instead of creating one, so the pager shows
                // exactly the fragments in the array.
                override fun getItem(position: Int): Fragment = fragments[position]

                // Position 0 is the overview and any other position is the device page.
                // onPageSelected and the initial title below use the same mapping.
                override fun getPageTitle(position: Int): CharSequence {
                    if (position == 0) return getString(R.string.overview)
                    return getString(R.string.device)
                }

            }
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // setupWithViewPager rebuilds the tabs from the adapter titles, so icons are set after
            // it or they would be lost.
            updateTabIcons(0)
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    updateTabIcons(position)
                    val title = if (position == 0) {
                        getString(R.string.overview)
                    } else {
                        getString(R.string.device)
                    }
                    onTabSelectedListener?.onTabSelected(title)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // onPageSelected does not fire for the starting page, so the first title is sent here
            // once.
            val title = if (binding.viewPager.currentItem == 0){
                getString(R.string.overview)
            } else {
                getString(R.string.device)
            }

            onTabSelectedListener?.onTabSelected(title)
        }
    }

    /**
     * Tab 0 uses the overview icons and every other tab uses the charge icons. For example,
     * selectedPosition 1 gives tab 0 ev_overview_default and tab 1 ev_charge_active. Tab texts are
     * reset each time as well.
     */
    private fun updateTabIcons(selectedPosition: Int) {
        binding?.also { binding ->
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i)
                tab?.let {
                    when (i) {
                        0 -> {
                            it.setIcon(if (selectedPosition == 0) R.drawable.ev_overview_active else R.drawable.ev_overview_default)
                            it.text = getString(R.string.overview)
                        }
                        else -> {
                            it.setIcon(if (selectedPosition == 1) R.drawable.ev_charge_active else R.drawable.ev_charge_default)
                            it.text = getString(R.string.device)
                        }
                    }
                }
            }
        }
    }

}
