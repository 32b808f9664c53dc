/*
 * Shared base for activities built on a ViewBinding. On create it sets the soft-input mode and a
 * light status bar, and the base context is wrapped through LanguageUtils. View models are handed
 * a weak reference back to the activity as their view. Feedback calls show a short toast, and the
 * overloads that take a Runnable run it 1500 ms later through delayUI. loginOut clears the stored
 * login and restarts the task at LoginActivity.
 */
package com.zenrorel.app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrorel.app.base.dialog.CommonLoadingDialog
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import top.garvovio.http.delayUI
import top.garvovio.ui.BaseViewModel
import top.garvovio.ui.BindingActivityCompat
import java.lang.ref.WeakReference

abstract class BaseActivity<T : ViewBinding> : BindingActivityCompat<T>() {

    private val dialog_delay_millionsecond = 1500L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses change keyboard handling by overriding getSoftInputMode. The default leaves
        // the window unresized when the keyboard opens.
        window.setSoftInputMode(getSoftInputMode())
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    open fun getSoftInputMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    /**
     * Runs block on the binding, once the content is set.
     */
    fun binding(block: T.() -> Unit) {
        // If binding is still null, the block is skipped rather than queued.
        binding?.block()
    }

    /**
     * The view model of type VM for this activity, with this activity as its view.
     */
    inline fun <reified VM : BaseViewModel> createViewModel(): VM = getPresenter(VM::class.java)

    fun <P : BaseViewModel> getPresenter(cls: Class<P>): P =
        ViewModelProvider(this)[cls].apply { setView(WeakReference(this@BaseActivity)) }

    /**
     * The dialog is built on the first showLoading and reused after that.
     */
    private val loadingDialog by lazy {
        CommonLoadingDialog(this)
    }

    override fun showLoading(message: String?, canCancel: Boolean) {
        // The flag is set before every show because the one reused dialog keeps whatever the last
        // caller passed.
        loadingDialog.cancelable = canCancel
        loadingDialog.show(message)
    }

    override fun cancelLoading() {
        loadingDialog.hide()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The context is wrapped before any resources are read, so the activity starts with what
        // LanguageUtils applies.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun showTips(message: String?) {
        ToastUtils.showShort(message ?: "")
    }

    override fun showTips(message: String?, task: Runnable?) {
        showTips(message)
        // The task runs 1500 ms after the toast; a null task leaves only the toast.
        delayUI(dialog_delay_millionsecond) {
            task?.run()
        }
    }

    override fun showFailed(message: String?) {
        ToastUtils.showShort(message ?: "")
    }

    override fun showFailed(message: String?, task: Runnable?) {
        super.showFailed(message, task)
        delayUI(dialog_delay_millionsecond) {
            task?.run()
        }
    }

    override fun showSuccess(message: String?) {
        ToastUtils.showShort(message ?: "")
    }

    override fun showSuccess(message: String?, task: Runnable?) {
        ToastUtils.showShort(message ?: "")
        delayUI(dialog_delay_millionsecond) {
            task?.run()
        }
    }

    /**
     * One throttled action per activity, so repeated loginOut calls within 1000 ms start
     * LoginActivity only once.
     */
    private val logoutAction by lazy {
        UtilKit.throttleFirst<Unit>(1000L, lifecycle.coroutineScope) {
            UserCache.clearUserLogin()
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun loginOut() {
        logoutAction(Unit)
    }
}
