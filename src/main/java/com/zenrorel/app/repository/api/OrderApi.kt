/*
 * Declares Retrofit endpoints for the station node list and for paged, filtered work orders.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.repository.model.Order

import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApi {

    @GET("v1/core/node")
    suspend fun getStationNode(): Res<List<KV>>

    /**
     * This path starts with a slash, so Retrofit resolves it from the host root rather than below
     * the base URL's path. Null filters are left out of the query, and the Kotlin parameter name
     * is sent as keyword.
     */
    @GET("/api/v1/ems/workOrder/page")
    suspend fun getOrderList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("stationId") stationId: String?,
        @Query("timeout") timeout: Boolean?,
        @Query("workOrderStatus") workOrderStatus:String?,
        @Query("startDate") startDate: Long?,
        @Query("endDate") endDate: Long?,
        @Query("keyword") name :String?
    ): Res<Records<Order>>

}
