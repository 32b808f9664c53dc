/*
 * Paged order filter defaulting to page 1 with 20 rows; timeout and both dates start null, and the
 * status, station and keyword strings start empty.
 */
package com.zenrorel.app.repository.params

class OrderQueryParams(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
    var stationId: String = "",
    var timeout: Boolean? = null,
    var workOrderStatus: String = "",
    var startDate: Long? = null,
    var endDate: Long? =null,
    var keyword: String = "",
)
