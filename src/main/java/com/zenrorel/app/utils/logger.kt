/*
 * Sends messages to LogUtils under the AppConst.LOG_TYPE tag, one method per level, and drops
 * every message when AppConst.isDebug() returns false.
 */
package com.zenrorel.app.utils

import com.blankj.utilcode.util.LogUtils
import com.zenrorel.app.configs.AppConst

object logger {
    fun wtf(message: String) {
        if (AppConst.isDebug()) LogUtils.aTag(AppConst.LOG_TYPE, message)
    }

    fun info(message: String) {
        if (AppConst.isDebug()) LogUtils.iTag(AppConst.LOG_TYPE, message)
    }

    fun warn(message: String) {
        if (AppConst.isDebug()) LogUtils.wTag(AppConst.LOG_TYPE, message)
    }

    fun debug(message: String) {
        if (AppConst.isDebug()) LogUtils.dTag(AppConst.LOG_TYPE, message)
    }

    /**
     * Passes the text to LogUtils.json rather than a level method.
     */
    fun json(message: String) {
        if (AppConst.isDebug()) LogUtils.json(AppConst.LOG_TYPE, message)
    }
}
