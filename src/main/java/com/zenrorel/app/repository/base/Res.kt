package com.zenrorel.app.repository.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import top.garvovio.intf.IBaseView
import top.garvovio.ui.BasicView

/**
 * Response envelope: code 0 is success, msg the server's message, data the payload (null when the
 * server sends none, whatever T says).
 */
class Res<T> {
    var code: Int = 0
    var msg: String = ""
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T
}

/**
 * 处理Res
 */
inline fun <T> Res<T>?.validate(
    view: IBaseView?,
    showError: Boolean = true,
    callback: LamdaCallback<T>.() -> Unit
) {
    // The callbacks are built before the null check so that failure can run even when there is no
    // response.
    val lamdaCallback = LamdaCallback<T>().apply(callback)
    // With a null response, failure receives null. The toast appears only when showError is set
    // and a view is attached.
    if (this == null) {
        if (showError && view != null) {
            ToastUtils.showShort(StringUtils.getString(R.string.network_error))
        }
        lamdaCallback.failure?.invoke(this)
        view?.serviceError()
        return
    }
    when (this.code) {
        0 -> {
            lamdaCallback.success?.invoke(this.data)
        }

        // On 403 the user is sent back to MainActivity. Neither the success nor the failure
        // callback runs.
        403 -> {
            view?.showTips(this.msg)
            view?.showLoading("reloading...", false)
            if (view is Fragment) {
                view.activity?.let {
                    MainActivity.launch(it)
                    // Because validate is inline, this return leaves validate itself.
                    return
                }
            } else if (view is BasicView) {
                MainActivity.launch(view.context)
            } else if (view is BaseActivity<*>) {
                MainActivity.launch(view)
            } else {
                // 通过反射获取 getContext()
                val ctx = (view as? Context) ?: try {
                    val v = view?.javaClass?.getMethod("getContext")?.invoke(view)
                    (v as? Context)
                } catch (e: Exception) {
                    null
                }
                if (ctx != null) {
                    MainActivity.launch(ctx)
                } else
                    view?.serviceError()
            }
        }

        // On these codes, 401 shows local text while the others show the server message.
        9999, 9997, 9998, 401 -> {
            //登录超时或退出
            if (this.code == 401) {
                view?.showTips(StringUtils.getString(R.string.login_expired_tips))
            } else {
                view?.showTips(this.msg)
            }
            view?.loginOut()
        }

        else -> {
            // Failure runs before the toast and serviceError.
            lamdaCallback.failure?.invoke(this)
            if (showError) ToastUtils.showShort(this.msg)
            // 无错误处理视为失败
            view?.serviceError()
        }
    }
}

/**
 * The same for callers that set the callbacks on the parameter: `validate(res, view, showError) {
 * it.success = …; it.failure = … }`. They must be set before the block returns.
 */
@JvmName("validateWith")
fun <T> validate(
    res: Res<T>?,
    view: IBaseView?,
    showError: Boolean = true,
    callback: (LamdaCallback<T>) -> Unit
) = res.validate(view, showError) { callback(this) }
