package com.zenrorel.app.repository.model

import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.utils.orElse

data class PowerChargePile(
    //充电桩编号
    var serialNumber: String?,

    //功率/容量
    var capacity: Long?,

    //从字典取 power_station_status
    //运营状态
    var operatorStatus: String?,

    //从字典取 power_charge_type
    //充电桩类型
    var chargePileType: String?,

    //运营时间
    var operatorTime: Long?,

    var parkingSpaceNum: String?,

    var freeParkingTime: Long?,
    var freeParkingTimeUnit: String?,
    var price: Long?,
    var maxPrice: String?,
    var capacityUnit: String?

)
{
    /**
     * Both lookups pass an empty code when the field is null, instead of null.
     */
    fun operatorStatusText(): String?{
        return Dicts.getDictText("power_station_status", operatorStatus ?: "")
    }

    fun chargePileTypeText(): String? {
        return Dicts.getDictText("power_charge_type", chargePileType ?: "")
    }
    /**
     * operatorTime is read as epoch milliseconds and shown as a date only. A null one throws at
     * `!!` and shows "-".
     */
    fun operatorTimeFun(): String {
        return try {
            TimeUtils.millis2String(operatorTime!!, "yyyy-MM-dd")
        } catch (e: Exception) {
            operatorTime.orElse { "-" } as String
        }
    }

}
