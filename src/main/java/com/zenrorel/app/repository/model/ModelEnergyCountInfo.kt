package com.zenrorel.app.repository.model

/**
 * 发电量统计
 */
data class ModelEnergyCountInfo(
    var energyInfo: ModelDayMonthCount?,        //日/月发电量统计

    var accumulatedEnergy: String?,                // 累计发电量
    var accumulatedEnergyLastUp: String?,          // 较上期对比   标签
    var accumulatedEnergyLastRate: String?,        // 较上期对比   标准
    var accumulatedEnergySamePeriodUp: Boolean?,   // 较去年同期对比   标签   false--降低
    var accumulatedEnergySamePeriodRate: String?,  // 较去年同期对比   标准

    var pvAccumulated: String?,             //光伏累计发电量
    var pvDataList:Array<CountDto>?  //光伏电站

)
