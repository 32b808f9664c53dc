/*
 * Shows a non-cancelable prompt for a VersionResp release and, on confirm, sends the user to an
 * app store, a store web page or the release's download URL. show keeps the release both in a
 * field and as JSON in the arguments. onCreateView restores it from there, inflates the binding,
 * wires the buttons and fills in the text. When the store and browser launches fail, handlers
 * bring back the confirm button and, for a forced update, rewrite the message and broadcast that
 * an update is required.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.zenrorel.app.R
import com.zenrorel.app.databinding.DialogUpdateAlertBinding
import com.zenrorel.app.repository.model.VersionResp
import com.zenrorel.app.utils.DownloadKit
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.logger

class CheckUpdateDialog() : DialogFragment() {
    // The system recreates the dialog through the empty constructor, so ctx is the context it is
    // attached to, not one kept from the caller.
    constructor(ctx: Context) : this()
    /**
     * requireContext throws when the fragment is detached, so read this only while the dialog is
     * attached, as in view setup and click handlers.
     */
    val ctx: Context get() = requireContext()

    /**
     * Null until onCreateView inflates it; the !! uses rely on that order, while the error
     * handlers use ?. and do nothing without a view.
     */
    private var dialogWin: DialogUpdateAlertBinding? = null
    /**
     * No-op by default, so a cancel before setActionListener only dismisses.
     */
    private var callback: (Boolean) -> Unit = {}
    /**
     * Release on display; its forceUpdate decides whether the user may leave without updating.
     */
    private var data: VersionResp? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window draws no background of its own behind the inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A recreated dialog gets its release back from the arguments that show saved.
        data = data ?: arguments?.getString("data")?.let { GsonUtils.fromJson(it, VersionResp::class.java) }
        dialogWin = DialogUpdateAlertBinding.inflate(LayoutInflater.from(ctx), null, false)
        initViews()
        updateData()
        return dialogWin!!.root
    }

    fun initViews() {
        //不可点击取消
        isCancelable = false
        setShowsDialog(true)

        dialogWin!!.btnCancel.click {
            // A null forceUpdate counts as optional here, so cancel dismisses, even though
            // updateData hides the cancel button in that same case.
            if (data?.forceUpdate != true) {
                dismiss()
                callback(false)
            }
        }

        dialogWin!!.btnConfirm.click {
           openAppStoreForUpdate()
        }
    }

    @Deprecated("Deprecated in favor of startDownloadProcess")
    private fun startDownloadProcess() {
        // A missing URL is passed as an empty string; progress fills the bar and its label, e.g.
        // 42 shows "42%", and failure swaps the bar back for the confirm button.
        DownloadKit.downloadPackage(data?.downloadUrl ?: "", object : DownloadKit.Callback {
            override fun onProgress(progress: Int, totalSize: Long) {
                dialogWin!!.progress.progress = progress
                dialogWin!!.progress.text = "$progress%"
            }

            override fun onSuccess(path: String) {
                logger.wtf("安装:${path}")
                // Installs the downloaded file, then closes and reports true to the listener.
                AppUtils.installApp(path)
                dismiss()
                callback.invoke(true)
            }

            override fun onFailure() {
                dialogWin!!.btnConfirm.visibility = View.VISIBLE
                dialogWin!!.progress.visibility = View.GONE
            }
        })
    }

    /**
     * 如果无法跳转到应用商店，则显示强制更新提示
     */
    private fun openAppStoreForUpdate() {
        val appPackageName = ctx.packageName
        try {
            // 尝试多种方式跳转到应用商店
            val uris = listOf(
                "market://details?id=$appPackageName",
                "http://play.google.com/store/apps/details?id=$appPackageName",
                "market://download?id=$appPackageName"
            )

            // 优先使用第一个可用的market:// 地址，其次使用网页版
            var marketIntent: Intent? = null
            var webIntent: Intent? = null
            // Worked case with no store app but a browser: the first market URI does not resolve
            // and is skipped, the http URI resolves and becomes webIntent, and the last market URI
            // is skipped, so the web page opens. The first market URI that resolves ends the loop
            // at once.
            for (uri in uris) {
                val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
                // 检查是否有应用可以处理
                if (intent.resolveActivity(ctx.packageManager) == null) {
                    continue
                }
                if (uri.startsWith("market://")) {
                    marketIntent = intent
                    break
                }
                webIntent = intent
            }

            val target = marketIntent ?: webIntent
            if (target != null) {
                // NEW_TASK opens the target in its own task.
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(target)
                return
            }

            // 如果都无法跳转，降级到浏览器下载
            fallbackToBrowserDownload()

        } catch (e: Exception) {
            // 如果应用商店跳转失败，降级到浏览器下载
            logger.wtf("打开应用商店失败: ${e.message}")
            fallbackToBrowserDownload()
        }
    }

    /**
     * 通过浏览器下载URL
     */
    private fun fallbackToBrowserDownload() {
        try {
            val downloadUrl = data?.downloadUrl
            // A null URL and an empty URL both end in the not-found handler.
            if (!downloadUrl.isNullOrEmpty()) {
                // 创建浏览器Intent
                val intent = Intent(Intent.ACTION_VIEW, downloadUrl.toUri())

                // 检查是否有应用可以处理这个Intent
                if (intent.resolveActivity(ctx.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                } else {
                    // 如果连浏览器都无法打开，显示错误提示
                    handleMarketNotFoundError()
                }
            } else {
                // 如果没有下载URL，显示错误提示
                handleMarketNotFoundError()
            }
        } catch (e: Exception) {
            // 如果浏览器下载也失败，显示错误提示
            logger.wtf("浏览器下载失败: ${e.message}")
            // Any exception from parsing or starting the browser lands here. Unlike the not-found
            // path, this always hides cancel and rewrites the message, forced or not.
            handleMarketOpenError(e)
        }
    }

    /**
     * 处理应用商店不存在的错误
     */
    private fun handleMarketNotFoundError() {
        dialogWin?.let { binding ->
            // 显示重试按钮
            binding.btnConfirm.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }

        // 如果是强制更新，显示强制更新提示
        if (data?.forceUpdate == true) {
            showForceUpdateDialog()
            disableAppFunctionality()
        }
    }

    /**
     * 显示强制更新对话框
     */
    private fun showForceUpdateDialog() {
        dialogWin?.let { binding ->
            // 显示强制更新提示
            binding.tvMessage.text =
                "${binding.tvMessage.text}\n\n${getString(R.string.force_update_message)}"

            // 隐藏取消按钮
            binding.btnCancel.visibility = View.GONE

            // 修改确认按钮文字
            binding.btnConfirm.text = getString(R.string.go_to_update)
        }
    }

    /**
     * 禁用应用功能
     */
    private fun disableAppFunctionality() {
        // 禁用应用主要功能
        isCancelable = false

        // 发送广播通知其他组件应用需要强制更新
        try {
            // Sent as an implicit broadcast with this action; the version extra falls back to an
            // empty string.
            val intent = Intent("com.zenrorel.app.FORCE_UPDATE_REQUIRED").apply {
                putExtra("version", this@CheckUpdateDialog.data?.version ?: "")
            }
            ctx.sendBroadcast(intent)
        } catch (e: Exception) {
            logger.wtf("发送强制更新广播失败: ${e.message}")
        }
    }

    /**
     * 处理打开应用商店时的异常
     */
    private fun handleMarketOpenError(exception: Exception) {
        logger.wtf("打开应用商店异常: ${exception.message}")

        dialogWin?.let { binding ->
            // 显示重试按钮
            binding.btnConfirm.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.GONE

            // 更新提示信息
            binding.tvMessage.text =
                "${binding.tvMessage.text}\n\n${getString(R.string.force_update_message)}"

            // 修改确认按钮文字
            binding.btnConfirm.text = getString(R.string.go_to_update)
        }
    }


    /**
     * Replaces any earlier listener and returns this, so it can be chained before show.
     */
    fun setActionListener(callback: (Boolean) -> Unit): CheckUpdateDialog {
        this.callback = callback
        return this
    }

    /**
     * Does nothing until both the release and the binding exist, which is why it is called from
     * show and from onCreateView.
     */
    private fun updateData() {
        data?.let { data ->
            dialogWin?.let { win ->
                win.tvVersion.text = "V${data.version ?: ""}"
                // Description lines are shown one per line; a null list leaves the text empty.
                win.tvMessage.text = data.updateDescription?.joinToString("\n")
                // Only an explicit false shows cancel: true and null both hide it.
                win.btnCancel.visibility = if (data.forceUpdate == false) View.VISIBLE else View.GONE
            }
        }

    }

    fun show(manager: FragmentManager, data: VersionResp) {
        // show commits the fragment transaction without running it at once, so the data and
        // arguments set below are in place before onCreateView reads them.
        this.show(manager, "CheckUpdateDialog")
        this.data = data
        // Saved as JSON so a dialog rebuilt through the empty constructor can restore the release.
        arguments = Bundle().apply { putString("data", GsonUtils.toJson(data)) }
        updateData()
    }

}
