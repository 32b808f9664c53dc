/*
 * Wraps each user-account request of the injected UserApi in a runApi block from ApiService,
 * listing the call under Api and its result handling under Success and, for some requests,
 * Failure. Every public method sends one request and reports back only through its callback.
 * Login, forgotten-password and password-change methods first pass credential fields through
 * AppConst.RSA, writing the result back into the caller's params object. The captcha image alone
 * skips runApi and uses Retrofit's own enqueue and Callback. Methods with no Failure block leave
 * failure handling to runApi, so they make no callback of their own on failure.
 */
package com.zenrorel.app.repository.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.repository.api.UserApi
import com.zenrorel.app.repository.base.ApiService
import com.zenrorel.app.repository.model.CountryListInfo
import com.zenrorel.app.repository.model.LoginResp
import com.zenrorel.app.repository.model.NavItemPermission
import com.zenrorel.app.repository.model.UserInfo
import com.zenrorel.app.repository.model.VersionResp
import com.zenrorel.app.repository.params.AccountLoginParams
import com.zenrorel.app.repository.params.EditPasswordParams
import com.zenrorel.app.repository.params.EmailCodeParams
import com.zenrorel.app.repository.params.FeedbackParams
import com.zenrorel.app.repository.params.ForgetPwdParams
import com.zenrorel.app.repository.params.SmsCodeParams

import java.io.File

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import top.garvovio.http.InjectApi

class UserPresenter : ApiService() {
    /**
     * The field is lateinit, so it must be injected before any method here runs; otherwise Kotlin
     * throws UninitializedPropertyAccessException on first access.
     */
    @InjectApi
    lateinit var api: UserApi

    /**
     * 判断是否显示验证码
     */
    fun isCaptchaDisplay(callback: (Boolean) -> Unit) {
        this.runApi {
            Api { api.isCaptchaDisplay() }
            Success { callback.invoke(it) }
            // A failed request is reported as false, the same value as a server answer of false.
            Failure { callback.invoke(false) }
        }
    }

    /**
     * 获取验证码
     */
    fun getCaptchaImageCode(callback: (Bitmap) -> Unit) {
        // The response is a raw body rather than a typed model, so it is decoded here instead of
        // going through runApi.
        api.getCaptchaImageCode().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit gives a null body for unsuccessful responses, and then the callback is
                // not invoked at all.
                val body = response.body() ?: return
                // use closes the response body once the stream has been decoded, even if decoding
                // throws.
                body.use { callback.invoke(BitmapFactory.decodeStream(it.byteStream())) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(params: SmsCodeParams, callback: (Boolean) -> Unit) {
        this.runApi(hintMsg = "发送中..") {
            Api { api.sendSmsCode(params) }
            // Success reports true whatever the response payload holds.
            Success { callback.invoke(true) }
            Failure { callback.invoke(false) }
        }
    }

    /**
     * 发送邮件验证码
     */
    fun sendEmailCode(params: EmailCodeParams, callback: (Boolean) -> Unit) {
        this.runApi(hintMsg = "发送中..") {
            Api { api.sendEmailCode(params) }
            Success { callback.invoke(true) }
            Failure { callback.invoke(false) }
        }
    }

    /**
     * 短信验证登录
     */
    fun smsLogin(params: SmsCodeParams, callback: (LoginResp?) -> Unit) {
        runApi(hintMsg = "登录中..") {
            Api { api.smsLogin(params) }
            // There is no Failure block, so unlike accountLogin this method passes no null to its
            // callback on failure.
            Success(callback)
        }
    }

    /**
     * 账号密码登录
     */
    fun accountLogin(params: AccountLoginParams, callback: (LoginResp?) -> Unit) {
        // The params are changed in place, so the same object passed in twice would have its
        // already encrypted values encrypted again.
        params.username = AppConst.RSA(params.username)
        params.password = AppConst.RSA(params.password)
        runApi(hintMsg = "登录中..") {
            Api { api.accountLogin(params) }
            Success(callback)
            Failure { callback.invoke(null) }
        }
    }

    /**
     *忘记密码
     */
    fun forgetPassword(params: ForgetPwdParams, callback: (Boolean) -> Unit) {
        // Only the new password is encrypted; the other fields are sent as given.
        params.newPwd = AppConst.RSA(params.newPwd)
        runApi("操作中..") {
            Api { api.forgetPassword(params) }
            Success(callback)
            Failure { callback.invoke(false) }
        }
    }

    /**
     * 获取用户导航权限
     */
    fun getUserPermissionNav(callback: (List<NavItemPermission>?) -> Unit) {
        runApi {
            Api { api.getUserPermissionNav() }
            Success(callback)
            Failure { callback.invoke(null) }
        }
    }

    /**
     * 获取用户数据
     */
    fun getUserInfo(callback: (UserInfo?) -> Unit) {
        runApi {
            Api { api.getUserInfo() }
            Success(callback)
        }
    }


    /**
     * 获取国家地区信息
     */
    fun getCountryInfo(
        language: String,
        regionType: String,
        callback: (CountryListInfo?) -> Unit
    ) {
        runApi {
            Api { api.getCountryInfo(language, regionType) }
            Success {
                // Logs the whole response under the UserPresenter tag before handing it on.
                Log.d("UserPresenter", "CountryListInfo response: $it")
                callback.invoke(it)
            }
        }
    }


    /**
     * 文件上传
     * @param file 上传的文件
     * @param callback 返回文件地址
     */
    fun uploadFile(file: File, callback: (url: String) -> Unit) {
        runApi(hintMsg = "上传中") {
            Api { api.uploadFile(file) }
            // A null result or null url reaches the callback as an empty string, so callers should
            // treat "" as no uploaded address.
            Success { callback.invoke(it?.url ?: "") }
        }
    }


    /**
     * 修改头像
     */
    fun updateAvatar(userInfo: Map<String, String>, callback: (Boolean) -> Unit) {
        runApi(hintMsg = "上传中") {
            Api { api.updateAvatar(userInfo) }
            Success(callback)
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: Map<String, String>, callback: (Boolean) -> Unit) {
        runApi(hintMsg = "上传中") {
            Api { api.updateUserInfo(userInfo) }
            Success(callback)
        }
    }


    /**
     * 修改手机号
     */
    fun updateUserPhone(params: SmsCodeParams, callback: (Boolean) -> Unit) {
        runApi {
            Api { api.updateUserPhone(params) }
            Success(callback)
        }
    }

    /**
     * 修改邮箱
     */
    fun updateUserEmail(params: EmailCodeParams, callback: (Boolean) -> Unit) {
        runApi {
            Api { api.updateUserEmail(params) }
            Success(callback)
        }
    }

    /**
     * 修改用户密码
     */
    fun updateEditPassword(params: EditPasswordParams, callback: (Boolean) -> Unit) {
        // Both passwords are encrypted before sending, the same way as in accountLogin.
        params.oldPassword = AppConst.RSA(params.oldPassword)
        params.newPassword = AppConst.RSA(params.newPassword)
        // ensurePassword is copied from the already encrypted newPassword, so the two fields
        // always carry the same value, whatever the caller put in ensurePassword.
        params.ensurePassword = params.newPassword
        runApi {
            Api { api.updateEditPassword(params) }
            Success(callback)
        }
    }

    fun feedback(params: FeedbackParams, callback: (Boolean) -> Unit) {
        runApi {
            Api { api.feedback(params) }
            // Reports true on any successful response and ignores the returned value.
            Success { callback.invoke(true) }
        }
    }

    /**
     * 获取字典配置
     */
    fun updateDictBatch(callback: (Boolean) -> Unit) {
        // Passes showError = false, unlike checkVersion, which passes true.
        runApi(showError = false) {
            Api { api.updateDictBatch() }
            Success {
                // The dictionary is saved before the callback runs, so code reacting to true
                // already sees the new data in Dicts.
                Dicts.saveDict(it)
                callback.invoke(true)
            }
            Failure { callback.invoke(false) }
        }
    }


    /**
     * 扫码授权
     */
    fun scanAuthorization(uid: String, callback: (Boolean) -> Unit) {
        runApi("扫码中...") {
            Api { api.scanAuthorization(uid) }
            // Passes the server's boolean result straight to the callback, with no Failure block
            // of its own.
            Success { callback.invoke(it) }
        }
    }

    /**
     * 检查版本更新
     */
    fun checkVersion(version: String, callback: (VersionResp?) -> Unit) {
        runApi(showError = true) {
            Api { api.checkVersion(version) }
            Success { callback.invoke(it) }
            Failure { callback.invoke(null) }
        }
    }


    fun logout(callback: (Boolean) -> Unit) {
        runApi {
            Api { api.logout() }
            Success { callback.invoke(it) }
            // As with the other boolean calls here, failure is folded into false.
            Failure { callback.invoke(false) }
        }
    }

    fun deleteUser(smsType: Boolean, verifyCode: String, callback: (Boolean) -> Unit) {
        runApi {
            Api {
                // Named arguments bind smsType and verifyCode to the matching UserApi parameters
                // by name rather than by position.
                api.deleteUser(
                    smsType = smsType,
                    verifyCode = verifyCode
                )
            }
            Success { callback.invoke(it) }
            Failure { callback.invoke(false) }
        }
    }

}
