package com.zenrorel.app.repository.model

import com.blankj.utilcode.util.TimeUtils

/**
 * A notice or announcement. createdDate is epoch milliseconds as a string.
 */
data class Message(
    var id: String?,
    var title: String?,
    var content: String?,
    var hasRead: Boolean = false,
    var createdDate: String?,
) {
    /**
     * A null or non-numeric createdDate is shown as it is ("" when null).
     */
    val createDateText: String
        get() = createdDate?.toLongOrNull()?.let { TimeUtils.millis2String(it, "yyyy-MM-dd HH:mm") }
            ?: (createdDate ?: "")

    /**
     * List preview: the content on one line.
     */
    val displayContent: String?
        get() = content?.replace(Regex("\\s+"), " ")?.trim()
}
