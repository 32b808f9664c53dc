package com.zenrorel.app.repository.params

/**
 * Alarm list query. Paging starts at page 1 with 20 rows; null or empty filters are left out of
 * the request. leastTime keeps the chosen duration item ("12,24"), split into leftRange and
 * rightRange (hours) for history queries.
 */
data class StationParams(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var stationIdSet: String? = null,
    var type: String? = null,
    var level: String? = null,
    var status: String? = null,
    var content: String? = null,
    var alarmInfoSearchType: String? = null,
    var startDate: Long? = null,
    var endDate: Long? = null,
    var leastTime: String? = null,
    var leftRange: Int? = null,
    var rightRange: Int? = null,
)
