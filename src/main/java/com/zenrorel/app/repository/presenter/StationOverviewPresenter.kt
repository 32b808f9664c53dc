/*
 * Wraps each StationOverviewApi request for a station id in runApi, pairing an Api block that
 * makes the call with a Success block that hands the result to the caller's callback. Every method
 * has this same shape and passes the same progress text. They differ only in endpoint and result
 * type. The api field is the only shared state, so it must be set before any method runs.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.StationOverviewApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.model.IncomeEnergyResponse
import com.zenrorel.app.repository.model.JAModelRank
import com.zenrorel.app.repository.model.JASocialModel
import com.zenrorel.app.repository.model.JAWeatherModel
import com.zenrorel.app.repository.model.ModelForecast
import com.zenrorel.app.repository.model.OverviewEnergyIncome
import com.zenrorel.app.repository.model.PVStatistics

import top.garvovio.http.InjectApi

class StationOverviewPresenter : ApiService() {
    /**
     * Because api is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    @InjectApi
    lateinit var api: StationOverviewApi

    fun stationEnergyIncome(id: String, callback: (OverviewEnergyIncome) -> Unit) {
        runApi("获取中...") {
            Api { api.getStationEnergyIncome(id) }
            // The callback runs only from this Success block, and no failure block is given here.
            Success { callback(it) }
        }
    }

    fun stationWeather(id: String, callback: (JAWeatherModel) -> Unit) {
        runApi("获取中...") {
            Api { api.getStationWeather(id) }
            Success { callback(it) }
        }
    }

    fun stationSocialInfo(id: String, callback: (JASocialModel) -> Unit) {
        runApi("获取中...") {
            Api { api.getStationSocialInfo(id) }
            Success { callback(it) }
        }
    }

    fun getPVIncomeEnergy(id: String, callback: (IncomeEnergyResponse) -> Unit) {
        runApi("获取中...") {
            Api { api.getStationPvEnergyIncome(id) }
            Success { callback(it) }
        }
    }

    /**
     * This fetches the efficiency ranking, while rankListFn fetches the energy ranking with the
     * same JAModelRank list type.
     */
    fun hourRankListFn(id: String, callback: (List<JAModelRank>) -> Unit) {
        runApi("获取中...") {
            Api { api.pvInverterEfficiencyRank(id) }
            Success { callback(it) }
        }
    }

    fun rankListFn(id: String, callback: (List<JAModelRank>) -> Unit) {
        runApi("获取中...") {
            Api { api.pvInverterEnergyRank(id) }
            Success { callback(it) }
        }
    }

    fun getPVStatistics(id: String, callback: (PVStatistics) -> Unit) {
        runApi("获取中...") {
            Api { api.overviewPVStatistics(id) }
            Success { callback(it) }
        }
    }

    /**
     * The forecast arrives as one ModelForecast object.
     */
    fun getWeatherForecast(id: String, callback: (ModelForecast) -> Unit){
        runApi("获取中...") {
            Api{api.weatherForecast(id)}
            Success { callback(it)}
        }
    }
}
