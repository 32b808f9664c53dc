/*
 * Shows a charging station's device counts, live gun status counts and today's transaction totals
 * on one screen. The station id comes from the arguments set by newInstance. Once the view exists,
 * initData sends three requests through the fragment-scoped EvPresenter and then writes zero
 * default values to every field. Each callback writes its own group of text views through the
 * nullable binding, so a result that arrives after the defaults replaces them. A missing station
 * id leaves only the defaults on screen.
 */
package com.zenrorel.app.pages.EV

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.databinding.FragmentEvOverviewBinding
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.repository.presenter.EvPresenter
import com.zenrorel.app.repository.presenter.StationPresenter
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 充电桩概览Fragment
 */
class EVOverviewFragment  : BaseFragment<FragmentEvOverviewBinding>() {

    private var stationData: Station? = null
    /**
     * Read lazily from the arguments; a missing argument gives an empty string, which makes every
     * load method return early without a request.
     */
    private val stationId: String by lazy {
        arguments?.getString(ARG_STATION_ID) ?: ""
    }
    private val stationPresenter: StationPresenter by lazy {
        StationPresenter()
    }
    /**
     * Obtained from this fragment's own ViewModelStore. setView runs once per fragment instance,
     * on first access, and receives the fragment wrapped in a WeakReference.
     */
    private val mEvPresenter: EvPresenter by lazy {
        ViewModelProvider(this).get(EvPresenter::class.java).apply {
            setView(WeakReference(this@EVOverviewFragment))
        }
    }
    // 模拟数据类
    data class MockEVData(
        val dcChargerCount: Int,
        val acChargerCount: Int,
        val dcGunCount: Int,
        val acGunCount: Int,
        val offlineCount: Int,
        val idleCount: Int,
        val occupiedNotChargingCount: Int,
        val chargingCount: Int,
        val reservedCount: Int,
        val faultCount: Int,
        val dailyChargingAmount: String,
        val dailyIncome: String,
        val dailyChargingTimes:Int,
        val compareYesterday: String,
        val compareLastMonth: String
    )

    /**
     * Values written by updateUIWithMockData: zero for every count, "0.00" for both amounts, and
     * "-%" for every comparison field.
     */
    private val mockData = MockEVData(
        dcChargerCount = 0,
        acChargerCount = 0,
        dcGunCount = 0,
        acGunCount = 0,
        offlineCount = 0,
        idleCount = 0,
        occupiedNotChargingCount = 0,
        chargingCount = 0,
        reservedCount = 0,
        faultCount = 0,
        dailyChargingAmount = "0.00",
        dailyIncome = "0.00",
        dailyChargingTimes= 0,
        compareYesterday = "-%",
        compareLastMonth = "-%"
    )
    override fun createContentView(): FragmentEvOverviewBinding {
        return FragmentEvOverviewBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化数据
        initData()
    }

    private fun setupAutoRefresh() {
        // 每隔30秒检查一次Fragment状态
        lifecycleScope.launch {
            while (true) {
                delay(30000) // 30秒
                // 检查Fragment是否还在前台
                if (isAdded && !isDetached) {
                }
            }
        }
    }

    /**
     * The three requests go out before the defaults are written. A callback that ran synchronously
     * would have its values overwritten by the defaults; callbacks that run later replace the
     * defaults.
     */
    override fun initData() {
        loadEvCounts()
        loadEvRealTimeStatus()
        loadEvDayCounts()

        updateUIWithMockData() // 调用占位方法更新UI
    }

    /**
     * 使用模拟数据更新UI
     */
    private fun updateUIWithMockData() {
        // When binding is null nothing is written.
        binding?.apply {
            // 电站设备
            tvDcChargerCount.text = mockData.dcChargerCount.toString()
            tvAcChargerCount.text = mockData.acChargerCount.toString()
            tvDcGunCount.text = mockData.dcGunCount.toString()
            tvAcGunCount.text = mockData.acGunCount.toString()

            // 监控数据
            tvOfflineCount.text = mockData.offlineCount.toString()
            tvIdleCount.text = mockData.idleCount.toString()
            tvOccupiedNotChargingCount.text = mockData.occupiedNotChargingCount.toString()
            tvChargingCount.text = mockData.chargingCount.toString()
            tvReservedCount.text = mockData.reservedCount.toString()
            tvFaultCount.text = mockData.faultCount.toString()

            // 交易统计
            tvDailyChargingAmount.text = mockData.dailyChargingAmount
            tvDailyIncome.text = mockData.dailyIncome
            tvDailyChargingTimes.text = mockData.dailyChargingTimes.toString()

            // 同比数据
            tvDailyChargingAmountCompareYesterday.text = mockData.compareYesterday
            tvDailyChargingAmountCompareLastMonth.text = mockData.compareLastMonth
            tvDailyIncomeCompareYesterday.text = mockData.compareYesterday
            tvDailyIncomeCompareLastMonth.text = mockData.compareLastMonth
            tvDailyChargingTimesCompareYesterday.text = mockData.compareYesterday
            tvDailyChargingTimesCompareLastMonth.text = mockData.compareLastMonth

        }
    }

    private fun loadEvCounts() {
        // With an empty id no request is sent, and the four device counts keep their defaults.
        if (stationId.isEmpty()) {
            return
        }
        mEvPresenter.getEvCounts(stationId) { evData ->
            Log.d("EVCount", evData.toString())

            // A null result leaves whatever text is already shown. Otherwise the four counters are
            // copied as they are, with no formatting.
            if (evData != null) {
                // 更新电站设备信息UI
                binding?.apply {
                    // 直流充电机
                    tvDcChargerCount.text = evData.dcFastChargeNum.toString()

                    // 交流充电机
                    tvAcChargerCount.text = evData.acSlowChargeNum.toString()

                    // 直流充电桩
                    tvDcGunCount.text = evData.dcFastEvChargeNum.toString()

                    // 交流充电桩
                    tvAcGunCount.text = evData.acSlowEvChargeNum.toString()
                }
            }
        }
    }

    // 日统计数据
    private fun loadEvDayCounts() {
        if (stationId.isEmpty()) {
            return
        }

        // Only runs with a non-empty id. A null result is ignored, so the defaults or earlier
        // values stay.
        mEvPresenter.getEvDayCounts(stationId) { evDayCount ->
            if (evDayCount != null) {
                Log.d("evDayCount", evDayCount.toString())
                binding?.apply {
                    // 今日充电总电量
                    tvDailyChargingAmount.text = evDayCount.todayChargeTotal?.let {
                        // Divides by 1000 and formats to two decimals using the default locale,
                        // e.g. 12340 gives "12.34". A null total shows "-" instead of a number.
                        String.format("%.2f", it / 1000.0)
                    } ?: "-"

                    // 今日收入总额
                    tvDailyIncome.text = evDayCount.todayIncomeTotal?.let {
                        // Same as the charging amount but divides by 10000, e.g. 52500 gives
                        // "5.25"; a null total shows "-".
                        String.format("%.2f", it / 10000.0)
                    } ?: "-"

                    // 今日充电次数
                    tvDailyChargingTimes.text = evDayCount.todayChargeTimes.toString()

                    // 充电电量同比
                    tvDailyChargingAmountCompareYesterday.text = "${evDayCount.yesterdayChargeRate}%"

                    // 充电电量环比
                    tvDailyChargingAmountCompareLastMonth.text = "${evDayCount.lastMonthChargeRate}%"

                    tvDailyIncomeCompareYesterday.text = "${evDayCount.yesterdayIncomeRate}%"
                    tvDailyIncomeCompareLastMonth.text = "${evDayCount.lastMonthIncomeRate}%"
                    tvDailyChargingTimesCompareYesterday.text = "${evDayCount.yesterdayChargeTimesRate}%"
                    tvDailyChargingTimesCompareLastMonth.text = "${evDayCount.lastMonthChargeTimesRate}%"
                }
            }
        }
    }

    private fun loadEvRealTimeStatus() {
        if (stationId.isEmpty()) {
            return
        }

        // "ALL" is passed through unchanged as the second argument. The result is logged before
        // the null check, so a null list is logged too.
        mEvPresenter.getEvRealtimeStatus(stationId, "ALL") { statusList ->
            Log.d("EVStatus", statusList.toString())
            if (statusList != null) {
                // 创建状态映射
                val statusMap = statusList.associateBy { it.key }

                binding?.apply {
                    // 离线 (offline)
                    tvOfflineCount.text = statusMap["offline"]?.intValue?.toString() ?: "0"

                    // 空闲 (idle)
                    tvIdleCount.text = statusMap["idle"]?.intValue?.toString() ?: "0"

                    // 占用(未充电) (occupied_not_charging)
                    tvOccupiedNotChargingCount.text = statusMap["occupied_not_charging"]?.intValue?.toString() ?: "0"

                    // 充电中 (occupied_charging)
                    tvChargingCount.text = statusMap["occupied_charging"]?.intValue?.toString() ?: "0"

                    // 预约 (occupied_reserved)
                    tvReservedCount.text = statusMap["occupied_reserved"]?.intValue?.toString() ?: "0"

                    // 故障 (fault)
                    tvFaultCount.text = statusMap["fault"]?.intValue?.toString() ?: "0"
                }
            }
        }
    }

    companion object {
        /**
         * The argument key shared by newInstance and the stationId delegate; both must use the
         * same string.
         */
        private const val ARG_STATION_ID = "station_id"

        /**
         * Stores the id in the arguments bundle, which stays with the fragment when it is
         * recreated, so stationId can still read it afterwards.
         */
        fun newInstance(stationId: String): EVOverviewFragment {
            return EVOverviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STATION_ID, stationId) // 使用传入的stationId
                }
            }
        }
    }
}
