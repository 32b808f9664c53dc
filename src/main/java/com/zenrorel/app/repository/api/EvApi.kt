/*
 * Declares Retrofit suspend endpoints for a station's EV chargers: total and per-day counts, a
 * paged connector list and realtime charger status. Each call returns the shared Res wrapper, and
 * each path resolves against the Retrofit base URL.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.EVConnector
import com.zenrorel.app.repository.model.EVCount
import com.zenrorel.app.repository.model.EVDayCount

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.EVStatus

interface EvApi {

    @GET("v1/ems/evCharger/{stationId}/count")
    suspend fun getEvCounts(@Path("stationId") stationId: String) : Res<EVCount>

    @GET("v1/ems/evCharger/{stationId}/dayCount")
    suspend fun getEvDayCounts(@Path("stationId") stationId: String) : Res<EVDayCount>

    /**
     * Retrofit drops any null query parameter from the URL, so stationId, name, type and
     * orderByAsc are optional filters, while pageNum and pageSize are always sent.
     */
    @GET("v1/ems/evCharger/page")
    suspend fun getConnectorList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("stationId") stationId: String?,
        @Query("name") name: String?,
        @Query("type") type: String?,
        @Query("orderByAsc") orderByAsc :String?
    ) : Res<Records<EVConnector>>

    @GET("v1/ems/evCharger/{stationId}/realtimeStatus")
    suspend fun getEvRealtimeStatus(
        @Path("stationId") stationId: String,
        @Query("evChargeType") evChargeType: String?
    ) : Res<List<EVStatus>>
}
