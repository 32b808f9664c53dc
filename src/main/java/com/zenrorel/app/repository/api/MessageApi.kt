/*
 * Declares Retrofit endpoints for push device binding, unread counts, marking messages read, alarm
 * and notice lists, notice detail and deletion, and the user's push status. Each is a suspend
 * function returning the Res wrapper, and the list calls page with pageNum and pageSize.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Records
import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.Message
import com.zenrorel.app.repository.model.MessageCount
import com.zenrorel.app.repository.model.WarnInfo
import com.zenrorel.app.repository.params.BindDeviceParams

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageApi {

    @POST("v1/iam/app/user/bindDevice")
    suspend fun bindDevice(@Body params: BindDeviceParams): Res<Boolean>

    /**
     * Same path and return type as WarnApi.getAlarmCount.
     */
    @GET("v1/core/message/unRead/count")
    suspend fun getAlarmCount(): Res<MessageCount>

    @GET("v1/core/message/unReadCount")
    suspend fun getMessageCount(@Query("messageType") messageType: String?): Res<Int>

    /**
     * readAll takes a read-only map while readMessage takes a MutableMap; both maps are sent as
     * the request body.
     */
    @PUT("v1/core/message/allRead")
    suspend fun readAll(
        @Body params: Map<String, String>
    ) : Res<Boolean>

    @PUT("v1/core/message/read")
    suspend fun readMessage(
        @Body params: MutableMap<String, String>
    ) : Res<Boolean>

    @GET("v1/core/message/alarm")
    suspend fun getWarnList(
        @Query("type") type: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Res<Records<WarnInfo>>

    /**
     * Reuses BindDeviceParams as its body, the same type that bindDevice sends.
     */
    @POST("v1/iam/app/message/status")
    suspend fun setMessageStatus(@Body params: BindDeviceParams): Res<Boolean>

    /**
     * Whether push messages are on for this user, read from the same path as setMessageStatus.
     */
    @GET("v1/iam/app/message/status")
    suspend fun getMessageStatus(): Res<Boolean>

    @GET("v1/core/message/notice")
    suspend fun getMessageNotifyList(
            @Query("type") type: String?,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ) : Res<Records<Message>>

    @GET("v1/core/message/notice/{notifyId}")
    suspend fun getMessageDetail(@Path("notifyId") notifyId: String): Res<Message>

    /**
     * The path placeholder is noticeId while the Kotlin parameter is notifyId; Retrofit matches by
     * the annotation value, so the id still fills the path.
     */
    @DELETE("v1/core/message/notice/{noticeId}")
    suspend fun deleteMessage(@Path("noticeId") notifyId: String): Res<Boolean>

    @GET("v1/core/message/unReadAnnouncement")
    suspend fun getUnReadAnnouncement(): Res<Message>
}
