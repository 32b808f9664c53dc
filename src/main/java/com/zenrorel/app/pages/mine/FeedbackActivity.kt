/*
 * Runs a feedback screen that collects a message, a contact name, a phone number or email and up
 * to six uploaded images, then sends them through UserPresenter. The bottom sheet passes a picker
 * type to chooseImage, which checks permissions, picks a file, rejects files over 5 MB and uploads
 * the rest. Each returned URL becomes both a thumbnail view in binding.list and an ImageInfo entry
 * in imageInfoList, so the two must stay in step. The code treats the last child of binding.list
 * as the add control and inserts thumbnails before it. Submit validates the fields, renumbers
 * image order and closes the screen once the presenter reports success.
 */
package com.zenrorel.app.pages.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RegexUtils
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.databinding.ActivityFeedbackBinding
import com.zenrorel.app.databinding.ItemFeedbackImages2Binding
import com.zenrorel.app.repository.params.FeedbackParams
import com.zenrorel.app.repository.params.ImageInfo
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.ImagePickers
import com.zenrorel.app.utils.click
import com.zenrorel.app.utils.loadImage
import com.zenrorel.app.view.dialog.PickerImageBottomSheet
import java.io.File
import java.lang.ref.WeakReference

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {
        /**
         * Starts the screen with a bare intent; it takes no extras.
         */
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, FeedbackActivity::class.java))
        }
    }

    /**
     * Created on first use (an upload or a submit) and bound to this activity through a
     * WeakReference before it is returned.
     */
    private val mUserPresenter by lazy {
        val presenter = ViewModelProvider(this).get(UserPresenter::class.java)
        presenter.setView(WeakReference(this))
        presenter
    }

    /**
     * Uploaded images in upload order; the delete handler in addImage removes entries by URL, and
     * submit rewrites every sort value.
     */
    private val imageInfoList by lazy { ArrayList<ImageInfo>() }

    /**
     * The sheet reports the chosen source as an Int that goes straight to chooseImage, where 1
     * means camera and any other value means gallery; nothing happens if binding is already null.
     */
    private val mPickerImageBottomSheet by lazy {
        PickerImageBottomSheet(this) {
            binding?.apply {
                chooseImage(this, it)
            }
        }
    }

    override fun createContentView(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    private fun chooseImage(binding: ActivityFeedbackBinding, type: Int) {
        // Shared end step for both sources: 5 * 1024 * 1024 = 5,242,880 bytes is the limit, and a
        // larger file only shows a tip. A null upload result is skipped. addImage runs first, so
        // the first image gets sort 1 because its view is already counted; submit replaces this
        // value anyway.
        val selectedBack: (File) -> Unit = { file ->
            if (FileUtils.getLength(file) > 5 * 1024 * 1024) {
                showTips(getString(R.string.file_upload_tips))
            } else {
                mUserPresenter.uploadFile(file) {
                    it?.apply {
                        addImage(binding, it)
                        imageInfoList.add(ImageInfo(imageUrl = it, sort = binding.list.childCount - 1))
                    }
                }
            }
        }
        //1 相机
        if (type == 1) {
            // With CAMERA already granted the camera opens at once; otherwise an explanation
            // dialog comes before any system request.
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                ImagePickers.pickerImageByCamera(this) {
                    selectedBack(File(it.first()))
                }
            } else {
                CommonAlertDialog(this)
                    .setTitle(getString(R.string.dialog_camera_tips))
                    .setMessage(getString(R.string.dialog_camera_request_camera_content))
                    .setConfirmText(getString(R.string.dialog_camera_grant))
                    .setCancelText(getString(R.string.dialog_camera_cancel))
                    .setActionListener {
                        // Confirming asks for CAMERA. If the library calls for a rationale, a
                        // second dialog offers app settings, and cancelling it declines to request
                        // again.
                        if (it) {
                            PermissionUtils.permission(Manifest.permission.CAMERA)
                                .rationale { activity, shouldRequest ->
                                    CommonAlertDialog(activity)
                                        .setTitle(getString(R.string.dialog_camera_tips))
                                        .setMessage(getString(R.string.dialog_camera_deny_camera_permission))
                                        .setConfirmText(getString(R.string.dialog_camera_settings))
                                        .setCancelText(getString(R.string.dialog_camera_cancel))
                                        .setActionListener {
                                            if (it) {
                                                PermissionUtils.launchAppDetailsSettings()
                                            } else {
                                                shouldRequest.again(false)
                                            }
                                        }.show(window.decorView)
                                }
                                .callback { success, granted, deniedForever, denied ->
                                    if (success) {
                                        // Opens the camera only when the request reports success.
                                        ImagePickers.pickerImageByCamera(this) {
                                            selectedBack(File(it.first()))
                                        }
                                    }
                                }
                                .request()
                        }
                    }
                    .show(window.decorView)
            }
        } else {
            // Any one of the three storage permissions is enough to open the gallery, which covers
            // both newer and older permission models.
            if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                || PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                ImagePickers.pickerImage(this) {
                    selectedBack(File(it.first()))
                }
            } else {
                CommonAlertDialog(this)
                    .setTitle(getString(R.string.dialog_gallery_tips))
                    .setMessage(
                        getString(R.string.dialog_gallery_request_gallery_permission)
                    )
                    .setConfirmText(getString(R.string.dialog_gallery_grant))
                    .setCancelText(getString(R.string.dialog_gallery_cancel))
                    .setActionListener {
                        if (it) {
                            // Requests all three permissions together. The rationale dialog works
                            // the same way as on the camera path.
                            PermissionUtils.permission(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                                .rationale { activity, shouldRequest ->
                                    CommonAlertDialog(activity)
                                        .setTitle(getString(R.string.dialog_gallery_tips))
                                        .setMessage(
                                            getString(R.string.dialog_gallery_deny_gallery_permission)
                                        )
                                        .setConfirmText(getString(R.string.dialog_gallery_settings))
                                        .setCancelText(getString(R.string.dialog_gallery_cancel))
                                        .setActionListener {
                                            if (it) {
                                                PermissionUtils.launchAppDetailsSettings()
                                            } else {
                                                shouldRequest.again(false)
                                            }
                                        }.show(window.decorView)
                                }
                                .callback { success, granted, deniedForever, denied ->
                                    if (granted.isNotEmpty()) {
                                        // Unlike the camera path, this continues when at least one
                                        // permission was granted, even if others were denied.
                                        ImagePickers.pickerImage(this) {
                                            selectedBack(File(it.first()))
                                        }
                                    }
                                }
                                .request()
                        }
                    }
                    .show(window.decorView)
            }
        }

    }

    /**
     * Inflates a thumbnail and inserts it just before the add control. With three images,
     * childCount is 4 and the counter reads "3/6".
     */
    private fun addImage(binding: ActivityFeedbackBinding, url: String) {
        val imageItemBinding = ItemFeedbackImages2Binding.inflate(layoutInflater)
        imageItemBinding.ivImage.loadImage(url)
        binding.list.addView(imageItemBinding.root, binding.list.childCount - 1)
        binding.btnAdd.root.visibility = View.VISIBLE
        // Seven children means six images plus the add control, so the add control hides at the
        // limit.
        if (binding.list.childCount >= 7) {
            binding.btnAdd.root.visibility = View.GONE
        }
        binding.btnAdd.tvNum.text = "${binding.list.childCount - 1}/6"
        // Deleting removes this view and every imageInfoList entry with the same URL, so the two
        // sets stay matched by URL rather than by position.
        imageItemBinding.ivDelete.click {
            binding.list.removeView(imageItemBinding.root)
            // After a delete there are always fewer than six images, so the add control is shown
            // again without checking.
            binding.btnAdd.root.visibility = View.VISIBLE
            binding.btnAdd.tvNum.text = "${binding.list.childCount - 1}/6"
            imageInfoList.removeIf {
                it.imageUrl == url
            }
        }
    }

    /**
     * Enables submit only when all three fields are non-empty. Whitespace counts as content here,
     * and the phone format is checked only on submit.
     */
    private fun checkEnable() {
        binding?.apply {
            val content = etContent.text.toString()
            val contactName = etContactName.text.toString()
            val phone = etContactPhone.text.toString()
            btnSubmit.isEnabled = content.isNotEmpty() && contactName.isNotEmpty() && phone.isNotEmpty()
        }
    }

    /**
     * Each of the three watchers calls checkEnable after every edit, so the button state follows
     * whichever field changed last.
     */
    override fun initListeners() {
        binding?.apply {
            EditClearUtils.call(etContactName, btnCleanName, null, R.drawable.common_input_frame_white)
            EditClearUtils.call(etContactPhone, btnCleanPhone, null, R.drawable.common_input_frame_white)
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The other two callbacks are left empty; only the state after an edit matters.
                override fun afterTextChanged(s: Editable?) {
                    checkEnable()
                }
            })
            etContactName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkEnable()
                }
            })
            etContactPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkEnable()
                }
            })
        }
    }

    /**
     * Wires the add and submit buttons; the add button opens the picker sheet, which leads to
     * chooseImage.
     */
    override fun initRecyclerView() {
        binding?.apply {
            btnAdd.root.click {
                mPickerImageBottomSheet.show(window.decorView)
            }
            btnSubmit.click {
                val content = etContent.text.toString()
                val contactName = etContactName.text.toString()
                val phone = etContactPhone.text.toString()
                //评论内容
                if (content.isEmpty()) {
                    showTips(getString(R.string.feedback_content_hint))
                    return@click
                }
                //联系人
                if (contactName.isEmpty()) {
                    showTips(getString(R.string.feedback_contact_name_hint))
                    return@click
                }
                if (phone.isEmpty()) {
                    showTips(getString(R.string.feedback_phone_hint))
                    return@click
                }
                // The contact field accepts either a simple mobile number or an email; failing
                // both shows the same hint as an empty field.
                if (!RegexUtils.isMobileSimple(phone) && !RegexUtils.isEmail(phone)) {
                    showTips(getString(R.string.feedback_phone_hint))
                    return@click
                }
                // Renumbers from zero in list order, so gaps left by deletes close up. For
                // example, images with sorts 1, 2 and 3 become 0 and 1 after the second is
                // deleted.
                imageInfoList.forEachIndexed { index, element ->
                    element.sort = index
                }
                val feedbackBody = FeedbackParams(contactName, phone, content, imageInfoList)
                // Only the success callback is handled here. It shows a tip and closes the screen,
                // and the typed input is not kept.
                mUserPresenter.feedback(feedbackBody) {
                    showTips(getString(R.string.feedback_success_tips))
                    finish()
                }
            }
        }
    }

    /**
     * Pans the window instead of resizing it when the keyboard opens, so the form layout keeps its
     * size.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }
}
