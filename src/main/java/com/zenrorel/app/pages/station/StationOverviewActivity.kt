/*
 * Shows a station's overview screen, where a WebView loads a socket view page and three presenter
 * calls fill in the income, weather and social figures. Live readings arrive as local broadcasts
 * and update the flow tiles and their animations. launch puts the id, title and a days-active
 * string into the intent, and initData then reads those extras and calls loadData once the page
 * load has started. The receiver is registered in onCreate and removed in onDestroy before the
 * WebView is destroyed.
 */
package com.zenrorel.app.pages.station

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.ActivityStationOverviewBinding
import com.zenrorel.app.pages.EV.EVActivity
import com.zenrorel.app.repository.model.JASocialModel
import com.zenrorel.app.repository.model.JAWeatherModel
import com.zenrorel.app.repository.model.OverviewEnergyIncome
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.repository.presenter.StationOverviewPresenter
import com.zenrorel.app.utils.AndroidJS
import com.zenrorel.app.utils.JA_UNIT
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.formatterValue2ValueUnit
import java.lang.ref.WeakReference
import top.garvovio.ui.BasicActivityCompat
import unnamed.JAStationDataStore

class StationOverviewActivity : BaseActivity<ActivityStationOverviewBinding>() {

    /**
     * Intent extra keys. launch writes the same values as literal strings, so these and the
     * literals must stay equal.
     */
    private val TAG_ID = "TAG_ID"
    private val TAG_STATION = "TAG_STATION"
    private val TAG_TITLE = "TAG_TITLE"
    private var mStation : Station?=null
    /**
     * Created lazily the first time loadData calls it. At that point the presenter gets this
     * activity through a weak reference, so it does not keep the activity alive.
     */
    private val mStationPresenter: StationOverviewPresenter by lazy {
        val model = ViewModelProvider(this).get(StationOverviewPresenter::class.java)
        model.setView(WeakReference<BasicActivityCompat>(this))
        model
    }
    /**
     * Falls back to an empty string when the extra is missing. The value feeds the page URL, every
     * presenter call, every details launch and the data-store keys.
     */
    private val mId: String by lazy {
        intent.getStringExtra(TAG_ID) ?: ""
    }


    override fun createContentView() = ActivityStationOverviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens only for in-process broadcasts with the action "custom-event-name". Each
        // registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                mMessageReceiver, IntentFilter("custom-event-name")
            );
    }

    override fun onDestroy() {
        // The receiver is unregistered first so no late message touches views that are being torn
        // down. The WebView is then stopped, paused, emptied and destroyed before super runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        binding?.webView?.apply {
            stopLoading()
            onPause()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    companion object {

        fun launch(ctx: Context, id: String, station: Station) {
            val intent = Intent(ctx, StationOverviewActivity::class.java)
            intent.putExtra("TAG_ID", id)
            // activeTime must hold a numeric millisecond string, because the `!!` throws when it
            // is null or does not parse. The time is turned into a formatted string at second
            // precision and then parsed back.
            val time = TimeUtils.millis2String(station.activeTime?.toLongOrNull()!!, "yyyy-MM-dd HH:mm:ss")
            // days elapsed since the station became active
            val distanceToDays = -TimeUtils.getTimeSpanByNow(time, TimeConstants.DAY)
            // getTimeSpanByNow gives the time minus now in whole days, so a past time is negative
            // and the sign flip makes it positive. For example, a station active 10.5 days ago
            // gives -10, which is stored as "10".
            intent.putExtra("TAG_STATION",distanceToDays.toString())
            intent.putExtra("TAG_TITLE",station.name)
            ctx.startActivity(intent)
        }
    }


    override fun initListeners() {
        binding?.apply {
            pvItem.click {
                StationPVActivity.launch(this@StationOverviewActivity, mId)
            }

            evItem.click {
                EVActivity.launch(this@StationOverviewActivity, mId)
            }

            bessItem.click {
                StationDetailsActivity.launch(this@StationOverviewActivity, mId, "bess")
            }
            // Opens the details screen in "overview" mode with three empty trailing arguments,
            // while the bess tile passes only the "bess" mode.
            itemsHeader.click {
                StationDetailsActivity.launch(
                    this@StationOverviewActivity,
                    mId,
                    "overview",
                    "",
                    "",
                    ""
                )
            }
        }

    }


    /**
     * Each figure goes through formatterValue2ValueUnit, which gives a scaled value and unit. The
     * value fills the number view and the unit is shown in parentheses.
     */
    fun updateEnergyIncome(data: OverviewEnergyIncome) {
        binding?.apply {
            var kvs = formatterValue2ValueUnit(data.dayIncome, JA_UNIT.HAO)
            monthIncome.text = kvs.value
            monthIncomeUnit.text = "(${kvs.unit})"
            kvs = formatterValue2ValueUnit(data.totalIncome, JA_UNIT.HAO)
            totalIncome.text = kvs.value
            totalIncomeUnit.text = "(${kvs.unit})"
            kvs = formatterValue2ValueUnit(data.pvDayEnergy, JA_UNIT.KWH)
            pvDayEnergy.text = kvs.value
            pvDayEnergyUnit.text = "(${kvs.unit})"
            var chargeKvs = formatterValue2ValueUnit(data.bessDayChargeEnergy, JA_UNIT.KWH)
            var dischargeKvs = formatterValue2ValueUnit(data.bessDayDischargeEnergy, JA_UNIT.KWH)

            // Battery charge and discharge share one view as "charge/discharge", and the unit
            // label comes from the charge figure only.
            totalEnergy.text = "${chargeKvs.value}/${dischargeKvs.value}"
            totalEnergyUnit.text = "(${chargeKvs.unit})"


        }
    }

    /**
     * Uses the same value and unit formatting for CO2, coal and trees. The trees figure is
     * formatted with the KE unit instead of KG.
     */
    fun updateSocial(data: JASocialModel) {
        binding?.apply {
            (formatterValue2ValueUnit(data.co2Reduction, JA_UNIT.KG)).let {
                co2Unit.text = "(${it.unit})"
                co2.text = it.value
            }
            (formatterValue2ValueUnit(data.economizeCoal, JA_UNIT.KG)).let {
                coal.text = it.value
                coalUnit.text = "(${it.unit})"
            }
            (formatterValue2ValueUnit(data.treePlanting, JA_UNIT.KE)).let {
                treeUnit.text = "(${it.unit})"
                tree.text = it.value
            }
        }
    }

    fun updateWeather(data: JAWeatherModel) {
        binding?.apply {
            // Each entry splits at "_" into a keyword to look for in the weather text and a mipmap
            // resource name.
            val items = arrayOf("晴_qing", "云_yun", "雪_xue", "雨_yu", "雾_wu", "霾_mai", "阴_yin")
            (0..6).forEach { index ->
                val split = items[index].split("_")
                // Every matching entry sets the image, so when several keywords appear the later
                // array entry wins. If nothing matches, or weather is null, the image stays as it
                // was.
                if (data.weather?.contains(split[0]) == true) {
                    weatherImg.setImageResource(
                        resources.getIdentifier(
                            split[1],
                            "mipmap",
                            this@StationOverviewActivity.packageName
                        )
                    )
                }
            }
            // The live temperature in the receiver writes to this same view, so whichever update
            // arrives last is what shows.
            weather.setText(data.temperature)
        }
    }

    override fun initData() {
        var station = JAStationDataStore.getData<Station>("station")
        binding?.apply {
            // The station is read from the data store under "station", and the EV section is
            // hidden for the "opticalStorageIntegration" type.
            if (station?.stationType == "opticalStorageIntegration") viewEv.visibility = View.GONE
            titleBar.setTitle(intent.getStringExtra(TAG_TITLE))
            webView.settings.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                useWideViewPort = true
                domStorageEnabled = true
                allowContentAccess = true
                loadsImagesAutomatically = true
            }
            // Lets page scripts reach AndroidJS under the name "android". This only works because
            // JavaScript is enabled just above.
            webView.addJavascriptInterface(AndroidJS(this@StationOverviewActivity,webView), "android")
            webView.webViewClient = WebViewClient()

            // The query carries the token, the id, lang=zh only when the language is exactly
            // "zh-cn" (en otherwise) and mode=dark or white from the system night mode.
            val url =
            AppConst.SOCKET_VIEW_URL+"?token=${UserCache.token}&id=${mId}&lang=${if (UtilKit.getLanguage() == "zh-cn") "zh" else "en"}&mode=${if (UtilKit.isSystemNightMode(this@StationOverviewActivity)) "dark" else "white"}";
            webView.loadUrl(url);
        }
        loadData()
    }


    fun loadData() {
        binding?.apply {
            runDay.text = intent.getStringExtra(TAG_STATION)
        }
        // Each callback ignores a null result by returning from its labelled lambda, so a failed
        // request leaves the previous text in place.
        mStationPresenter.stationEnergyIncome(mId) { updateEnergyIncome(it ?: return@stationEnergyIncome) }
        mStationPresenter.stationWeather(mId) { updateWeather(it ?: return@stationWeather) }
        mStationPresenter.stationSocialInfo(mId) { updateSocial(it ?: return@stationSocialInfo) }
    }

    /**
     * Parses the "message" extra as JSON into SocketMessage. A field is only applied when its
     * value is non-blank, so a partial message updates only the tiles it carries.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            Log.d("receiver", "Got message: $message")
            val socketMessage: SocketMessage = Gson().fromJson(message, SocketMessage::class.java)
            socketMessage.humidity?.value?.let {
                // The key is the id followed by the quote-wrapped suffix, for example id "42"
                // gives "42'_humidity'", and anything reading it back must use the same form.
                if (it.isNotBlank()) JAStationDataStore.saveData(mId + "'_humidity'",socketMessage.humidity)
            }
            socketMessage.windspeed?.value?.let {
                if (it.isNotBlank()) JAStationDataStore.saveData(mId + "'_windspeed'",socketMessage.windspeed)
            }
            socketMessage.instradiationievel?.value?.let {
                if (it.isNotBlank()) JAStationDataStore.saveData(mId + "'_instradiationievel'",socketMessage.instradiationievel)
            }
            socketMessage.pv?.value?.let {
                if (it.isNotBlank()) binding?.apply {
                    pvItemV.text = socketMessage.pv?.value;
                    pvItemUnit.text = socketMessage.pv?.unit;
                    // toFloatOrNull returns null for text that is not a number, and null is not
                    // equal to 0f. So "abc" animates, while "0" or "0.0" hides the animation.
                    if (socketMessage.pv?.value?.toFloatOrNull() != 0f) dotLoadingView.setDirection(0) else dotLoadingView.hideAnimation()
                }
            }

            socketMessage.chargePile?.value?.let {
                if (it.isNotBlank()) binding?.apply {
                    evItemV.text = socketMessage.chargePile?.value;
                    evItemUnit.text = socketMessage.chargePile?.unit;
                    if (socketMessage.chargePile?.value?.toFloatOrNull() != 0f) dotAnimationViewEv.setDirection(
                        0
                    ) else dotAnimationViewEv.hideAnimation()
                }

            }
            socketMessage.load?.value?.let {
                if (it.isNotBlank()) 	binding?.apply {
                loadItemV.text = socketMessage.load?.value;
                loadItemUnit.text = socketMessage.load?.unit;
                if (socketMessage.load?.value?.toFloatOrNull() != 0f) dotAnimationViewLoad.setDirection(
                    0
                ) else dotAnimationViewLoad.hideAnimation()
            }
            }
            socketMessage.grid?.value?.let {
                if (it.isNotBlank()) 	binding?.apply {
                    gridItemV.text = socketMessage.grid?.value;
                    gridItemUnit.text = socketMessage.grid?.unit;
                    // Grid and battery are signed values. A positive value animates in direction
                    // 0, a negative value in direction 1, and zero or unparsable text hides the
                    // line; for example "-3.2" gives direction 1.
                    if ((socketMessage.grid?.value?.toFloatOrNull() ?: 0f) > 0) dotLineViewGrid.setDirection(0) else if ((socketMessage.grid?.value?.toFloatOrNull() ?: 0f) < 0) dotLineViewGrid.setDirection(1) else dotLineViewGrid.hideAnimation()
                }

            }
            socketMessage.bess?.value?.let {
                if (it.isNotBlank()) binding?.apply {
                    bessItemV.text = socketMessage.bess?.value;
                    bessItemUnit.text = socketMessage.bess?.unit;
                    if ((socketMessage.bess?.value?.toFloatOrNull() ?: 0f) > 0) dotAnimationViewBess.setDirection(0) else if ((socketMessage.bess?.value?.toFloatOrNull() ?: 0f) < 0) dotAnimationViewBess.setDirection(1) else dotAnimationViewBess.hideAnimation()
                }
            }
            socketMessage.temperature?.value?.let {
                if (it.isNotBlank()) binding?.apply {
                    weather.text = socketMessage.temperature?.value;
                }
            }
            // SOC is first shown with "%" and is replaced with value plus unit only when the unit
            // is non-blank. So value "80" with unit "" shows "80%", and with unit " %" shows "80
            // %".
            socketMessage.soc?.value?.let{if (it.isNotBlank()) binding?.apply {
                tvSoc.text = "${socketMessage.soc?.value}%"
                socketMessage.soc?.unit?.let{if (it.isNotBlank()) binding?.apply {
                    tvSoc.text = "${socketMessage.soc?.value}${it}"
                }}
            } }

            // Logs the whole parsed message after all updates have been applied.
            Log.d("sss", "onReceive: ${socketMessage}")
        }
    }
}
