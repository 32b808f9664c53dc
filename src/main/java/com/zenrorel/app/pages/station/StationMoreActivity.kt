/*
 * Shows a read-only detail page for one station. launch puts the station id into the intent, and
 * initData asks the presenter for that station's detail. The callback then either shows a tip on
 * null or fills the bound layout field by field. Most missing values fall back to "-". The
 * charging-pile block is made visible only when the station has a pile, and the photovoltaic block
 * is shown or hidden depending on whether its response exists. Time zone labels come from an asset
 * list matched by value and chosen by the applied language.
 */
package com.zenrorel.app.pages.station

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityStationMoreinfoBinding
import com.zenrorel.app.model.KV
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.repository.presenter.StationPresenter
import com.zenrorel.app.utils.formatterValue2TargetTime
import com.zenrorel.app.utils.formatterValue2ValueUnit
import com.zenrorel.app.utils.JA_UNIT
import com.zenrorel.app.utils.orElse
import java.lang.ref.WeakReference
import top.garvovio.http.toMoney
import java.util.Locale

class StationMoreActivity : BaseActivity<ActivityStationMoreinfoBinding>() {
    /**
     * Created on first access, scoped to this activity through ViewModelProvider, and handed a
     * weak reference to the activity as its view.
     */
    private val mStationPresenter by lazy {
        ViewModelProvider(this).get(StationPresenter::class.java).also {
            it.setView(WeakReference(this))
        }
    }
    /**
     * Falls back to an empty string when the activity was started without the extra, and that
     * empty id is still passed to detail.
     */
    private val mId by lazy { intent.getStringExtra(TAG_ID) ?: "" }

    /**
     * Parsed from the asset only on the first call to getTimeZoneText that has a non-empty value.
     */
    private val timezones by lazy {
        GsonUtils.fromJson<List<KV>>(
            ResourceUtils.readAssets2String("timezone.txt"), object : TypeToken<List<KV>>() {}.type
        )
    }

    override fun createContentView(): ActivityStationMoreinfoBinding {
        return ActivityStationMoreinfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        // A null result shows a tip and leaves every field unset; a non-null station fills the
        // page.
        mStationPresenter.detail(mId) {
            if (it == null) {
                showTips("数据异常")
            } else {
                updateData(it)
            }
        }
    }

    /**
     * Returns "-" for a null or empty value, and null when the list is null or no entry has that
     * value. The English label is used only when the applied language equals Locale.ENGLISH, so a
     * locale with a country such as en_US gets label instead.
     */
    private fun getTimeZoneText(value: String?): String? {
        return if (TextUtils.isEmpty(value)) "-"
        else {
            timezones?.find { it.value == value }?.let {
                if (LanguageUtils.getAppliedLanguage() == Locale.ENGLISH) {
                    it.labelEn
                } else it.label
            }
        }
    }

    private fun updateData(station: Station) {
        binding?.apply {
            tvName.setText(station.name.orElse { "-" })
            tvShortName.setText(station.shortName.orElse { "-" })
            // A missing creation time becomes 0, so the page shows the epoch date rather than "-".
            tvCreateDate.setText(
                TimeUtils.millis2String(
                    (station.stationCreateTime.orElse { 0 }).toLong(), "yyyy-MM-dd"
                )
            )
            tvArea.setText(station.address.orElse { "-" })
            tvDetailAddress.setText(station.detailAddress.orElse { "-" })
            // Longitude and latitude are not defaulted, so a missing one prints as "null".
            tvLatlng.setText("${station.longitude},${station.latitude}")
            tvTimeZone.setText(getTimeZoneText(station.stationTimezone))
            // activeTime is a string; a null or non-numeric value parses to 0 and formats like the
            // creation date above.
            tvActiveTime.setText(
                TimeUtils.millis2String(
                    (station.activeTime?.toLongOrNull() ?: 0).toLong(), "yyyy-MM-dd"
                )
            )

            tvStationType.setText(station.stationTypeText.orElse { "-" })
            tvSystemArch.setText(station.systemArchText.orElse { "-" })
            tvStoreVoltage.setText(station.storeVoltage.orElse { "-" })
            tvTransformerPower.setText(station.transformerPowerText)
            tvStorePower.setText(station.capacityText)
            tvStoreActiveTime.setText(station.activeTimeShort())

            // This block only ever makes evLayer visible and does not hide it when the pile is
            // null.
            station.powerChargePile?.let { pile ->
                evLayer.isVisible = true
                evSerialNo.setText(pile.serialNumber.orElse { "-" })
                // A capacity of 7500 shows as 7.5 followed by capacityUnit; a missing one as "-".
                evCapacity.setText(
                    if (pile.capacity.orElse { 0 } == 0L) "-${pile.capacityUnit}"
                    else "${(pile.capacity!! / 1000.0).toMoney("#.###")}${pile.capacityUnit}"
                )
                evStatus.setText(pile.operatorStatusText())
                evTime.setText(pile.operatorTimeFun())
                evParkingNumber.setText(pile.parkingSpaceNum.orElse { "-" })
                // Price is in 1/10000 of a yuan, so 15000 shows as 1.5 and 5000 as 0.5.
                val price = pile.price.orElse { 0 }
                evFee.setText(
                    if (price != 0L) {
                        "${(price / 10000.0).toMoney("#.####")}${getString(R.string.cnyhour)}"
                    } else "-"
                )

                // A null or empty maxPrice shows "-"; otherwise the value is formatted with the
                // HAO unit at zero decimals.
                evMaxFee.setText(pile.maxPrice?.takeIf { it.isNotEmpty() }?.let {
                    formatterValue2ValueUnit(it, JA_UNIT.HAO, 0).run { "${value}${unit}" }
                } ?: "-")
                val freeParkingTime = pile.freeParkingTime.orElse { 0 }
                val timeUnit = pile.freeParkingTimeUnit
                // A missing or zero free time shows "-". Any unit other than exactly "hour",
                // including null, gets the minute label, while a null unit is passed to the
                // converter as "-".
                evFreeDuration.text = if (freeParkingTime == 0L) "-"
                else "${freeParkingTime.formatterValue2TargetTime(timeUnit.orElse { "-" })}${
                    if (timeUnit == "hour") getString(R.string.hour)
                    else getString(R.string.minute)
                }"

                evType.setText(pile.chargePileTypeText())
            }

            // Unlike the pile block, this one is explicitly hidden when the response is absent.
            if (station.powerPhotovoltaicResponse != null) {
                salarLayer.isVisible = true
                tvSalarPower.setText(station.powerPhotovoltaicResponse?.installPowerText)
                tvSalarInstallation.setText(station.powerPhotovoltaicResponse?.installTypeText())
                tvSalarVoltage.setText(station.powerPhotovoltaicResponse?.voltage.orElse { "-" })
                tvSalarRunTime.setText(station.powerPhotovoltaicResponse?.activeTimeShort())
                tvSalarConsumType.setText(station.powerPhotovoltaicResponse?.consumeTypeText())
                tvSalarConnectTime.setText(station.powerPhotovoltaicResponse?.gridConnectionTimeShort())
            } else {
                salarLayer.isVisible = false
            }

            tvOwner.setText(station.owner.orElse { "-" })
            tvOwnerContact.setText(station.ownerContact.orElse { "-" })
            tvOwnerPhone.setText(station.ownerPhone.orElse { "-" })
            tvEmail.setText(station.ownerMail.orElse { "-" })
            tvInstallationPerosn.setText(station.installationPerson.orElse { "-" })
            tvInstallationPhone.setText(station.installationPhone.orElse { "-" })
            tvOperator.setText(station.operator.orElse { "-" })
            // A department with a null name contributes an empty entry, so names A, null and B
            // show as "A,,B". A null list passes null to setText.
            tvStationDeptAuth.setText(station.departmentInfoList?.joinToString(",") { it.name ?: "" })
        }
    }

    companion object {
        private const val TAG_ID = "TAG_ID"

        /**
         * The id is the only extra this activity reads; it is stored under TAG_ID and read back by
         * mId.
         */
        fun launch(ctx: Context, id: String) {
            ctx.startActivity(
                Intent(
                    ctx, StationMoreActivity::class.java
                ).apply { putExtra(TAG_ID, id) })
        }
    }
}
