/*
 * Declares Retrofit endpoints for the account: password and SMS login, captcha image and display
 * flag, SMS and email codes, logout, and profile and password changes. It also covers dictionary
 * lookup, update check, feedback, file upload, country info, account deletion and navigation
 * permissions. All are suspend functions returning the Res wrapper except getCaptchaImageCode,
 * which returns a Call.
 */
package com.zenrorel.app.repository.api

import com.zenrorel.app.repository.base.Res
import com.zenrorel.app.repository.model.CountryListInfo
import com.zenrorel.app.repository.model.DictBean
import com.zenrorel.app.repository.model.FileUpload
import com.zenrorel.app.repository.model.LoginResp
import com.zenrorel.app.repository.model.NavItemPermission
import com.zenrorel.app.repository.model.UserInfo
import com.zenrorel.app.repository.model.VersionResp
import com.zenrorel.app.repository.params.AccountLoginParams
import com.zenrorel.app.repository.params.EditPasswordParams
import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.params.FeedbackParams
import com.zenrorel.app.repository.params.ForgetPwdParams
import com.zenrorel.app.repository.params.LogoutParams
import com.zenrorel.app.repository.params.QueryDictParam
import com.zenrorel.app.repository.params.SmsCodeParams

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface UserApi {

    /**
     * Only this call and accountLogin carry the x-auth: true header, so any handling keyed on that
     * header applies to these two requests.
     */
    @Headers("x-auth: true")
    @POST("v1/iam/forget/password")
    suspend fun forgetPassword(@Body params: ForgetPwdParams) : Res<Boolean>

    @Headers("x-auth: true")
    @POST("v1/iam/login")
    suspend fun accountLogin(@Body params: AccountLoginParams): Res<LoginResp>

    /**
     * phoneLogin, sendSmsCode and updatePhone all send the same SmsCodeParams body type.
     */
    @POST("v1/iam/sms/login")
    suspend fun phoneLogin(@Body params: SmsCodeParams) : Res<LoginResp>

    @GET("v1/iam/captcha/imageCode")
    @Streaming
    fun getCaptchaImageCode() : Call<ResponseBody>

    /** 发送短信验证码 */
    @POST("v1/iam/send/smsCode")
    suspend fun sendSmsCode(@Body params: SmsCodeParams): Res<Boolean>

    /** 发送邮箱验证码 */
    @POST("v1/iam/send/emailCode")
    suspend fun sendEmailCode(@Body params: EmailCodeParams): Res<Boolean>

    /** 退出登录 */
    @POST("v1/iam/logout")
    suspend fun logout(@Body params: LogoutParams): Res<Boolean>

    /** 是否需要显示图片验证码 */
    @GET("v1/iam/captcha/display")
    suspend fun isCaptchaDisplay() : Res<Boolean>

    /** 查询字典 */
    @POST("v1/core/dictionary/info/batch")
    suspend fun getDictBatch(@Body params: QueryDictParam): Res<Map<String, DictBean>?>

    /** 获取用户信息 */
    @GET("v1/iam/user/info")
    suspend fun getUserInfo(): Res<UserInfo?>

    /** 修改密码 */
    @PUT("v1/iam/user/password")
    suspend fun editPassword(@Body params: EditPasswordParams): Res<Boolean>

    /** 修改手机号 */
    @PUT("v1/iam/user/smsCode/phone")
    suspend fun updatePhone(@Body params: SmsCodeParams) : Res<Boolean>

    /** 修改邮箱 */
    @PUT("v1/iam/user/emailCode/email")
    suspend fun updateEmail(@Body params: EmailCodeParams) : Res<Boolean>

    /**
     * updateInfo and updateAvatar take a prebuilt RequestBody, so the caller sets its content and
     * media type.
     */
    @PUT("v1/iam/user/info")
    suspend fun updateInfo(@Body body: RequestBody) : Res<Boolean>

    @POST("v1/iam/qrCode/authorization")
    suspend fun authorization(@Body params: Map<String, String>) : Res<Boolean>

    @GET("v1/iam/app/version/check-update")
    suspend fun checkUpdate(@Query("currentVersion") version: String?) : Res<VersionResp?>

    @POST("v1/core/feedback")
    suspend fun feedback(@Body params: FeedbackParams) : Res<Any?>

    @Multipart
    @POST("v1/file/upload")
    suspend fun uploadFile(@Part body: MultipartBody.Part) : Res<FileUpload>

    @GET("v1/ems/station/region/country")
    suspend fun getCountryInfo(@Query("language") language : String?, @Query("regionType") regionType : String?) : Res<CountryListInfo>

    @PUT("v1/iam/user/image")
    suspend fun updateAvatar(@Body body: RequestBody) : Res<Boolean>

    /**
     * smsType is always sent as a query flag, while verifyCode is omitted when null.
     */
    @DELETE("v1/iam/user/{id}")
    suspend fun deleteUser(@Path("id") id: String, @Query("smsType") smsType: Boolean, @Query("verifyCode") verifyCode: String?) : Res<Boolean>

    @GET("v1/iam/app/user/permissionNav")
    suspend fun getUserPermissionNav() : Res<List<NavItemPermission>>
}
