/*
 * Bridges a WebView page to native Android screens: the page calls the methods marked
 * @JavascriptInterface, and results go back through evalScript as calls to global page functions
 * (changeDate, changeIndex, onUploadComplete, onDownloadError). Most methods wrap their UI work in
 * runBlocking with the ui helper, so the bridge thread that called them waits for that block. The
 * date, text and file pickers share one timestamp, lastPickerMs, which drops repeated opens that
 * come too close together. Web API errors and socket data are passed on to the hosting activity or
 * to a local broadcast.
 */
package com.zenrorel.app.utils

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.zenrorel.app.MainActivity
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonDateDialogH5
import com.zenrorel.app.base.dialog.CommonOptionPickerH5
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.pages.dashboard.DashboardDetailActivity
import com.zenrorel.app.pages.dashboard.DashboardDetailPage
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.view.dialog.PickerImageBottomSheet
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import top.garvovio.http.ui

/**
 * Bound to one activity and its WebView; ctx hosts every dialog and launched screen, and webView
 * is both the anchor for pickers and the target of evalScript.
 */
class AndroidJS(val ctx: BaseActivity<*>, val webView: WebView) {
    /**
     * Shared by all three pickers. A rejected call also moves this stamp, so steady tapping keeps
     * extending the block: calls at 0, 400 and 800 ms open only the first, because 800 - 400 is
     * still under 500.
     */
    private var lastPickerMs = 0L;

    /**
     * 页面关闭
     */
    @JavascriptInterface
    fun UIFinish() {
        runBlocking {
            ui {
                // Steps back through the page's own history first and closes the activity only
                // once there is none left.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    ctx.finish()
                }
            }
        }
    }

    /**
     * 打开工单页
     */
    @JavascriptInterface
    fun UIOrderOpen() {
        runBlocking {
            ui {
                val menuList = UserCache.getUserPermissionNavItem()
                // Stays -1 when the permission list is null or has no item whose navFlag matches
                // "workOrder" ignoring case, and -1 is what gets sent as TAG_POS.
                var index = -1
                if (menuList != null) {
                    for ((i, item) in menuList.withIndex()) {
                        if ("workOrder".equals(item.navFlag, true)) {
                            index = i
                            break
                        }
                    }
                }
                val intent = Intent(ctx, MainActivity::class.java)
                intent.putExtra("TAG_POS", index)
                // With CLEAR_TOP, an existing MainActivity in the task is kept and any activities
                // stacked above it are closed.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                ctx.startActivity(intent)
            }
        }
    }

    /**
     * 执行打开新的Web详情
     */
    @JavascriptInterface
    fun openNewPages(url: String?) {
        runBlocking {
            ui {
                // A null url opens the bare h5_URL base.
                DashboardDetailPage.launch(ctx, AppConst.h5_URL + (url ?: ""))
            }
        }
    }

    /**
     * 下载链接
     */
    @JavascriptInterface
    fun downloadFile(url: String?) {

        runBlocking {
            ui {
                if (!url.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // 设置 FLAG_ACTIVITY_NEW_TASK 标志  用于避免 启动的Activity 和当前的Activity在同一 堆栈中  可以单独开启新的堆栈
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Whatever scheme the page sends is handed to ACTION_VIEW, so the system
                        // chooses the app that opens it.
                        data = Uri.parse(url)
                    }

                    // startActivity throws when no installed app handles the URI, and the page is
                    // then told through onDownloadError.
                    try {
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("AndroidJS", "下载文件失败: ${e.message}")
                        // toString turns a null message into the text "null", and toJson quotes it
                        // so it reaches the page as a string argument.
                        evalScript("onDownloadError(${GsonUtils.toJson(e.message.toString())})")
                    }
                }
            }
        }
    }


    /**
     * 根据路由获取看板详情
     */
    @JavascriptInterface
    fun changeDeviceScreen(url: String?) {
        runBlocking {
            ui {
                // Takes the same URL form as openNewPages but opens it in DashboardDetailActivity
                // instead.
                DashboardDetailActivity.launch(ctx, AppConst.h5_URL + (url ?: ""))
            }
        }
    }

    /**
     * 接收Web端发送的Api错误信息
     * json: 格式为 {"code":your error code,"msg":your error message}
     */
    @JavascriptInterface
    fun onWebApiError(json: String) {
        // An empty payload is only logged; nothing is shown to the user.
        if (json.isNullOrEmpty()) {
            logger.wtf("Web API Error received: data is null or empty")
            return
        }
        logger.wtf("Web API Error received: data=$json")
        // Malformed JSON is caught below and only logged, so the page gets no reply either way.
        try {
            val errorInfo = GsonUtils.fromJson(json, WebApiError::class.java)
            val code = errorInfo.code

            // 显示错误提示
            ctx.showTips(errorInfo.msg)

            // The tip is shown for every code; 401 also logs the user out through goToLogin, 403
            // also returns to MainActivity, and any other code stops after the tip.
            if (code == 401) {
                // 跳转到登录页
                goToLogin();
            } else if (code == 403) {
                // 权限不足，返回首页
                MainActivity.launch(ctx)
            }
        } catch (e: Exception) {
            logger.wtf("Failed to parse Web API error: ${e.message}")
        }
    }

    /**
     * 跳转到登陆页面
     */
    @JavascriptInterface
    fun goToLogin() {
        runBlocking {
            ui {
                ctx.loginOut()
            }
        }
    }

    /**
     * 通过本地广播转发web的socket数据
     */
    @JavascriptInterface
    fun sendSocketData(json: String) {
        Log.d("sender", "Broadcasting message")
        // Only receivers in this process registered for the "custom-event-name" action get the
        // payload, under the "message" extra.
        val intent = Intent("custom-event-name")
        intent.putExtra("message", json)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        Log.d("sendSocketData", json)
    }

    /**
     * Posting to the view's queue lets this be called from the bridge thread, since
     * evaluateJavascript must run on the view's thread. The "javascript:" prefix is added here, so
     * callers pass only the call expression, and the page's return value is only logged.
     */
    fun evalScript(func: String) {
        logger.wtf("call: $func")
        webView.post {
            webView.evaluateJavascript("javascript:$func") {
                logger.wtf("回调:$it")
            }
        }
    }

    /**
     * 展示 日期选择器
     * js端传过来的json实例 {"current":"2025-07-07","dateType":"DAY","handle": "begin"}
     * 需将日期选择器返回的日期返回给js端处理 changeDate("2025-07-07")
     *  其中handle为可选字段，如果传递了handle，js端接收的格式为changeDate("2025-07-07:begin")
     */
    @JavascriptInterface
    fun showDatePicker(json: String) {
        // The same 500 ms gate opens the text and file pickers.
        if (System.currentTimeMillis() - lastPickerMs < 500) {
            lastPickerMs = System.currentTimeMillis()
            return
        }
        lastPickerMs = System.currentTimeMillis()
        val settings = GsonUtils.fromJson(json, H5Date::class.java)
        // Years use the option picker with 2000 up to the current year, newest first, so
        // options[0] is the current year and becomes the preselected value.
        if (settings.dateType == "YEAR") {
            val options =
                (2000..Calendar.getInstance().get(Calendar.YEAR))
                    .map { CommonOptionPickerH5.OptionData(it.toString(), it.toString()) }
                    .reversed()

            runBlocking {
                ui {
                    val picker = CommonOptionPickerH5(ctx, "") {
                        // When handle is present it is appended after a colon, so the page can
                        // tell which of its fields the value belongs to.
                        val finalData = if (settings.handle.isNullOrEmpty()) {
                            "${it.value}"
                        } else {
                            "${it.value}:${settings.handle}"
                        }
                        evalScript("changeDate(${GsonUtils.toJson(finalData)})")
                    }
                    picker.updateData(options)
                    picker.setCurrentValue(options[0])
                    picker.show(webView)
                }
            }
            // Returning here keeps year requests out of the date dialog below.
            return
        }
        // format.parse throws ParseException for min or max text that doesn't match yyyy-MM-dd.
        val format = SimpleDateFormat("yyyy-MM-dd")
        // The range defaults to target(1920, 1, 1) through today, and a non-empty min or max from
        // the page replaces either end.
        var minDate =
            DateEntity.target(1920, 1, 1)
        var maxDate =
            DateEntity.today()

        logger.wtf(settings.toString())
        if (settings.min.isNotEmpty()) {
            minDate = DateEntity.target(format.parse(settings.min))
        }
        if (settings.max.isNotEmpty()) {
            maxDate = DateEntity.target(format.parse(settings.max))
        }
        runBlocking {
            ui {
                // The chosen value is formatted by dateType: MONTH uses toMonthStr, and any other
                // type falls to toDateStr.
                val picker = CommonDateDialogH5(ctx, settings.dateType, minDate, maxDate) {
                    var resDate = it.toDateStr()
                    if (settings.dateType == "MONTH") {
                        resDate = it.toMonthStr()
                    } else if (settings.dateType == "YEAR") {
                        resDate = it.toYearStr()
                    }
                    // 返回日期给js端处理
                    val finalData = if (settings.handle.isNullOrEmpty()) {
                        "${resDate}"
                    } else {
                        "${resDate}:${settings.handle}"
                    }
                    evalScript("changeDate(${GsonUtils.toJson(finalData)})")
                }
                picker.show(webView)
                // The current value from the page is applied after the dialog is shown.
                picker.setCurrentData(settings.current);
            }
        }
    }


    /**
     * Lists the page's columns as options, preselects selectedIndex, and sends back changeIndex
     * with the position of the picked option. A selectedIndex outside the columns, including any
     * index when columns is empty, makes options[...] throw before the picker appears.
     */
    @JavascriptInterface
    fun showTextPicker(json: String) {
        if (System.currentTimeMillis() - lastPickerMs < 500) {
            lastPickerMs = System.currentTimeMillis()
            return
        }
        lastPickerMs = System.currentTimeMillis()
        val settings = GsonUtils.fromJson(json, H5Options::class.java)
        val options = settings.columns.map { CommonOptionPickerH5.OptionData(it.text, it.value) }
        runBlocking {
            ui {
                val picker = CommonOptionPickerH5(ctx, "") {
                    var index = -1;
                    // Matches on both text and value; find stops at the first hit, so duplicate
                    // entries always report the lower index.
                    val found = options.withIndex().find { (idx, value) ->
                        if (value.text == it.text && value.value == it.value) {
                            index = idx
                            true
                        } else {
                            false
                        }
                    }
                    // -1 is sent when the returned option matches none in the list.
                    if (found == null) {
                        index = -1
                    }
                    evalScript("changeIndex($index)")
                }
                picker.updateData(options)
                picker.setCurrentValue(options[settings.selectedIndex])
                picker.show(webView)
            }
        }
    }

    /**
     * Asks the user for camera or gallery, takes the first returned path, checks its size and
     * uploads it, then reports the outcome to the page through onUploadComplete.
     */
    @JavascriptInterface
    fun showFilePicker() {
        Log.d("调用", "ceshi")
        if (System.currentTimeMillis() - lastPickerMs < 500) {
            lastPickerMs = System.currentTimeMillis()
            return
        }
        lastPickerMs = System.currentTimeMillis()
        val action = fun(file: File) {
                                // 5 * 1024 * 1024 is 5,242,880 bytes; a file of exactly that size
                                // is still uploaded.
                                if (FileUtils.getLength(file) > 5 * 1024 * 1024) {
                                    evalScript(
                                        "onUploadComplete(${GsonUtils.toJson(H5UploadResult("", false, "文件大小不能超过5MB"))})"
                                    )
                                } else {
                                    // ViewModelProvider(ctx) returns the presenter kept for this
                                    // activity, and setView points it back at ctx before each
                                    // upload.
                                    ViewModelProvider(ctx).get(UserPresenter::class.java).also { presenter ->
                                        presenter.setView(WeakReference(ctx))
                                    }.uploadFile(file) {
                                        // A non-null result counts as success and is put into the
                                        // first field of H5UploadResult; null is reported as a
                                        // failed upload.
                                        val result = if (it != null) {
                                            Log.d("STATUS_1", "${it.toString()}")
                                            H5UploadResult(it, true, "上传成功")
                                        } else {
                                            H5UploadResult("", false, "上传失败")
                                        }
                                        Log.d("STATUS_final", "onUploadComplete(${GsonUtils.toJson(result)})")
                                        evalScript("onUploadComplete(${GsonUtils.toJson(result)})")
                                    }
                                }
                            }


        runBlocking {
            ui {
                PickerImageBottomSheet(ctx) {
                    // Choice 1 opens the camera; any other value from the sheet opens the image
                    // picker.
                    if (it == 1) {
                        ImagePickers.pickerImageByCamera(ctx, callback = { paths ->
                            action(File(paths.first()))
                        })
                    }else{
                        ImagePickers.pickerImage(ctx, callback = { paths ->
                            action(File(paths.first()))
                        })
                    }

                }.show(webView)
            }
        }
    }
}
