/*
 * Declares Retrofit endpoints for a station overview: PV statistics, PV and total energy income,
 * current weather and forecast, social info, and inverter rankings by energy and by efficiency.
 * Each takes the station id as its path segment and returns a Res wrapper.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.IncomeEnergyResponse
import com.zenrorel.app.repository.model.JAModelRank
import com.zenrorel.app.repository.model.JASocialModel
import com.zenrorel.app.repository.model.JAWeatherModel
import com.zenrorel.app.repository.model.ModelForecast
import com.zenrorel.app.repository.model.OverviewEnergyIncome
import com.zenrorel.app.repository.model.PVStatistics

import retrofit2.http.GET
import retrofit2.http.Path

interface StationOverviewApi {

    @GET("v1/ems/overview/{id}/pvStatistics")
    suspend fun overviewPVStatistics(@Path("id") id: String): Res<PVStatistics>

    @GET("v1/ems/overview/{id}/pvIncomeEnergy")
    suspend fun getStationPvEnergyIncome(@Path("id") id: String): Res<IncomeEnergyResponse>

    @GET("v1/ems/overview/{id}/energyIncome")
    suspend fun getStationEnergyIncome(@Path("id") id: String): Res<OverviewEnergyIncome>

    /**
     * The weather calls use the v1/core prefix instead of v1/ems, yet take the same station id as
     * the overview calls.
     */
    @GET("v1/core/weather/{id}")
    suspend fun getStationWeather(@Path("id") id: String): Res<JAWeatherModel>

    @GET("v1/ems/overview/{id}/socialInfo")
    suspend fun getStationSocialInfo(@Path("id") id: String): Res<JASocialModel>

    @GET("v1/core/weather/{id}/forecast")
    suspend fun weatherForecast(@Path("id") id: String): Res<ModelForecast>

    /**
     * Both ranking calls return a list of JAModelRank, so one list type serves the energy and the
     * efficiency rankings.
     */
    @GET("v1/ems/overview/{id}/pvInverterEnergyRank")
    suspend fun pvInverterEnergyRank(@Path("id") id: String) : Res<List<JAModelRank>>

    @GET("v1/ems/overview/{id}/pvInverterEfficiencyRank")
    suspend fun pvInverterEfficiencyRank(@Path("id") id: String): Res<List<JAModelRank>>
}
