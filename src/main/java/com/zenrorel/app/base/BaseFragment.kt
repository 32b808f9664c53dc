/*
 * Shared base for fragments whose view is a ViewBinding made by createContentView and returned as
 * the fragment's root. It mirrors the activity base: toasts for feedback, Runnable overloads
 * delayed 1500 ms through delayUI, and view models given a weak reference to the fragment.
 * loginOut is throttled, clears the login and starts LoginActivity in a fresh task. sendMessage
 * forwards events to the host only when it is a BaseActivity.
 */
package com.zenrorel.app.base

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrorel.app.base.dialog.CommonLoadingDialog
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import top.garvovio.http.delayUI
import top.garvovio.ui.BaseViewModel
import top.garvovio.ui.BasicFragmentCompat
import java.lang.ref.WeakReference

abstract class BaseFragment<T : ViewBinding> : BasicFragmentCompat() {
    private var loadingDialog: CommonLoadingDialog? = null
    private val dialog_delay_millionsecond = 1500L
    //占位值，视图由 createContentView 提供
    override fun getLayoutId() = 1

    abstract fun createContentView(): T

    /**
     * The binding is created once per fragment instance, and setContent4Baisc returns its root
     * each time it is asked.
     */
    val binding by lazy {
        createContentView()
    }

    /**
     * The view model of type cls for this fragment, with this fragment as its view.
     */
    fun <P : BaseViewModel> getPresenter(cls: Class<P>): P =
        ViewModelProvider(this)[cls].apply { setView(WeakReference(this@BaseFragment)) }

    override fun showLoading(message: String?, canCancel: Boolean) {
        // Without a context there is nothing to build the dialog from, so the call is dropped.
        // Once built, the dialog is kept and reused.
        if (loadingDialog == null && context == null) return
        loadingDialog = loadingDialog ?: CommonLoadingDialog(context!!)
        loadingDialog?.cancelable = canCancel
        // The dialog is shown only while the fragment has a view, though its cancelable flag is
        // still updated.
        if (view != null) loadingDialog?.show(message)
    }

    override fun setContent4Baisc(inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View {
        return binding.root
    }

    fun sendMessage(what: Int, vararg args: Any) {
        // With no host, or a host that isn't a BaseActivity, the event is dropped.
        val baseActivity = activity as? BaseActivity<*>
        baseActivity?.onBasicViewEvent(what, *args)
    }

    override fun onResume() {
        super.onResume()
        //导航栏隐藏
        val window = activity?.window
        if (window != null) {
            // This runs on every resume, so the navigation bar is hidden again after coming back
            // from another screen.
            BarUtils.setNavBarVisibility(window, false)
        }
    }

    override fun cancelLoading() {
        loadingDialog?.hide()
    }

    override fun showTips(message: String?) {
        ToastUtils.showShort(message ?: "")
    }

    override fun showTips(message: String?, task: Runnable?) {
        showTips(message)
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

    private val logoutAction by lazy {
        UtilKit.throttleFirst<Unit>(1000L, lifecycle.coroutineScope) {
            UserCache.clearUserLogin()
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the task's existing activities, so back cannot
            // return to the screens that were signed in.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun loginOut() {
        logoutAction(Unit)
    }
}
