/*
 * Declares Retrofit endpoints for a simple station list, a paged and filtered station list, and
 * one station's detail by id.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.repository.model.Station

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StationApi {

    @GET("v1/iot/product/all/simple")
    suspend fun getSimpleStationList(): Res<List<KV>>

    /**
     * Null name, productionStatus and communicationStatusValue are dropped from the query string,
     * so a call with only page values requests the page without those filters.
     */
    @GET("v1/ems/station")
    suspend fun getStationList(
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("name") name: String?,
            @Query("productionStatus") productionStatus: String?,
            @Query("communicationStatusValue") communicationStatusValue: String?): Res<Records<Station>>

    @GET("v1/ems/station/{id}")
    suspend fun getStationDetail(@Path("id") id: String): Res<Station>
}
