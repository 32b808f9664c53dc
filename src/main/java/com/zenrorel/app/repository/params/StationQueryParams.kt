/*
 * Paged station filter defaulting to page 1 with 20 rows; name and both status strings start
 * empty.
 */
package com.zenrorel.app.repository.params

class StationQueryParams(
    var pageNum:Int = 1,
    var pageSize:Int = 20,
    var name:String = "",
    var productionStatus:String="",
    var trafficStatus: String="",
)
