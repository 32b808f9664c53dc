/*
 * Holds one alarm record as a plain value type, where any property may be null and every property
 * can be reassigned after construction.
 */
package com.zenrorel.app.repository.model

/**
 * As a data class, equals, hashCode, toString and copy use all 24 properties, so reassigning any
 * of them changes the hash of an instance already stored as a map key or in a set. hasAck is a
 * nullable Boolean, so null is a third state distinct from false.
 */
data class Warn (var ackBy: String?,
                 var ackById: String?,
                 var alarmStatus: String?,
                 var alarmType: String?,
                 var alarmValue: String?,
                 var categoryProductId: String?,
                 var content: String?,
                 var deviceId: String?,
                 var deviceName: String?,
                 var endDate: String?,
                 var hasAck: Boolean?,
                 var id: String?,
                 var level: String?,
                 var metricId: String?,
                 var metricInfo: String?,
                 var metricName: String?,
                 var nodeId: String?,
                 var nodeName: String?,
                 var productId: String?,
                 var rootNodeId: String?,
                 var startDate: String?,
                 var stationName: String?,
                 var subType: String?,
                 var type: String?
)
