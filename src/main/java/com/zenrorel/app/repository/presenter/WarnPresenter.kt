/*
 * Presents the warning screens' network calls through the injected api. Each method wraps one api
 * call in runApi's Api block and hands the Success value to the caller's callback. The two list
 * methods write a search type into the given StationParams and build a query map from it. After
 * the callback, they tell the view there is no more data once the page number reaches the total
 * page count.
 */
package com.zenrorel.app.repository.presenter

import android.util.Log
import com.zenrorel.app.repository.api.WarnApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.model.KV
import com.zenrorel.app.repository.model.MessageCount
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.params.StationParams
import top.garvovio.http.InjectApi

class WarnPresenter : ApiService() {

    /**
     * The field is lateinit, so it must be injected before any method runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @InjectApi
    lateinit var api: WarnApi


    /**
     * 获取告警实时页数据
     */
    fun getWarningList(params: StationParams, callback: (Records<WarnInfo>?) -> Unit) {
        Log.d("告警历史", params.toString())
        // This writes into the caller's params object, so the same object reused later still
        // carries "alarming" until something overwrites it.
        params.alarmInfoSearchType = "alarming"
        runApi("获取中") {
            Api {
                val maps = HashMap<String, String>().apply {
                    // Only non-null, non-empty strings are added, so an empty field and a null
                    // field both leave the key out of the query.
                    params.stationIdSet?.takeIf { it.isNotEmpty() }?.let { this["stationIdSet"] = it }
                    params.type?.takeIf { it.isNotEmpty() }?.let { this["type"] = it }
                    params.alarmInfoSearchType?.takeIf { it.isNotEmpty() }?.let { this["alarmInfoSearchType"] = it }
                    // pageNum and pageSize are always sent, unlike the optional filters.
                    put("pageNum", "${params.pageNum}")
                    put("pageSize", "${params.pageSize}")
                    params.content?.takeIf { it.isNotEmpty() }?.let { this["content"] = it }
                    params.level?.takeIf { it.isNotEmpty() }?.let { put("level", "${it}") }
                    params.status?.takeIf { it.isNotEmpty() }?.let { this["status"] = it }
                    // Dates are only null-checked and then stringified, so they are sent whenever
                    // they are set.
                    params.startDate?.let { put("startDate", "${it}") }
                    params.endDate?.let { put("endDate", "${it}") }
                }
                api.alarmInfo(maps)
            }

            Success {
                // The callback runs before the page check. For example, pageNum 3 with totalPages
                // 3 fires serviceNoData. A null result counts as 0 total pages, so any pageNum of
                // 0 or more fires it.
                callback(it)
                // 页码已达到总页数时，通知视图没有更多数据
                if (params.pageNum >= (it?.totalPages ?: 0)) {
                    view?.serviceNoData()
                }
            }
        }
    }

    /**
     * 确认告警
     */
    fun alarmAck(id: String, callback: (Any?) -> Unit) {
        runApi {
            Api {
                api.alarmAck(id)
            }
            Success {
                callback(it)
            }
        }
    }

    /**
     * 获取报警详情
     */
    fun getWarnDetail(id: String, callback: (WarnInfo?) -> Unit) {
        runApi {
            Api {
                api.alarmInfo(id)
            }
            Success {
                callback(it)
            }
        }
    }

    /**
     * 获取电站节点
     */
    fun getStationNode(callback: (List<KV>?) -> Unit) {
        runApi {
            Api {
                api.getStationNode()
            }
            Success {
                callback(it)
            }
        }
    }

    /**
     * 获取报警数量
     */
    fun getAlarmingCount(callback: (MessageCount?) -> Unit) {
            runApi {
                Api {
                    api.getAlarmCount()
                }
                Success {
                    callback(it)
                }
            }
    }

    fun getWarnHistoryList(params: StationParams, callback: (List<WarnInfo>?) -> Unit) {
        // This is the history variant. It mirrors getWarningList but uses the "alarmHistory"
        // search type and also sends leftRange and rightRange when they are non-null.
        params.alarmInfoSearchType = "alarmHistory"
        runApi("获取中") {
            Api {
                val maps = HashMap<String, String>().apply {
                    params.stationIdSet?.takeIf { it.isNotEmpty() }?.let { this["stationIdSet"] = it }
                    params.type?.takeIf { it.isNotEmpty() }?.let { this["type"] = it }
                    params.alarmInfoSearchType?.takeIf { it.isNotEmpty() }?.let { this["alarmInfoSearchType"] = it }
                    put("pageNum", "${params.pageNum}")
                    put("pageSize", "${params.pageSize}")
                    params.level?.takeIf { it.isNotEmpty() }?.let { put("level", "${it}") }
                    params.content?.takeIf { it.isNotEmpty() }?.let { this["content"] = it }
                    params.status?.takeIf { it.isNotEmpty() }?.let { this["status"] = it }
                    params.startDate?.let { put("startDate", "${it}") }
                    params.endDate?.let { put("endDate", "${it}") }
                    params.leftRange?.let { put("leftRange", "${it}") }
                    params.rightRange?.let { put("rightRange", "${it}") }
                }
                api.alarmInfo(maps)
            }

            Success {
                // Only the content list reaches the caller, and it is null when the result itself
                // is null; totalPages is still read from the full result.
                callback(it?.content)
                // 页码已达到总页数时，通知视图没有更多数据
                if (params.pageNum >= (it?.totalPages ?: 0)) {
                    view?.serviceNoData()
                }
            }
        }
    }
}
