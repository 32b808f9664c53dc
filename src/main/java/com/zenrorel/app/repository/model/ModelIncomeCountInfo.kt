package com.zenrorel.app.repository.model

/**
 * 收益统计
 */
data class ModelIncomeCountInfo(
    var incomeInfo: ModelDayMonthCount?,               //日/月收益统计

    var storeAccumulatedIncome: String?,           // 储能累收益
    var lastStoreUp: Boolean?,                     // 较上期对比   标签   false--降低
    var storeLastRate: String?,                    // 较上期对比   标准
    var samePeriodStoreUp: Boolean?,               // 较去年同期对比   标签   false--降低
    var storeSamePeriodRate: String?,              // 较去年同期对比   标准
    var pvAccumulatedIncome: String?,              //光伏累收益
    var pvLastUp: Boolean?,                        // 较上期对比   标签
    var pvLastRate: String?,                       // 较上期对比   标准
    var pvSamePeriodUp: Boolean?,                  // 较去年同期对比   标签
    var pvSamePeriodRate: String?,                 // 较去年同期对比   标准

)
