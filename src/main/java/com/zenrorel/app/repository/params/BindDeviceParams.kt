package com.zenrorel.app.repository.params

/**
 *  包　名　: com.zenrorel.app.repository.params
 *  描　述　：绑定设备
 */
data class BindDeviceParams(
    var appKey: String? = null,
    //app版本号
    var appVersion: String? =null,
    //唯一设备号
    var deviceId: String?=null,
    //手机型号
    var deviceModel: String?=null,
    var deviceType: String?=null,
    //通知栏是否开启
    var notifyBarStatus: Boolean?=null,
    //是否开启推送
    var pushStatus: Boolean?=null,
    //sdk的版本号
    var sdkVersion: String?= null,
    //语言
    var language: String?= null,
    var openStatus: Boolean?=null
)
