/*
 * Binds each Message to the row layout through BR.bean and forwards clicks on the given child
 * views. It also sets how each row may be swiped.
 */
package com.zenrorel.app.pages.mine

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.aitsuki.swipe.SwipeLayout
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenrorel.app.R
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.repository.model.Message
import top.garvovio.BR

class MessageAdapter(
    @LayoutRes layoutResId: Int,
    viewIds: IntArray
) : DatabindingClickAdapter<Message>(layoutResId, BR.bean, *viewIds) {
    /**
     * Runs on every bind. The flags are set again each time because a recycled holder can keep the
     * flags of an earlier item.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: Message?) {
        super.convert(holder, item)
        // Swiping to the delete menu is only enabled for messages already read
        holder?.getView<SwipeLayout>(R.id.swipeLayout)?.swipeFlags =
            if (item?.hasRead == true) 3 else 0
    }
}
