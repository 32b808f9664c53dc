/*
 * Shows one message in full. launch puts the id and the type into intent extras, and the activity
 * reads them lazily. It then fetches the detail, marks the message read, and fills the views.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityMessageDetailBinding
import com.zenrorel.app.repository.presenter.MessagePresenter

class MessageDetailActivity : BaseActivity<ActivityMessageDetailBinding>() {

    companion object {
        private const val TAG_ID = "TAG_ID"
        private const val TAG_TYPE = "TAG_TYPE"
        /**
         * The type defaults to "NOTICE". outActivity adds FLAG_ACTIVITY_NEW_TASK, which Android
         * requires when an activity is started from a context that is not an activity.
         */
        fun launch(ctx: Context, id: String, type: String = "NOTICE", outActivity: Boolean = false) {
            val intent = Intent(ctx, MessageDetailActivity::class.java)
            if (outActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(TAG_ID, id)
            intent.putExtra(TAG_TYPE, type)
            ctx.startActivity(intent)
        }
    }

    private val messagePresenter by lazy { getPresenter(MessagePresenter::class.java) }

    /**
     * A missing extra becomes an empty string, so the presenter always gets a non-null id and
     * type.
     */
    private val strId by lazy { intent.getStringExtra(TAG_ID) ?: "" }

    private val type by lazy { intent.getStringExtra(TAG_TYPE) ?: "" }

    override fun createContentView(): ActivityMessageDetailBinding {
        return ActivityMessageDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The message is marked read only after a detail response arrives, and the result of that
        // call is ignored. The read marker is hidden either way; a null detail leaves the text
        // fields empty.
        messagePresenter.getMessageDetail(strId, type) {
            messagePresenter.readMessage(strId, type) {}
            binding?.apply {
                ivRead.visibility = View.GONE
                tvType.text = it?.title
                tvDate.text = it?.createDateText
                tvDesc.text = it?.content
            }
        }
    }
}
