package com.zenrorel.app.repository.model

/**
 * deviceList defaults to a new empty list for each instance, so it is never null.
 */
data class EVConnector(
    /**
     * 充电场所id
     */
    var id: String?,
    /**
     * 充电枪名称
     */
    var name: String?,
    /**
     * 设备最大充电功率
     */
    var maxChargePower: Int?,
    /**
     * 设备充电类型 1：交流慢充 2 直流快速充 3 其他
     */
    var type: String?,
    var deviceList: MutableList<DeviceListInfo> = ArrayList(),
)
