package com.zenrorel.app.repository.model

// Up:上升/下降标志, LastRate: 环比率, SamePeriod: 同期
data class ModelDayMonthCount(
    var dayData: String?,
    var dayLastUp: Boolean?,
    var dayLastRate: String?,
    var daySamePeriodUp: Boolean?,
    var daySamePeriodRate: String?,
    var dayDataList: Array<CountDto>?,
    var monthData: String?,
    var monthLastUp: Boolean?,
    var monthLastRate: String?,
    var monthSamePeriodUp: Boolean?,
    var monthSamePeriodRate: String?,
    var monthDataList: Array<CountDto>?
)
