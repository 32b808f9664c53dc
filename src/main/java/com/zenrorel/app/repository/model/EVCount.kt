package com.zenrorel.app.repository.model

/**
 * 充电设备统计数据
 */
data class EVCount(
    /**
     * 快充总数
     */
    var dcFastChargeNum: Int?,
    /**
     * 快充使用数
     */
    var dcFastEvChargeNum: Int?,
    /**慢充总数 */
    var acSlowChargeNum: Int?,
    /**慢充使用数 */
    var acSlowEvChargeNum: Int?,
    /**平台图片 */
    var evChargePicture: String?
)
