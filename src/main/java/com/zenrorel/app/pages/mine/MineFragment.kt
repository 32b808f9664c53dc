/*
 * Drives the profile tab: each time it resumes it shows the cached user at once, then refreshes it
 * from the server, reloads the unread message count and the push status, checks for a newer app
 * version and fills in the language and theme labels. Two presenters, created lazily and each
 * given a weak reference back to this fragment, make the calls and hand results to callbacks that
 * touch the binding only while it exists. Changing the avatar runs from a bottom sheet through
 * camera or gallery permission prompts to an image picker, then uploads the file and saves the
 * returned URL. A local broadcast receiver, registered in onResume and removed in onPause, reloads
 * the message badge while the tab is in front.
 */
package com.zenrorel.app.pages.mine

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.databinding.FragmentMineBinding
import com.zenrorel.app.repository.model.UserInfo
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.ImagePickers
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.loadAvatar
import com.zenrorel.app.utils.logger
import com.zenrorel.app.utils.orElse
import com.zenrorel.app.view.dialog.PickerImageBottomSheet
import com.king.camera.scan.CameraScan
import top.garvovio.http.delayUI
import top.garvovio.ui.BasicFragmentCompat
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Scoped to this fragment by ViewModelProvider, so each access returns the same instance. The
     * weak reference lets the presenter reach the fragment without keeping it alive.
     */
    private val mUserPresenter by lazy {
        ViewModelProvider(this).get(UserPresenter::class.java).also {
            it.setView(WeakReference<BasicFragmentCompat>(this))
        }
    }
    /**
     * Scoped the same way as the user presenter; it serves the unread count and the push status
     * queries.
     */
    private val mMessagePresenter by lazy {
        ViewModelProvider(this).get(MessagePresenter::class.java).also {
            it.setView(WeakReference<BasicFragmentCompat>(this))
        }
    }
    /**
     * Built lazily because requireContext() needs an attached fragment. The sheet passes the
     * chosen source to chooseImage, where 1 means camera and any other value means gallery.
     */
    private val mPickerImageBottomSheet by lazy {
        PickerImageBottomSheet(requireContext()) {
            chooseImage(it)
        }
    }

    override fun createContentView(): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater)
    /**
     * Picks an image from the camera or the gallery, asking for the needed permission first when
     * it is missing, then uploads the first picked file as the new avatar.
     */
    private fun chooseImage(type: Int) {
        // Two steps: upload the file, then send a non-null URL under the "imageUrl" key to
        // updateAvatar and reload the profile so the new picture shows. A null URL ends the chain
        // without any update.
        fun uploadAvatar(file: File) {
            mUserPresenter.uploadFile(file) { url ->
                url ?: return@uploadFile
                val params = HashMap<String, String>().apply {
                    this["imageUrl"] = url
                }
                mUserPresenter.updateAvatar(params) {
                    loadData()
                }
            }
        }
        if (type == 1) { // 拍照
            val granted = PermissionUtils.isGranted(Manifest.permission.CAMERA)
            if (granted) {
                // Only the first returned path is used.
                ImagePickers.pickerImageByCamera(requireContext()) { files ->
                    uploadAvatar(File(files.first()))
                }
            } else {
                // Explains why the camera is needed before asking for it. Cancelling this dialog
                // ends the flow without a request.
                CommonAlertDialog(requireActivity())
                    .setTitle(getString(R.string.dialog_camera_tips))
                    .setMessage(getString(R.string.dialog_camera_request_camera_content))
                    .setConfirmText(getString(R.string.dialog_camera_grant))
                    .setCancelText(getString(R.string.dialog_camera_cancel))
                    .setActionListener { isConfirm ->
                        if (isConfirm) {
                            // The rationale step shows a second dialog. Confirming opens the app's
                            // settings page, and cancelling answers shouldRequest with
                            // again(false).
                            PermissionUtils.permission(Manifest.permission.CAMERA)
                                .rationale { activity, shouldRequest ->
                                    CommonAlertDialog(activity)
                                        .setTitle(getString(R.string.dialog_camera_tips))
                                        .setMessage(getString(R.string.dialog_camera_deny_camera_permission))
                                        .setConfirmText(getString(R.string.dialog_camera_settings))
                                        .setCancelText(getString(R.string.dialog_camera_cancel))
                                        .setActionListener { isConfirm ->
                                            if (isConfirm) {
                                                PermissionUtils.launchAppDetailsSettings()
                                            } else {
                                                shouldRequest.again(false)
                                            }
                                        }
                                        .show(requireView())
                                }
                                .callback { isAllGranted, grantedList, deniedForever, denied ->
                                    if (isAllGranted) {
                                        ImagePickers.pickerImageByCamera(requireContext()) { files ->
                                            uploadAvatar(File(files.first()))
                                        }
                                    }
                                }
                                .request()
                        }
                    }
                    .show(requireView())
            }
        } else { // 相册
            // Any one of the three storage or media permissions is enough. Checking all three
            // covers Android releases both before and after READ_MEDIA_IMAGES existed.
            val granted = PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                    || PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (granted) {
                ImagePickers.pickerImage(requireContext()) { files ->
                    uploadAvatar(File(files.first()))
                }
            } else {
                // All three are requested together, so whichever one applies on the running
                // version can be granted.
                val permissions = arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                CommonAlertDialog(requireActivity())
                    .setTitle(getString(R.string.dialog_gallery_tips))
                    .setMessage(getString(R.string.dialog_gallery_request_gallery_permission))
                    .setConfirmText(getString(R.string.dialog_gallery_grant))
                    .setCancelText(getString(R.string.dialog_gallery_cancel))
                    .setActionListener { isConfirm ->
                        if (isConfirm) {
                            PermissionUtils.permission(*permissions)
                                .rationale { activity, shouldRequest ->
                                    CommonAlertDialog(activity)
                                        .setTitle(getString(R.string.dialog_gallery_tips))
                                        .setMessage(getString(R.string.dialog_gallery_deny_gallery_permission))
                                        .setConfirmText(getString(R.string.dialog_gallery_settings))
                                        .setCancelText(getString(R.string.dialog_gallery_cancel))
                                        .setActionListener { isConfirm ->
                                            if (isConfirm) {
                                                PermissionUtils.launchAppDetailsSettings()
                                            } else {
                                                shouldRequest.again(false)
                                            }
                                        }
                                        .show(requireView())
                                }
                                .callback { _, grantedList, _, _ ->
                                    if (grantedList.isEmpty()) {
                                        return@callback
                                    }

                                    ImagePickers.pickerImage(requireContext()) { files ->
                                        uploadAvatar(File(files.first()))
                                    }
                                }
                                .request()
                        }
                    }
                    .show(requireView())
            }
        }
    }

    private fun updateCellValue() {
        // Returns early when the binding is null, so the labels are only written while the view
        // exists.
        val binding = binding ?: return

        // 更新语言显示
        binding.tvLangStatus.text = getCurrentLanguage()
        // 更新主题显示
        binding.tvThemeStatus.text = getCurrentTheme()
    }

    /**
     * 获取当前语言
     */
    private fun getCurrentLanguage(): String {
        // Falls back to the device default when no language has been applied in the app. Only the
        // language code is compared, so any Chinese variant gets the Chinese label, and every
        // other language shows "English".
        val currentLocale = LanguageUtils.getAppliedLanguage() ?: Locale.getDefault()
        return when (currentLocale.language) {
            Locale.CHINESE.language -> "简体中文"
            Locale.ENGLISH.language -> "English"
            else -> "English"
        }
    }

    /**
     * 获取当前主题
     */
    private fun getCurrentTheme(): String {
        // Follows the system night-mode state rather than an in-app choice. Each call also writes
        // a log line.
        return if (UtilKit.isSystemNightMode(requireContext())) {
            logger.wtf("当前是深色模式")
            StringUtils.getString(R.string.theme_night)
        } else {
            logger.wtf("当前是浅色模式")
            StringUtils.getString(R.string.theme_day)
        }
    }

    /**
     * Everything here runs on every resume, so coming back from the settings, language, theme or
     * message screens refreshes all the values on this tab.
     */
    override fun onResume() {
        super.onResume()

        // 刷新数据
        loadData()

        // 监听消息刷新广播
        val intentFilter = IntentFilter()
        // The receiver is registered for this one action and is unregistered in onPause, so it
        // fires only while the fragment is resumed.
        intentFilter.addAction(AppConst.MESSAGE_LOAD_ACTION)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(messageObserver, intentFilter)

        // 检查版本
        checkAppVersion()

        loadPushServiceStatus()

        // 更新设置项的值
        updateCellValue()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageObserver)
    }

    /**
     * Runs callback at once when CAMERA is already granted. Otherwise it goes through the same
     * explain-then-request dialogs as the avatar camera path and runs callback only if every
     * requested permission ends up granted.
     */
    private fun requestScanQR(callback: () -> Unit) {
        val hasGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA)
        if (hasGranted) {
            callback.invoke()
        } else {
            CommonAlertDialog(requireActivity())
                .setTitle(getString(R.string.dialog_camera_tips))
                .setMessage(getString(R.string.dialog_scan_request_camera_content))
                .setConfirmText(getString(R.string.dialog_camera_grant))
                .setCancelText(getString(R.string.dialog_camera_cancel))
                .setActionListener { isConfirm ->
                    if (isConfirm) {
                        PermissionUtils.permission(Manifest.permission.CAMERA)
                            .rationale { activity, shouldRequest ->
                                CommonAlertDialog(activity)
                                    .setTitle(getString(R.string.dialog_camera_tips))
                                    .setMessage(getString(R.string.dialog_camera_deny_camera_permission))
                                    .setConfirmText(getString(R.string.dialog_camera_settings))
                                    .setCancelText(getString(R.string.dialog_camera_cancel))
                                    .setActionListener { isConfirm ->
                                        if (isConfirm) {
                                            PermissionUtils.launchAppDetailsSettings()
                                        } else {
                                            shouldRequest.again(false)
                                        }
                                    }
                                    .show(requireView())
                            }
                            .callback { isAllGranted, grantedList, deniedForever, denied ->
                                if (isAllGranted) {
                                    callback.invoke()
                                }
                            }
                            .request()
                    }
                }
                .show(requireView())
        }
    }

    private fun checkAppVersion() {
        // Hidden first, so an indicator from an earlier check does not linger. It becomes visible
        // again only when UtilKit.shouldUpdate accepts the reported version. A null response
        // leaves it hidden, and a null version is passed on as an empty string.
        binding?.layerVersion?.visibility = View.GONE
        // The current version is passed as a literal string, and the same literal feeds the
        // version label in initListeners.
        mUserPresenter.checkVersion("1.1.0") {
            it ?: return@checkVersion
            if (UtilKit.shouldUpdate(it.version ?: "")) {
                binding?.layerVersion?.visibility = View.VISIBLE
            }
        }
    }

    private fun loadMessageData() {
        mMessagePresenter.getMessageCount {
            // A null count counts as 0, so the badge hides for null or zero. The text still shows
            // the raw value.
            binding?.alarmBadge?.visibility = if (it.orElse { 0 } > 0) View.VISIBLE else View.GONE
            binding?.alarmBadge?.text = "$it"
        }
    }

    private fun loadPushServiceStatus() {
        mMessagePresenter.getPushStatus {
            // Only an explicit true shows the "on" text; false or null shows "off".
            binding?.tvNotificationStatus?.text = getString(if (it == true) R.string.mine_notice_on else R.string.mine_notice_off)
        }
    }

    /**
     * Shows the cached user right away, then asks the server. The response is saved to the cache
     * before it is shown, so the next call starts from the newer data. The message count is
     * reloaded alongside.
     */
    private fun loadData() {
        UserCache.getUser()?.let { user ->
            updateInfo(user)
        }

        mUserPresenter.getUserInfo {
            UserCache.saveUser(it)
            updateInfo(it)
            // This runs inside the getUserInfo callback. It ends pull-to-refresh and, after a
            // delay, hides the loading indicator that the refresh listener showed.
            binding?.refreshView?.finishRefresh()
            delayUI { cancelLoading() }
        }
        loadMessageData()
    }

    private fun updateInfo(userInfo: UserInfo?) {
        // A null user leaves the values already on screen untouched.
        userInfo ?: return
        binding?.apply {
            ivAvatar.loadAvatar(userInfo.imageUrl)
            tvName.text = userInfo.nickname
            // Department names are joined with commas, and null names become empty strings. A null
            // list makes the result null, which orElse replaces with "--".
            tvCompany.text = userInfo.departmentResponses?.joinToString(",") {
                it.departmentName.orEmpty()
            }.orElse {
                "--"
            }
        }
    }


    /**
     * Sets the version label and each row's click action. Most rows just open another screen.
     */
    override fun initListeners() {
        binding?.apply {
            tvVersion.text = StringUtils.getString(R.string.mine_version_fmt, "1.1.0")

            // Pull-to-refresh shows a loading indicator and reruns loadData, whose user-info
            // callback finishes the refresh and hides the indicator.
            refreshView.setOnRefreshListener {
                showLoading("加载", true)
                loadData()
            }

            ivAvatar.click {
                // The choice made in the sheet goes to chooseImage.
                mPickerImageBottomSheet.show(requireView())
            }

            btnAlarm.click {
                MessageListActivity.launch(requireContext())
            }

            btnAccount.click {
                PersonalActivity.launch(requireContext())
            }

            btnLanguageChange.click {
                ChangeLanguageActivity.launch(requireContext())
            }

            btnThemeChange.click {
                ChangeThemeActivity.launch(requireContext())
            }

            btnAbout.click {
                AboutActivity.launch(requireContext())
            }

            btnScan.click {
                requestScanQR {
                    // 241：扫码请求码，在 onActivityResult 中处理
                    ScanQRActivity.launch(this@MineFragment, 241)
                }
            }

            btnHelp.click {
                HelpActivity.launch(requireContext())
            }

            btnFeedback.click {
                FeedbackActivity.launch(requireContext())
            }

            btnNotificationSettings.click {
                NotificationSettingsActivity.launch(requireContext())
            }
        }
    }

    /**
     * Acts only on the scan screen's result, matched by request code 241 and RESULT_OK. A missing
     * scan text is passed on as an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 241 && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra(CameraScan.SCAN_RESULT)
            ScanLoginActivity.launch(requireContext(), result.orEmpty())
        }
    }

    /**
     * Each broadcast it receives reloads only the unread count, not the rest of the profile.
     */
    private val messageObserver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadMessageData()
        }
    }
}
