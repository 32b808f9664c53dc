/*
 * Holds the shared keys and fixed values used across the app. These are the header names for
 * device IDs, cache tags for privacy, agreement, user, token and navigation state, the alarm id
 * key, and one flag for each bottom navigation tab. Code that writes a value and code that reads
 * it must use the same constant to find the same entry.
 */
package com.zenrorel.app.utils

object Constants {

    /**
     * 设备id绑定的key
     */
    const val DEVICE_ID_BIND_KEY = "X-DEVICE—ID—BOUND"

    /**
     * 站点管理-设备id
     */
    const val SITE_DEVICE_ID_KEY = "X-DEVICE-ID"

    /**
     * 导航底部数据数量
     */
    const val NAV_ITEM_SIZE = 5

    const val CACHE_TAG_SHOW_PRIVACY = "TAG_SHOW_PRIVACY"

    const val CACHE_READ_PRIVACY = "CACHE_READ_PRIVACY"

    const val CACHE_READ_AGREEMENT = "CACHE_READ_AGREEMENT"

    const val CACHE_TAG_TEMP_USER_INFO = "TAG_TEMP_USER_INFO"

    const val CACHE_TAG_USER = "TAG_USER"

    const val CACHE_TAG_USER_ID = "TAG_USER_ID"

    const val CACHE_TAG_USER_TOKEN = "TAG_USER_TOKEN"

    const val CACHE_TAG_BIND_EMAS = "TAG_BIND_EMAS"

    const val CACHE_TAG_USER_NAV = "TAG_USER_NAV"

    const val CACHE_TAG_POS = "TAG_POS"

    const val CACHE_TAG_NAV_ITEM_SIZE = "TAG_NAV_ITEM_SIZE"

    const val MESSAGE_ALARM_ID = "alarmId"

    /**
     * There are five NAV_FLAG values, matching NAV_ITEM_SIZE above. Keep them in step.
     */
    const val NAV_FLAG_OPERATION_DASHBOARD = "operationDashboard"

    const val NAV_FLAG_STATION = "station"

    const val NAV_FLAG_ALARM = "alarm"

    const val NAV_FLAG_WORK_ORDER = "workOrder"

    const val NAV_FLAG_MINE = "mine"

    const val IN_INDEX_KEY = "IN_INDEX"

}
