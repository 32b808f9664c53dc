/*
 * Single-field text editing screen used for a result. A caller opens it with launch, passing
 * label, hint and current value; the screen shows them, and on confirm it returns the edited text
 * under TAG_VALUE, which the caller reads back with getData. Until confirm, the result stays
 * cancelled.
 */
package com.zenrorel.app.pages.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityEditBinding
import com.zenrorel.app.utils.EditClearUtils
import com.zenrorel.app.utils.click

/**
 * 编辑框
 */
class EditActivity : BaseActivity<ActivityEditBinding>() {

    companion object {
        const val TAG_LABEL = "TAG_LABEL"
        const val TAG_HINT = "TAG_HINT"
        const val TAG_VALUE = "TAG_VALUE"
        /**
         * Callers match this code in onActivityResult; the returned Intent reuses the TAG_VALUE
         * key, not a separate result key.
         */
        const val TAG_REQUEST_CODE = 240

        /**
         * ① 启动编辑页，结果回传给 ctx
         */
        fun launch(ctx: Activity, label : String, hint : String, value : String) {
            val intent = Intent(ctx, EditActivity::class.java)
            intent.putExtra(TAG_LABEL, label)
            intent.putExtra(TAG_HINT, hint)
            intent.putExtra(TAG_VALUE, value)
            ctx.startActivityForResult(intent, TAG_REQUEST_CODE)
        }

        /**
         * ② 解析数据
         */
        fun getData(intent: Intent?) : String {
            val value = intent?.getStringExtra(TAG_VALUE)
            // A null Intent, as on a cancelled result, or a missing extra both yield "" rather
            // than null.
            return value ?: ""
        }
    }

    /**
     * Lazy so the launch Intent is read only when first used; absent extras become "", so the
     * views never get null.
     */
    private val mLabel by lazy { intent.getStringExtra(TAG_LABEL) ?: "" }
    private val mHint by lazy { intent.getStringExtra(TAG_HINT) ?: "" }
    private val mValue by lazy { intent.getStringExtra(TAG_VALUE) ?: "" }

    override fun createContentView(): ActivityEditBinding {
        return ActivityEditBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding?.run {
            titlebar.setTitle(mLabel)
            etText.hint = mHint
            etText.setText(mValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the default result so leaving by back or any path other than confirm reports
        // RESULT_CANCELED; the confirm click overwrites it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun initListeners() {
        binding?.run {
            EditClearUtils.call(etText, btnTextClear, layerText, R.drawable.common_input_frame)
            etText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) { }
                override fun afterTextChanged(s: Editable?) {
                    // Confirm is disabled whenever the field becomes empty, so the button cannot
                    // return an empty string after an edit clears it.
                    btnConfirm.isEnabled = !s.isNullOrEmpty()
                }
            })
            btnConfirm.click{
                val dataRet = etText.text.toString()
                val intent = Intent()
                intent.putExtra(TAG_VALUE, dataRet)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
