/*
 * Wraps the charging endpoints of the injected EvApi in callback-style calls. Each method gives
 * runApi an Api block that sends the request, plus Success and Failure blocks that receive the
 * outcome. The first three methods pass on the payload or null, so a caller cannot tell a failure
 * from a null payload. The connector list is paged, and it also tells the attached view when the
 * last page has arrived.
 */
package com.zenrorel.app.repository.presenter

import android.util.Log
import com.zenrorel.app.repository.api.EvApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.model.EVConnector
import com.zenrorel.app.repository.model.EVCount
import com.zenrorel.app.repository.model.EVDayCount
import com.zenrorel.app.repository.params.EVConnectorParams
import com.zenrorel.app.utils.orElse
import top.garvovio.http.InjectApi
import unnamed.EVStatus

class EvPresenter : ApiService() {
    @InjectApi
    lateinit var api: EvApi
    fun getEvCounts(stationId: String, callback: (EVCount?) -> Unit) {
        runApi {
            Api {
                api.getEvCounts(stationId)
            }
            Success { data ->
                callback(data)
            }
            Failure {
                callback(null)
            }
        }
    }
    fun getEvDayCounts(stationId: String, callback: (EVDayCount?) -> Unit) {
        runApi {
            Api {
                api.getEvDayCounts(stationId)
            }
            Success { data ->
                callback(data)
            }
            Failure {
                callback(null)
            }
        }
    }
    fun getEvRealtimeStatus(stationId: String, evChargeType: String, callback: (List<EVStatus>?) -> Unit) {
        runApi {
            Api {
                api.getEvRealtimeStatus(stationId, evChargeType)
            }
            Success { data ->
                callback(data)
            }
            Failure {
                callback(null)
            }
        }
    }

    fun getConnectorLists(params: EVConnectorParams, callback: (List<EVConnector>?) -> Unit){
        runApi("获取中"){
            Api{
                api.getConnectorList(params.pageNum, params.pageSize, params.stationId, params.name, params.type, params.orderByAsc)
            }
            Success<Records<EVConnector>?>{
                callback(it?.content)
                // Signals no more data once the requested page reaches the reported page count,
                // for example pageNum 3 with totalPages 3. A missing count falls back to
                // Int.MAX_VALUE, so no signal is sent.
                if(params.pageNum >= it?.totalPages.orElse { Int.MAX_VALUE }){
                    view?.serviceNoData()
                }
            }
            // Failures are only logged and the callback is not invoked.
            Failure<Records<EVConnector>?> {
                Log.d("cccccc", "$failure")
            }
        }
    }
}
