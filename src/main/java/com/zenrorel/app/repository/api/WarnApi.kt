/*
 * Declares Retrofit endpoints for warnings: the station node list, a paged alarm list, one alarm's
 * detail, acknowledging an alarm, and the unread alarm count.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.repository.model.MessageCount
import com.zenrorel.app.repository.model.WarnInfo

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface WarnApi {

    /**
     * Same path and return type as OrderApi.getStationNode.
     */
    @GET("v1/core/node")
    suspend fun getStationNode(): Res<List<KV>>

    /**
     * This overload sends each map entry as a query parameter for the paged list. The String
     * overload below puts alarmId in the path and returns a single alarm.
     */
    @GET("v1/core/alarmInfo")
    suspend fun alarmInfo(@QueryMap map: Map<String, String>): Res<Records<WarnInfo>>

    @GET("v1/core/alarmInfo/{alarmId}")
    suspend fun alarmInfo(@Path("alarmId") alarmId: String): Res<WarnInfo>

    @PUT("v1/core/alarmInfo/{id}/ack")
    suspend fun alarmAck(@Path("id") id: String): Res<Any?>

    @GET("v1/core/message/unRead/count")
    suspend fun getAlarmCount(): Res<MessageCount>
}
