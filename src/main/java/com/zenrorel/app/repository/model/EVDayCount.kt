package com.zenrorel.app.repository.model

/*** 充电首页统计数据返回 */
data class EVDayCount(
    var todayChargeTotal: Int?,
    var yesterdayChargeRate: Double?,
    var lastMonthChargeRate: Double?,
    var todayIncomeTotal: Int?,
    var yesterdayIncomeRate: Double?,
    var lastMonthIncomeRate: Double?,
    var todayChargeTimes: Int?,
    var yesterdayChargeTimesRate: Double?,
    var lastMonthChargeTimesRate: Double?
)
