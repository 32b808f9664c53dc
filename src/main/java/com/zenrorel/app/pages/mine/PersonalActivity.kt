/*
 * Shows and edits the signed-in user's profile: avatar, nickname, departments, roles, phone and
 * email. Each onResume fetches the user through UserPresenter, stores it in UserCache and binds it
 * to the views, so changes made on other pages appear on return. Edit buttons either open other
 * pages seeded with values from UserCache or open dialogs and a picker sheet. Avatar changes go
 * through a permission check, a camera or gallery pick, a file upload and an avatar update.
 * Nickname edits come back through onActivityResult. Every successful update ends by calling
 * loadData again, which refreshes both the cache and the screen.
 */
package com.zenrorel.app.pages.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.PermissionUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.configs.Dicts
import com.zenrorel.app.databinding.ActivityPersonalBinding
import com.zenrorel.app.repository.model.UserInfo
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.ImagePickers
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.loadAvatar
import com.zenrorel.app.utils.logger
import com.zenrorel.app.utils.orElse
import com.zenrorel.app.view.dialog.PickerImageBottomSheet
import java.io.File
import java.lang.ref.WeakReference

/**
 * Description: 个人信息
 */
class PersonalActivity : BaseActivity<ActivityPersonalBinding>() {
    /**
     * Obtained lazily from ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes. The activity is handed over inside a WeakReference, so the presenter
     * holds no strong reference to the page.
     */
    private val mUserPresenter: UserPresenter by lazy {
        ViewModelProvider(this).get(UserPresenter::class.java).apply {
            setView(WeakReference(this@PersonalActivity))
        }
    }

    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Built once on first use and reused on later logout taps. The sign-out path runs only when
     * the user confirms and the presenter's logout reports exactly true.
     */
    private val logoutDialog by lazy {
        CommonAlertDialog(this).apply {
            setTitle(getString(R.string.logout_tips))
            setMessage(getString(R.string.logout_message))
            setCancelText(getString(R.string.logout_cancel))
            setConfirmText(getString(R.string.logout_confirm))

            setActionListener {
                if (it) {
                    // A false or null result from logout ends the flow here, and the push-service
                    // unbinding is skipped.
                    mUserPresenter.logout {
                        if (it == true) {
                            // loginOut is called from both onSuccess and onFailed, so a failed
                            // unbinding of the phone number from the push service still completes
                            // the sign-out.
                            PushServiceFactory.getCloudPushService()
                                .unbindPhoneNumber(object : CommonCallback {
                                    override fun onSuccess(response: String?) {
                                        logger.wtf("解绑手机号成功")
                                        loginOut()
                                    }


                                    override fun onFailed(errorCode: String?, errorMessage: String?) {
                                        logger.wtf("解绑手机号失败")
                                        loginOut()
                                    }
                                })


                        }
                    }
                }
            }
        }
    }

    /**
     * Confirming does not delete anything here. It only opens DeleteAccountConfirmActivity, where
     * the rest of the account-deletion flow continues.
     */
    private val cancelAccountDialog by lazy {
        CommonAlertDialog(this).apply {
            setTitle(getString(R.string.logout_tips))
            setMessage(getString(R.string.cancel_account_message))
            setCancelText(getString(R.string.logout_cancel))
            setConfirmText(getString(R.string.logout_confirm))

            setActionListener {
                if (it) {
                    DeleteAccountConfirmActivity.launch(this@PersonalActivity)
                }
            }

        }
    }

    /**
     * The sheet reports the chosen source as an Int, and chooseImage treats 1 as camera and any
     * other value as gallery.
     */
    private val mPickerImageBottomSheet by lazy {
        PickerImageBottomSheet(this) {
            chooseImage(it)
        }
    }

    override fun createContentView(): ActivityPersonalBinding =
        ActivityPersonalBinding.inflate(layoutInflater)

    /**
     * The shared callback runs the same chain for camera and gallery: upload the picked file, send
     * the returned URL as "imageUrl" to updateAvatar, then reload the profile.
     */
    private fun chooseImage(type: Int) {
        val callback = { file: File ->
            mUserPresenter.uploadFile(file) {
                // A null upload result stops the chain, so the avatar stays unchanged and nothing
                // is reloaded.
                if (it == null) return@uploadFile

                val map = hashMapOf("imageUrl" to it)
                mUserPresenter.updateAvatar(map) {
                    loadData()
                }
            }
        }
        when(type) {
            // Camera
            1 -> {
                // Without the camera permission, an explanation dialog is shown first. The system
                // permission request is made only if the user presses grant in that dialog.
                if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {


                    CommonAlertDialog(this).apply {
                        setTitle(getString(R.string.dialog_camera_tips))
                        setMessage(getString(R.string.dialog_camera_request_camera_content))

                        setConfirmText(getString(R.string.dialog_camera_grant))
                        setCancelText(getString(R.string.dialog_camera_cancel))

                        setActionListener {
                            if (it) {
                                PermissionUtils.permission(Manifest.permission.CAMERA)
                                    .rationale { activity, shouldRequest ->
                                        CommonAlertDialog(activity).apply {
                                            setTitle(getString(R.string.dialog_camera_tips))
                                            setMessage(getString(R.string.dialog_camera_deny_camera_permission))

                                            setConfirmText(getString(R.string.dialog_camera_settings))
                                            setCancelText(getString(R.string.dialog_camera_cancel))

                                            setActionListener {
                                                if (it) {
                                                    PermissionUtils.launchAppDetailsSettings()
                                                } else {
                                                    // Choosing cancel in the rationale dialog passes
                                                    // false to again, which ends the request instead of
                                                    // asking the system once more.
                                                    shouldRequest.again(false)
                                                }
                                            }
                                        }.show(window.decorView)
                                    }
                                    .callback { isAllGranted, _, _, _ ->
                                        if (isAllGranted) {
                                            // The camera flow continues only when every requested
                                            // permission was granted. The first path in the
                                            // returned list becomes the upload file.
                                            ImagePickers.pickerImageByCamera(this@PersonalActivity) {
                                                callback(File(it.first()))
                                            }
                                        }
                                    }
                                    .request()
                            }
                        }
                    }.show(window.decorView)

                    // Returning here is required. The picker must be opened only from the
                    // permission callback, not right after the dialog is shown.
                    return
                }

                ImagePickers.pickerImageByCamera(this) {
                    callback(File(it.first()))
                }
            }
            // Gallery
            else -> {
                // Holding any one of the three permissions is enough to skip the dialog. Which of
                // them the platform grants depends on the Android version.
                if (!(PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES) ||
                            PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

                    CommonAlertDialog(this).apply {
                        setTitle(getString(R.string.dialog_gallery_tips))
                        setMessage(getString(R.string.dialog_gallery_request_gallery_permission))

                        setConfirmText(getString(R.string.dialog_gallery_grant))
                        setCancelText(getString(R.string.dialog_gallery_cancel))

                        setActionListener {
                            if (it) {
                                PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .rationale { activity, shouldRequest ->
                                        CommonAlertDialog(activity).apply {
                                            setTitle(getString(R.string.dialog_gallery_tips))
                                            setMessage(getString(R.string.dialog_gallery_deny_gallery_permission))

                                            setConfirmText(getString(R.string.dialog_gallery_settings))
                                            setCancelText(getString(R.string.dialog_gallery_cancel))

                                            setActionListener {
                                                if (it) {
                                                    PermissionUtils.launchAppDetailsSettings()
                                                } else {
                                                    shouldRequest.again(false)
                                                }
                                            }
                                        }.show(window.decorView)
                                    }
                                    .callback { _, granted, _, _ ->
                                        if (granted.isNotEmpty()) {
                                            ImagePickers.pickerImage(this@PersonalActivity) {
                                                callback(File(it.first()))
                                            }
                                        }
                                    }
                                    .request()
                            }
                        }
                    }.show(window.decorView)



                    return
                }

                ImagePickers.pickerImage(this) {
                    callback(File(it.first()))
                }
            }
        }
    }


    /**
     * Reloading on every resume also covers returns from the change-phone, change-email and
     * password pages, which report nothing back to this activity.
     */
    override fun onResume() {
        super.onResume()

        loadData()
    }

    private fun loadData() {
        // The fetched user is written to UserCache before it is bound to the views. The click
        // handlers read nickname, phone and email from that cache.
        mUserPresenter.getUserInfo {
            UserCache.saveUser(it)
            updateInfo(it)
        }
    }

    /**
     * A null user leaves every view showing its previous content.
     */
    private fun updateInfo(userInfo: UserInfo?) {
        if (userInfo == null) return

        binding {
            ivAvatar.loadAvatar(userInfo.imageUrl)
            tvName.text = userInfo.nickname
            // Department names are joined with ",", and a missing name becomes an empty string.
            // For example, names "Sales" and null give "Sales,". orElse supplies "--" as the
            // fallback.
            tvCompany.text = userInfo.departmentResponses?.joinToString(",") {
                it.departmentName ?: ""
            }.orElse {
                "--"
            }
            // joinToString uses its default ", " separator. CUSTOM roles show their own roleName.
            // Any other roleType is looked up in the "iam_role_tenant" dictionary under
            // "<roleType>-name", so a roleType of ADMIN is looked up as "ADMIN-name".
            tvRole.text = userInfo.roleResponses?.joinToString {
                if (it.roleType == "CUSTOM") {
                    it.roleName ?: ""
                }else {
                    Dicts.getDictText("iam_role_tenant", "${it.roleType ?: ""}-name")
                }
            }.orElse {
                "--"
            }

            // 手机号
            if (userInfo.phone.isNullOrEmpty()) {
                // An empty or null phone hides the value view and shows the hint view, and the
                // email block below follows the same rule. Exactly one of each pair is visible.
                tvPhone.visibility = View.GONE
                tvPhoneHint.visibility = View.VISIBLE
            } else {
                tvPhone.visibility = View.VISIBLE
                tvPhoneHint.visibility = View.GONE

                tvPhone.text = userInfo.phone
            }

            // 邮箱
            if (userInfo.email.isNullOrEmpty()) {
                tvEmail.visibility = View.GONE
                tvEmailHint.visibility = View.VISIBLE
            } else {
                tvEmailHint.visibility = View.GONE
                tvEmail.visibility = View.VISIBLE
                tvEmail.text = userInfo.email
            }


        }
    }

    override fun initListeners() {
        binding {
            // 退出登陆
            btnLogout.click {
                logoutDialog.show(window.decorView)
            }

            // 修改名称
            btnEditName.click {
                // The current nickname comes from the cache filled by loadData. An empty string is
                // used when no user is cached. The edited value returns in onActivityResult.
                val user = UserCache.getUser()

                EditActivity.launch(this@PersonalActivity,
                    getString(R.string.page_edit_name),
                    getString(R.string.edit_member_name),
                    user?.nickname ?: "")
            }

            // 注销账号
            btnAccountDestroy.click {
                cancelAccountDialog.show(window.decorView)
            }

            // 修改头像
            btnAvatar.click {
                mPickerImageBottomSheet.show(window.decorView)
            }

            // 修改手机号
            btnChangePhone.click {
                val user = UserCache.getUser()

                // The phone number passed in may be null when no user is cached.
                ChangePhoneActivity.launch(this@PersonalActivity, user?.phone)
            }

            // 修改邮箱账号
            btnChangeEmail.click {
                val user = UserCache.getUser()
                ChangeEmailActivity.launch(this@PersonalActivity, user?.email)
            }

            // 修改密码
            btnChangePassword.click {
                ChangePasswordActivity.launch(this@PersonalActivity)
            }
        }
    }

    /**
     * Only a RESULT_OK reply carrying EditActivity's request code is handled. Cancelled edits and
     * other request codes are ignored apart from the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the name edit page
        if (resultCode == Activity.RESULT_OK && requestCode == EditActivity.TAG_REQUEST_CODE) {
            val result = EditActivity.getData(data)

            // The cached username is sent together with the new nickname, and it becomes an empty
            // string when the cache holds no user.
            val map = hashMapOf(
                "username" to (UserCache.getUser()?.username ?: ""),
                "nickname" to result
            )

            // A successful update triggers loadData, which refetches the user and rewrites both
            // the cache and the displayed name.
            mUserPresenter.updateUserInfo(map) {
                loadData()
            }
        }
    }

    companion object {

        /**
         * Builds an explicit intent with no extras, so the page loads all of its data itself on
         * resume.
         */
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, PersonalActivity::class.java))
        }
    }
}
