/*
 * Defaults give page 1, size 20, and orderByAsc id; only name is nullable.
 */
package com.zenrorel.app.repository.params

class EVConnectorParams(var pageNum: Int = 1, var pageSize: Int = 20, var stationId: String = "" ,var name: String? = "",
    var type: String = "DC_CHARGING_PILE", var orderByAsc: String = "id") {
}
