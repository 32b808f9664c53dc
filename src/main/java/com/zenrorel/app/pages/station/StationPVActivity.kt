/*
 * Shows a PV station's overview screen. initData first fills the weather readings from values
 * cached in JAStationDataStore, then makes six presenter requests, each of whose callbacks fills
 * its own group of views. Realtime readings later arrive as JSON in local broadcasts and overwrite
 * the same wind, humidity, irradiance and temperature views, so the receiver is registered in
 * onCreate and removed in onDestroy. The cumulative and hourly ranking lists are kept in fields.
 * The top three of each list are drawn, and a "more" click hands the whole list to
 * PvRankingActivity through JAStationDataStore.
 */
package com.zenrorel.app.pages.station

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityStationPvactivityBinding
import com.zenrorel.app.repository.model.JAModelRank
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.repository.presenter.StationOverviewPresenter
import com.zenrorel.app.utils.JA_UNIT
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.formatterValue2ValueUnit
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.JAStationDataStore

class StationPVActivity : BaseActivity<ActivityStationPvactivityBinding>() {
    /**
     * Station id passed in by launch under TAG_ID. It is read once, on first access, and becomes
     * an empty string when the extra is missing.
     */
    private val mId: String by lazy { intent.getStringExtra(TAG_ID) ?: "" }
    /**
     * Latest list from rankListFn. Only three entries are drawn, but the whole list is kept so the
     * cumulative "more" click can pass it on.
     */
    var rankList: List<JAModelRank>? = null
    /**
     * Latest list from hourRankListFn. It is kept for the same reason as rankList and is used by
     * the daily hours "more" click.
     */
    var hourRankList: List<JAModelRank>? = null

    /**
     * 绑定排行榜数据到对应的视图
     */
    private fun bindRankingData() {
        rankList?.associateBy { it.deviceId }
        // At most three entries are drawn. Item layouts with no entry keep the visibility the
        // layout gives them, and the empty-state view is hidden only when at least one entry
        // exists.
        rankList?.take(3)?.forEachIndexed { index, rankData ->
            // 确定要操作的视图ID
            val layoutId = when (index) {
                0 -> R.id.ranking_item_1
                1 -> R.id.ranking_item_2
                2 -> R.id.ranking_item_3
                else -> return@forEachIndexed
            }

            // 获取视图并显示
            findViewById<View>(R.id.ranking_list_empty).visibility = View.GONE
            val itemView = findViewById<View>(layoutId)
            itemView.visibility = View.VISIBLE

            // 创建视图Holder
            val holder = itemView.run {
                // The lookups run on itemView, so each id is resolved inside that item's layout.
                // The three item layouts share the same child ids.
                RankingItemViewHolder(
                    findViewById(R.id.iv_ranking_icon),
                    findViewById(R.id.tv_inverter_name),
                    findViewById(R.id.tv_power_value),
                    findViewById(R.id.pb_power_ranking)
                )
            }

            // 设置图标
            val iconResId = when (index) {
                0 -> R.mipmap.rank1  // 第一名的图标
                1 -> R.mipmap.rank2  // 第二名的图标
                2 -> R.mipmap.rank3  // 第三名的图标
                else -> R.mipmap.rank1
            }

            // 绑定数据到视图
            holder.ivRankingIcon.setImageResource(iconResId)
            // Clearing the tint lets the medal image show its own colours rather than a tint
            // applied to the view.
            holder.ivRankingIcon.imageTintList = null
            holder.tvInverterName.text = rankData.deviceName
            holder.tvPowerValue.text = rankData.data
            holder.pbPowerRanking.progress = rankData.ratioValue()
        }
    }

    /**
     * Draws hourRankList the same way bindRankingData draws rankList, but with the hours_ranking
     * item ids and its own empty-state view. The child ids inside each item are the same, so the
     * holder lookups match.
     */
    private fun bindHourRankingData() {
        // 检查数据是否存在
        hourRankList?.take(3)?.forEachIndexed { index, rankData ->
            // 确定要操作的视图ID
            val layoutId = when (index) {
                0 -> R.id.hours_ranking_item_1
                1 -> R.id.hours_ranking_item_2
                2 -> R.id.hours_ranking_item_3
                else -> return@forEachIndexed
            }

            // 获取视图并显示
            findViewById<View>(R.id.ranking_list_empty_hour).visibility = View.GONE
            val itemView = findViewById<View>(layoutId)
            itemView.visibility = View.VISIBLE

            // 创建视图Holder
            val holder = itemView.run {
                RankingItemViewHolder(
                    findViewById(R.id.iv_ranking_icon),
                    findViewById(R.id.tv_inverter_name),
                    findViewById(R.id.tv_power_value),
                    findViewById(R.id.pb_power_ranking)
                )
            }

            // 设置图标
            val iconResId = when (index) {
                0 -> R.mipmap.rank1  // 第一名的图标
                1 -> R.mipmap.rank2  // 第二名的图标
                2 -> R.mipmap.rank3  // 第三名的图标
                else -> R.mipmap.rank1
            }

            // 绑定数据到视图
            holder.ivRankingIcon.setImageResource(iconResId)
            holder.ivRankingIcon.imageTintList = null
            holder.tvInverterName.text = rankData.deviceName
            holder.tvPowerValue.text = rankData.data
            holder.pbPowerRanking.progress = rankData.ratioValue()
        }
    }

    /**
     * Gives BaseActivity the binding to inflate; every later access goes through the nullable
     * binding.
     */
    override fun createContentView(): ActivityStationPvactivityBinding {
        return ActivityStationPvactivityBinding.inflate(layoutInflater)
    }


    /**
     * Listens only for the local "custom-event-name" action. Local broadcasts are not sticky, so
     * any sent before this registration are never seen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use local broadcast manager
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("custom-event-name")
        )
    }


    // Handler for local broadcasts carrying realtime socket messages
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Parses the "message" extra into SocketMessage. Wind speed, humidity and irradiance each
        // replace both value and unit, but only when the incoming value is non-blank, so a message
        // carrying only some readings leaves the others as they were. Temperature sets only the
        // value text.
        override fun onReceive(context: Context, intent: Intent) {
            // Extract data included in the Intent
            val message = intent.getStringExtra("message")
            Log.d("receiver", "Got message: $message")
            // Inside with, "this" is the parsed message, while "it" in each also block is the
            // binding.
            with(Gson().fromJson(message, SocketMessage::class.java)) {
                if (windspeed?.value?.isNotBlank() == true) {
                    binding?.also {
                        it.tvWindSpeedValue.text = this.windspeed?.value
                        it.tvWindSpeedUnit.text = this.windspeed?.metaData?.unit

                    }
                }
                if (this.humidity?.value?.isNotBlank() == true) {
                    binding?.also {
                        it.tvHumidityValue.text = this.humidity?.value
                        it.tvHumidityUnit.text = this.humidity?.metaData?.unit
                    }
                }
                if (this.instradiationievel?.value?.isNotBlank() == true) {
                    binding?.also {
                        it.tvIrradianceValue.text = this.instradiationievel?.value
                        it.tvIrradianceUnit.text = this.instradiationievel?.metaData?.unit

                    }
                }
                if (this.temperature?.value?.isNotBlank() == true) {
                    binding?.also {
                        it.tvTemperature.text = this.temperature?.value
                    }
                }
                Log.d("sss", "onReceive: $this")
            }
        }
    }

    /**
     * Unregisters before super.onDestroy so no later broadcast reaches the receiver of a finished
     * activity.
     */
    override fun onDestroy() {
        // Unregister the local broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy()
    }

    override fun initListeners() {
        binding?.apply {

            tvOperationIndicatorsMore.click {
                // Opens the details screen for this station with the "pvView" argument and empty
                // strings for the other three arguments.
                StationDetailsActivity.launch(this@StationPVActivity, mId, "pvView", "", "", "")
            }
            // PvRankingActivity is started without extras, so the title and list reach it only
            // through the "rankTitle" and "rankList" keys. Nothing happens until rankListFn has
            // stored a list.
            tvCumulativeRankingMore.click {
                // 保存排行数据到JAStationDataStore
                rankList?.let {
                    JAStationDataStore.saveData("rankTitle", getString(R.string.cumulative_power_ranking))
                    JAStationDataStore.saveData("rankList", it)
                    PvRankingActivity.launch(this@StationPVActivity)
                }
            }
            tvDailyHoursRankingMore.click {
                // 保存排行数据到JAStationDataStore
                JAStationDataStore.saveData("rankTitle", getString(R.string.daily_equivalent_hours_ranking))
                hourRankList?.let {
                    JAStationDataStore.saveData("rankList", it)
                    PvRankingActivity.launch(this@StationPVActivity)
                }
            }
        }
    }

    /**
     * Walks the array in order and checks whether the text contains the part before the
     * underscore. The first match returns the part after the underscore, and "tianqi" is returned
     * when none match. For example, "多云" gives "yun", and a text containing both 晴 and 云 gives
     * "qing" because 晴 comes first.
     */
    fun getWeatherImg(weather: String): String {
        val weathers = arrayOf("晴_qing", "云_yun", "雪_xue", "雨_yu", "雾_wu", "霾_mai", "阴_yin")
        weathers.forEach {
            val split = it.split("_")
            if (weather.contains(split[0])) {
                return split[1]
            }
        }
        return "tianqi"
    }

    override fun initData() {
        // Clears any list left under "rankList" in the shared store, so a ranking screen opened
        // from here never gets an older list.
        JAStationDataStore.removeData("rankList")
        // 获取实时数据
        val humidity = JAStationDataStore.getData(mId + "'_humidity'") as KV?
        val windspeed = JAStationDataStore.getData(mId + "'_windspeed'") as KV?
        val irradiance = JAStationDataStore.getData(mId + "'_instradiationievel'") as KV? //辐照度
        val localLanguage = LanguageUtils.getAppliedLanguage()

        // English week names are used only when the applied language equals Locale.ENGLISH. Any
        // other applied locale, or none, gives Chinese week names.
        val isEnglish = localLanguage == Locale.ENGLISH
        binding?.also {
            // Shows the cached readings straight away. A reading with no cached KV gets null text
            // until a broadcast fills it.
            it.tvHumidityValue.text = humidity?.value
            it.tvHumidityUnit.text = humidity?.metaData?.unit
            it.tvWindSpeedValue.text = windspeed?.value
            it.tvWindSpeedUnit.text = windspeed?.metaData?.unit
            it.tvIrradianceValue.text = irradiance?.value
            it.tvIrradianceUnit.text = irradiance?.metaData?.unit
            // Uses the fixed Chinese fallback title when no Station is stored under "station".
            it.titleBar.setTitle((JAStationDataStore.getData("station") as Station?)?.name ?: "查看电站")
            val today = Date()
            val cal = Calendar.getInstance() // 默认是当前日期
            it.tvWeatherDate.text = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
            it.tvWeatherCondition.text = if (isEnglish) TimeUtils.getUSWeek(today) else TimeUtils.getChineseWeek(today)
            // 天气预报星期
            cal.add(Calendar.DAY_OF_YEAR, 1) // 增加一天
            // cal has already moved one day ahead, so this is tomorrow's weekday, and the next add
            // gives the day after. For example, on a Monday the two labels read Tuesday and
            // Wednesday.
            it.tvForecast.text =
                if (isEnglish) TimeUtils.getUSWeek(cal.time) else TimeUtils.getChineseWeek(cal.time)
            cal.add(Calendar.DAY_OF_YEAR, 1) // 增加一天
            it.tvForecastSunday.text =
                if (isEnglish) TimeUtils.getUSWeek(cal.time) else TimeUtils.getChineseWeek(cal.time)
            cal.add(Calendar.DAY_OF_YEAR, -2) // 减回两天

        }
        // In each presenter callback below, a null result is ignored and the views it would fill
        // keep their current text.
        mStationPresenter.getPVStatistics(mId) { data ->
            data?.also { statistics ->
                binding?.apply {
                    tvInverterCountValue.text = statistics.inverterCount // 逆变器数量
                    // Converts the installed power from JA_UNIT.WP into the value and unit text
                    // shown by the two views.
                    statistics.installPower.formatterValue2ValueUnit(JA_UNIT.WP).also { kv ->
                        tvInstalledPowerValue.text = kv.value
                        tvInstalledPowerUnit.text = kv.unit
                    }
                }
            }
        }
        // The list is stored before drawing so that the "more" click forwards the same data that
        // is on screen.
        mStationPresenter.rankListFn(mId) {
            it?.let {
                this@StationPVActivity.rankList = it
                bindRankingData()
            }
        }
        mStationPresenter.hourRankListFn(mId) { list ->
            list?.let {
                this@StationPVActivity.hourRankList = it
                bindHourRankingData()
            }
        }
        mStationPresenter.getPVIncomeEnergy(mId, { data ->
            data?.also { incomeEnergy ->
                binding?.apply {
                    // Generation figures are formatted from JA_UNIT.KWH and income figures from
                    // JA_UNIT.HAO. Each unit is shown in parentheses, so a unit text X appears as
                    // "(X)".
                    incomeEnergy.energyCountInfo?.energyInfo?.dayData.formatterValue2ValueUnit(JA_UNIT.KWH).also { kv ->
                        tvDailyGenerationValue.text = kv.value
                        tvDailyGenerationUnit.text = "(" + kv.unit + ")"
                    }
                    incomeEnergy.energyCountInfo?.accumulatedEnergy.formatterValue2ValueUnit(JA_UNIT.KWH).also { kv ->
                        tvCumulativeGenerationValue.text = kv.value
                        tvCumulativeGenerationUnit.text = "(" + kv.unit + ")"
                    }
                    incomeEnergy.incomeCountInfo?.incomeInfo?.dayData.formatterValue2ValueUnit(JA_UNIT.HAO).also { kv ->
                        tvDailyIncomeValue.text = kv.value
                        tvDailyIncomeUnit.text = "(" + kv.unit + ")"
                    }
                    incomeEnergy.incomeCountInfo?.pvAccumulatedIncome.formatterValue2ValueUnit(JA_UNIT.HAO).also { kv ->
                        tvCumulativeIncomeValue.text = kv.value
                        tvCumulativeIncomeUnit.text = "(" + kv.unit + ")"
                    }
                }
            }
        })
        mStationPresenter.stationWeather(mId) {
            it?.also { weatherInfo ->
                binding?.apply {
                    tvTemperature.text = weatherInfo.temperature
                    tvWeatherLabel.text = weatherInfo.weather
                    // The icon is looked up as a mipmap by the name getWeatherImg returns, e.g.
                    // "qing", or "tianqi" when the weather text is missing.
                    ivWeatherIcon.setImageResource(resources.getIdentifier(getWeatherImg(weatherInfo.weather.orEmpty()), "mipmap", packageName))
                }
            }
        }
        // Forecast icons need at least three casts, because index 1 is used as tomorrow and index
        // 2 as the day after. With two or fewer casts, both icons stay as they were.
        mStationPresenter.getWeatherForecast(mId) {
            it?.also { forecast ->
                if (!forecast.casts.isNullOrEmpty()) {
                    // 明天
                    if (forecast.casts!!.size > 2) {
                        val tomorrow = forecast.casts!![1]
                        val tomorrowImg = getWeatherImg(tomorrow.dayweather.orEmpty())
                        // 后天
                        val dayAfter = forecast.casts!![2]
                        val dayAfterImg = getWeatherImg(dayAfter.dayweather.orEmpty())
                        binding?.apply {
                            // getIdentifier finds the mipmap by name at runtime and returns 0 when
                            // no mipmap has that name.
                            ivWeatherNext.setImageResource(resources.getIdentifier(tomorrowImg, "mipmap", packageName))
                            ivWeatherNextNext.setImageResource(resources.getIdentifier(dayAfterImg, "mipmap", packageName))
                        }
                    }
                }
            }
        }
    }

    // 电站概览presenter
    private val mStationPresenter: StationOverviewPresenter by lazy {
        // Created on first access, which in this class is initData. ViewModelProvider returns the
        // same presenter for this activity across configuration changes. The activity is handed
        // over inside a WeakReference, which on its own does not keep the activity reachable.
        ViewModelProvider(this)
            .get(StationOverviewPresenter::class.java).apply {
                setView(WeakReference(this@StationPVActivity))
            }
    }

    companion object {
        private const val TAG_ID = "TAG_ID"

        /**
         * Starts the screen for the given station id, which mId reads back through TAG_ID.
         */
        fun launch(ctx: Context, id: String) {
            ctx.startActivity(Intent(ctx, StationPVActivity::class.java).apply {
                putExtra(TAG_ID, id)
            })
        }
    }
}
