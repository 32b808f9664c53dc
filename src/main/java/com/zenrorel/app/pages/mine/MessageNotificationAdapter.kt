/*
 * Binds each Message to the item layout through the bean variable and passes the click view ids on
 * to the base adapter. After the base binding it sets the row's swipe flags from hasRead.
 */
package com.zenrorel.app.pages.mine

import androidx.databinding.ViewDataBinding
import com.aitsuki.swipe.SwipeLayout
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zenrorel.app.R
import com.zenrorel.app.base.DatabindingClickAdapter
import com.zenrorel.app.repository.model.Message
import top.garvovio.BR

// Binding variable BR.bean receives the item
class MessageNotificationAdapter(
    layoutResId: Int, viewIds: IntArray
) : DatabindingClickAdapter<Message>(layoutResId, BR.bean, *viewIds) {
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Message?) {
        super.convert(holder, item)
        // Rows without a swipeLayout are skipped. A null item or a null hasRead is treated as
        // unread and gets flags 0.
        val swipeLayout: SwipeLayout? = holder?.getView(R.id.swipeLayout)
        // Only read messages can be swiped open
        swipeLayout?.setSwipeFlags(
            if (item?.hasRead == true) {
                3
            } else {
                0
            }
        )

    }
}
