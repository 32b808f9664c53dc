/*
 * Exposes the injected OrderApi to callers through runApi callbacks: a paged, filtered order list
 * and the station node options.
 */
package com.zenrorel.app.repository.presenter

import android.util.Log
import com.zenrorel.app.repository.api.OrderApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.repository.model.Order
import com.zenrorel.app.repository.params.OrderQueryParams
import com.zenrorel.app.utils.orElse
import top.garvovio.http.InjectApi

class OrderPresenter : ApiService(){
    @InjectApi
    lateinit var api: OrderApi
    fun list(params: OrderQueryParams, callback: (List<Order>?) -> Unit){
        runApi("获取中"){
            Api{
                api.getOrderList(params.pageNum, params.pageSize, params.stationId, params.timeout, params.workOrderStatus, params.startDate, params.endDate, params.keyword)
            }
            Success<Records<Order>?>{
                callback(it?.content)
                // After the page contents are delivered, the view is told there is no more data
                // once pageNum is at or past totalPages. A null count becomes Int.MAX_VALUE, so no
                // signal is sent.
                if(params.pageNum >= it?.totalPages.orElse {Int.MAX_VALUE }){
                    view?.serviceNoData()
                }
            }
            // Failures are only logged, and callers of list get no callback.
            Failure<Records<Order>?>{
                Log.d("cccccc", "$failure")
            }
        }
    }
    fun getStationNode(callback: (List<KV>?) -> Unit){
        runApi{
            Api{
                api.getStationNode()
            }
            // There is no Failure block, so this callback runs only on success.
            Success<List<KV>?>{
                callback(it)
            }
        }
    }
}
