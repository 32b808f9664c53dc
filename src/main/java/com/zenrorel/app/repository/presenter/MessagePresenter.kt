/*
 * Wraps endpoints of MessageApi for alarms, notices, announcements and push settings in runApi
 * blocks. Each block declares an Api call and a Success handler that passes the parsed result to
 * the caller's callback. Paged lists send a fixed category string with page number and size; after
 * the callback they compare the page number with the total page count to tell the view when no
 * data remains. Device binding and push-status calls build BindDeviceParams from device and app
 * info, and the two push-status calls also report false on failure.
 */
package com.zenrorel.app.repository.presenter

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NotificationUtils
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.repository.api.MessageApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.model.Message
import com.zenrorel.app.repository.model.MessageCount
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.params.BindDeviceParams
import com.zenrorel.app.utils.orElse
import top.garvovio.http.InjectApi
import java.util.HashMap
import java.util.Locale

class MessagePresenter : ApiService() {

    @InjectApi
    lateinit var api: MessageApi

    fun getWarnList(pageNo: Int, pageSize: Int, callback: (Records<WarnInfo>?) -> Unit) {
        runApi("获取中") dsl@{
            Api { api.getWarnList("ALARM", pageNo, pageSize) }
            Success {
                callback(it)
                // Runs after the callback. With pageNo 3 and totalPages 3 the view gets
                // serviceNoData. A null result or null totalPages compares against 0, so any page
                // of 0 or more triggers it.
                if (pageNo >= orElse(it?.totalPages) { 0 }) {
                    view?.serviceNoData()
                }
            }
        }
    }

    fun getMessageList(pageNo: Int, pageSize: Int, callback: (Records<Message>?) -> Unit) {
        runApi("获取中") dsl@{
            Api { api.getMessageNotifyList("NOTICE", pageNo, pageSize) }
            Success {
                callback(it)
                // Same end-of-list check as getWarnList, so the caller receives the page before
                // the view is told no data remains.
                if (pageNo >= orElse(it?.totalPages) { 0 }) {
                    view?.serviceNoData()
                }
            }
        }
    }

    fun getNotificationList(
        pageNo: Int,
        pageSize: Int,
        callback: (Records<Message>?) -> Unit,
    ) {
        runApi("获取中") dsl@{
            Api { api.getMessageNotifyList("ANNOUNCEMENT", pageNo, pageSize) }
            Success {
                callback(it)
                // Same check as the other lists; announcements share the notify endpoint and
                // differ only in the category string.
                if (pageNo >= orElse(it?.totalPages) { 0 }) {
                    view?.serviceNoData()
                }
            }
        }
    }

    fun getMessageDetail(id: String, type: String, callback: (Message?) -> Unit) {
        runApi("获取中") dsl@{
            // The result, which may be null, goes straight to the callback.
            Api { api.getMessageDetail(id) }
            Success {
                callback(it)
            }
        }
    }


    /**
     * Reports only unReadTotalNum from the alarm-count endpoint, mapping a null response or field
     * to 0. getAlarmingCount calls the same endpoint but passes the whole MessageCount.
     */
    fun getMessageCount(callback: (Int) -> Unit) {
            runApi {
                Api { api.getAlarmCount() }
                Success {
                    callback(orElse(it?.unReadTotalNum) { 0 })
                }
            }
    }

    fun readAll(callback: (Boolean?) -> Unit) {
        runApi dsl@{
            Api {
                // Marks read only the NOTICE type, sent as a one-entry map under the key type.
                api.readAll(HashMap<String, String>().apply { put("type", "NOTICE") })
            }
            Success { callback(it) }
        }
    }

    fun readMessage(id: String, type: String, callback: (Boolean?) -> Unit) {
        runApi dsl@{
            Api {
                // The body map carries both the caller's type and the message id under messageId.
                api.readMessage(HashMap<String, String>().apply {
                    put("type", type)
                    put("messageId", id)
                })
            }
            Success {
                callback(it)
            }
        }
    }

    fun deleteMessage(id: String, callback: (Boolean?) -> Unit) {
        runApi dsl@{
            Api {
                api.deleteMessage(id)
            }
            Success {
                callback(it)
            }
        }
    }

    fun bindDevice(deviceId: String, callback: (Boolean?) -> Unit) {
        // The language field gets the language code, such as "en", not a region. A null model
        // leaves the device name ending in "-".
        val profile = BindDeviceParams(
            appKey = AppConst.pushAppKey,
            appVersion = AppUtils.getAppVersionName(),
            deviceId = deviceId,
            deviceModel = "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel() ?: ""}",
            deviceType = "android",
            notifyBarStatus = NotificationUtils.areNotificationsEnabled(),
            pushStatus = true,
            sdkVersion = "3.9.1",
            language = Locale.getDefault().language
        )
        runApi dsl@{
            // The language field holds only the language code, not the region.
            Api { api.bindDevice(profile) }
            Success { callback(it) }
        }
    }

    fun getPushStatus(callback: (Boolean?) -> Unit) {
        runApi dsl@{
            Api { api.getMessageStatus() }
            Success { callback(it) }
            // A failed call yields false, so the callback cannot tell a failure from a disabled
            // status.
            Failure { callback(false) }
        }
    }

    fun setPushStatus(
        deviceId: String, openStatus: Boolean,
        callback: (Boolean?) -> Unit,
    ) {
        // Sends only device identity and openStatus, without appKey, notifyBarStatus or
        // language.
        val profile = BindDeviceParams(
            appVersion = AppUtils.getAppVersionName(),
            deviceId = deviceId,
            deviceModel = "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel() ?: ""}",
            deviceType = "android",
            openStatus = openStatus
        )
        runApi dsl@{
            Api { api.setMessageStatus(profile) }
            Success { callback(it) }
            // As in getPushStatus, a failure reports false rather than null.
            Failure { callback(false) }
        }
    }

    fun getUnreadAnnouncement(callback: (Message?) -> Unit) {
        runApi dsl@{
            Api { api.getUnReadAnnouncement() }
            Success { callback(it) }
        }
    }

    fun getAlarmingCount(callback: (MessageCount?) -> Unit) {
            runApi {
                Api { api.getAlarmCount() }
                Success { callback(it) }
            }
    }
}
