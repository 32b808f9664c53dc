/*
 * Holds one power station's record and turns its raw fields into display text. Each derived value
 * is recomputed on every read from the current mutable fields, so changing a field changes the
 * next text produced. Transformer and storage numbers are scaled according to their unit string
 * before formatting. Coded fields such as status, communication state, architecture and station
 * type become labels through Dicts lookups under fixed dictionary names. Status and communication
 * state also choose a background drawable and an enabled flag.
 */
package com.zenrorel.app.repository.model

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.R
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.utils.formatterValue2TargetValue
import com.zenrorel.app.utils.orElse
import java.text.DecimalFormat

// 电站信息
data class Station(

    var activeStatus: String?, // 活跃状态
    var activeTime: String?, // 电站活跃时间
    var areaType: String?, // 区域类型
    var cityCode: String?, // 城市编码
    var cityName: String?, // 城市名称
    var coolingType: String?, // 冷却方式
    var countryCode: String?,
    var countryName: String?,
    var countyCode: String?,
    var countyName: String?,
    var detailAddress: String?,
    var id: String?,
    var imageUrl: String?, // 电站图片
    var installationPerson: String?, // 安装
    var installationPhone: String?, // 安装电话
    var latitude: String?, // 纬度
    var longitude: String?, // 经度
    var name: String?, // 电站名称
    var operator: String?, // 运维商
    var owner: String?, // 负责人
    var ownerContact: String?, // 负责人联系方式
    var ownerMail: String?, // 负责人邮件
    var ownerPhone: String?, // 负责人电话
    var powerChargePile: PowerChargePile?,// 充电桩参数
    var powerPhotovoltaicResponse: PowerPhotovoltaicResponse?, // 光伏站参数
    var departmentInfoList: List<DepartmentInfo> = mutableListOf(),
    var provinceCode: String?, // 省份编码
    var provinceName: String?, // 省份名称
    var safeRunStartTime: String?,
    var shortName: String?, // 电站名称
    var shutdownTime: String?, // 关停时间
    var stationCreateTime: Long?, // 电站创建时间
    var stationTimezone: String?, // 时区
    var stationType: String?, // 电站类型
    var status: Int?, // 电站状态
    var storeActiveTime: String?, // 储能有效时间
    var storeCapacity: Int?, // 储能容量
    var storePower: Int?, // 储能功率
    var storeUnit: String?, // 储能单位
    var storeVoltage: String?, // 储能电压
    var systemArchitecture: String?, // 系统架构
    var transformerPower: Int?, //  变压器功率
    var transformerPowerUnit: String?, // 变压器功率单位
    var communicationStatusName: String, // 连接状态
    var communicationStatusValue: String, // 连接状态
) {

    // True only for the exact type code "independentEnergyStorage"; null or any other code gives
    // false.
    val isOnlyBess: Boolean get() = stationType == "independentEnergyStorage" // 只有储能电站

    // 获取地址
    val address: String get() {
        // Stations with areaType "global" show only the country; all others join province, city
        // and county names with no separator.
        if (areaType == "global") {
            return "$countryName"
        }
        return "$provinceName$cityName$countyName"
    }

// -------------------- 获取变压器容量 --------------------

    val transformerPowerText: String
        get() = when (transformerPowerUnit) {
            "MVA" ->
                NumberUtils.format(transformerPower.orElse { 0 }.toFloat() / 1000000F, 0) + transformerPowerUnit
            "kVA" ->
                NumberUtils.format(transformerPower.orElse { 0 }.toFloat() / 1000F, 0) + transformerPowerUnit
            "VA" -> transformerPower.toString() + transformerPowerUnit
            else -> transformerPower.toString() + transformerPowerUnit
        }

// -------------------- 获取公告装机容量 --------------------

    val installPowerText: String
        get() {
            // The conversion runs only when an install power unit is set; otherwise power stays
            // null.
            val power = powerPhotovoltaicResponse?.installPowerUnit?.let {
                powerPhotovoltaicResponse?.installPower.formatterValue2TargetValue(
                    it
                )
            }
            // The unit string is appended directly after the converted number.
            return power.toString() + powerPhotovoltaicResponse?.installPowerUnit
        }

// -------------------- 获取储能容量 --------------------

    // "MW/MWh" ,"kW/kWh"
    val capacityText: String
        get() {
            // "#.###" keeps at most three decimals and drops trailing zeros, so 2.500 prints as
            // 2.5.
            val df = DecimalFormat("#.###")
            // Only the exact unit "MW/MWh" takes this branch; null or any other unit falls through
            // to the kW/kWh format.
            return if (storeUnit == "MW/MWh") {
                // Power is divided by 1,000,000 but capacity by 1,000, with orElse supplying 0 for
                // a missing value; storePower 2,500,000 and storeCapacity 5,000 give "2.5MW/5MWh".
                val power = NumberUtils.format(storePower.orElse { 0 }.toFloat() / 1000000F, 3)
                val kw = NumberUtils.format(storeCapacity.orElse { 0 }.toFloat() / 1000F, 3)
                "${df.format(power!!.toDouble())}MW/${df.format(kw!!.toDouble())}MWh"
            } else { // 未设置返回 kW/kwh
                // Here power is divided by 1,000 while capacity stays unscaled; storePower 7,500
                // and storeCapacity 200 give "7.5kW/200kWh".
                val power = NumberUtils.format(storePower.orElse { 0 }.toFloat() / 1000F, 3)
                val kw = storeCapacity.orElse { 0 }
                "${df.format(power!!.toDouble())}kW/${df.format(kw.toDouble())}kWh"
            }
        }

// -------------------------------- 获取活跃时间 --------------------------------

    fun activeTimeShort(): String {
        return try {
            // A missing or non-numeric value yields null, so the following !! throws and control
            // passes to the catch.
            val timeMillis = storeActiveTime?.toLongOrNull()
            // The value is read as epoch milliseconds and reduced to a year-month-day string.
            TimeUtils.millis2String(timeMillis!!, "yyyy-MM-dd")
        } catch (e: Exception) {
            // Any failure returns the raw stored text, or an empty string when it is null.
            storeActiveTime ?: ""
        }
    }

// -------------------------------- 电站状态 --------------------------------

    fun getStatusText(): String {
        // Looks up the label for activeStatus in the station-status dictionary; a null status is
        // passed as an empty key.
        return Dicts.getDictText("power_station_status",  activeStatus  ?:"")
    }

    fun getStatusBgRes(): Drawable {
        // An unknown or null status reuses the under-construction background.
        val bgRes = when (activeStatus) {
            "underConstruction" -> R.drawable.cb_station_status_underconstructor
            "online" -> R.drawable.cb_station_status_online
            "offline" -> R.drawable.cb_station_status_offline
            else -> R.drawable.cb_station_status_underconstructor
        }
        return ResourceUtils.getDrawable(bgRes)
    }

    // -------------------------------- 通信状态 --------------------------------

    fun getStatusConnectText(): String {
        // The communication value is non-null, so unlike the other lookups it is passed without a
        // fallback.
        return Dicts.getDictText("power_communication_status",  communicationStatusValue )
    }

    fun getStatusConnectEnabled(): Boolean {
        // Only the exact value "normal" counts as connected.
        return communicationStatusValue == "normal"
    }

    // -------------------------------- 系统架构 --------------------------------

    val systemArchText: String get() {
        // Uses the same lookup pattern, keyed by the architecture code with null mapped to an
        // empty key.
        return Dicts.getDictText("power_system_architecture",  systemArchitecture ?:"")
    }

    // -------------------------------- 电站类型 --------------------------------

    val stationTypeText: String get() {
        // The label comes from the station-type dictionary; isOnlyBess tests the same raw code.
        return Dicts.getDictText("power_station_type",  stationType ?:"")
    }
}
