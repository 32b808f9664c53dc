/*
 * Non-null counts of alarms, notifications and announcements, plus an unread total.
 */
package com.zenrorel.app.repository.model

data class MessageCount(
    var alarmCount: Int,
    var notifyCount: Int,
    var announcementCount: Int,
    var unReadTotalNum: Int
)
