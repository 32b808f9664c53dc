/*
 * Loads station data through the injected StationApi and passes results to caller callbacks,
 * running each request through ApiService's runApi with a loading message. list sends the paging
 * and filter fields from the query params, hands over the page content, and tells the view there
 * is no more data once the requested page reaches the total page count.
 */
package com.zenrorel.app.repository.presenter

import com.zenrorel.app.repository.api.StationApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.model.Station
import com.zenrorel.app.repository.params.StationQueryParams
import com.zenrorel.app.utils.orElse
import top.garvovio.http.InjectApi

/**
 * 站点
 */
class StationPresenter : ApiService() {
    @InjectApi
    lateinit var api: StationApi

    fun list(params: StationQueryParams, callback: (List<Station>?) -> Unit) {
        runApi("获取中") {
            api {
                getStationList(
                    params.pageNum,
                    params.pageSize,
                    params.name,
                    params.productionStatus,
                    params.trafficStatus,
                )
            }
            success {
                callback(it?.content)
                // If totalPages is missing it becomes Int.MAX_VALUE, so the view is not told there
                // is no more data; with pageNum 3 and totalPages 3 it is.
                val totalPages = it?.totalPages.orElse { Int.MAX_VALUE }
                if (params.pageNum >= totalPages) {
                    view?.serviceNoData()
                }
            }
        }
    }

    fun detail(id: String, callback: (Station) -> Unit) {
        runApi("获取中...") {
            api { getStationDetail(id) }
            success { callback(it) }
        }
    }

}
