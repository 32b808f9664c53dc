/*
 * Models a photovoltaic installation record and derives display text from its raw fields. Install
 * and consumption type codes are looked up in two dictionaries, activeTime and gridConnectionTime
 * are parsed as epoch-millisecond strings into yyyy-MM-dd dates, and installPower is scaled by its
 * unit.
 */
package com.zenrorel.app.repository.model

import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.utils.orElse

data class PowerPhotovoltaicResponse(
    //安装时间
    var activeTime: String?,
    //消纳类型
    var consumeType: String?,

    //并网时间
    var gridConnectionTime: String?,

    var id: String?,
    //装机容量
    var installPower: Int?,
    //装机容量单位
    var installPowerUnit: String?,
    //安装类型
    var installType: String?,

    var stationId: String?,
    var voltage: String?



) {

    fun installTypeText(): String {
        return Dicts.getDictText("pv_installation_type", installType ?: "")
    }
    fun consumeTypeText(): String {
        return Dicts.getDictText("pv_consumption_mode", consumeType ?: "")
    }

    fun activeTimeShort(): String {
        return try {
            // A null or non-numeric activeTime makes toLongOrNull give null, so the !! throws and
            // the catch branch supplies the text.
            TimeUtils.millis2String(activeTime?.toLongOrNull()!!, "yyyy-MM-dd")
        } catch (e: Exception) {
            activeTime.orElse { "-" }
        }
    }

    fun gridConnectionTimeShort(): String {
        return try {
            TimeUtils.millis2String(gridConnectionTime?.toLongOrNull()!!, "yyyy-MM-dd")
        } catch (e: Exception) {
            gridConnectionTime.orElse { "-" }
        }
    }

    val installPowerText: String? get() {
        // Power is divided by 1000 for kWp or 1000000 for MWp, with no decimals: 5000 with kWp
        // gives "5kWp"; any other unit, null included, gives "-".
        return when (installPowerUnit) {
            "kWp" -> NumberUtils.format(installPower.orElse { 0 } / 1000f, 0)+installPowerUnit
            "MWp" -> NumberUtils.format(installPower.orElse { 0 } / 1000000f, 0)+installPowerUnit
            else -> "-"
        }
    }


}
