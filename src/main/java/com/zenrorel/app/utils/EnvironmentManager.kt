/*
 * Holds the chosen server environment in AppConst.currentEnvironment and also saves it through
 * SPStaticUtils under one key, so the choice survives a restart. initEnvironment reads that key at
 * startup, and when nothing is saved it keeps the default in AppConst. Each set method writes the
 * same string to memory and to storage. Each switch method first sets the environment and then
 * calls reinitNetwork, which builds a fresh Retrofit from AppConst.HOST as it reads at that
 * moment. The check methods compare exact strings, so "DEV" counts as neither domestic nor
 * overseas.
 */
package com.zenrorel.app.utils

import com.blankj.utilcode.util.SPStaticUtils
import com.zenrorel.app.configs.AppConst
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import top.garvovio.http.RetrofitWrapper

/**
 * 环境管理工具类
 * 用于在国内环境和海外环境之间切换
 */
object EnvironmentManager {

    private const val PREF_SELECTED_ENV = "selected_env"

    /**
     * 初始化环境
     */
    fun initEnvironment() {
        var envStr =  SPStaticUtils.getString(PREF_SELECTED_ENV)
        // An empty string means no choice has been saved yet, so the compiled default stays in
        // effect.
        if (envStr.isEmpty()) {
            envStr = AppConst.currentEnvironment
        }
        AppConst.currentEnvironment = envStr
    }

    /**
     * 设置为国内服务器
     */
    fun setDomesticEnvironment() {
        AppConst.currentEnvironment = "PROD"
        // Saving the same value lets initEnvironment restore it on the next launch.
        SPStaticUtils.put(PREF_SELECTED_ENV, "PROD")
    }

    /**
     * 设置为海外服务器
     */
    fun setOverseasEnvironment() {
        AppConst.currentEnvironment = "PROD_OVERSEAS"
        SPStaticUtils.put(PREF_SELECTED_ENV, "PROD_OVERSEAS")
    }

    /**
     * 设置为测试环境
     */
    fun setTestEnvironment() {
        AppConst.currentEnvironment = "DEV"
        SPStaticUtils.put(PREF_SELECTED_ENV, "DEV")
    }

    /**
     * 获取当前环境
     */
    fun getCurrentEnvironment(): String {
        return AppConst.currentEnvironment
    }

    /**
     * 检查当前是否为国内环境
     */
    fun isDomesticEnvironment(): Boolean {
        return getCurrentEnvironment() == "PROD"
    }

    /**
     * 检查当前是否为海外环境
     */
    fun isOverseasEnvironment(): Boolean {
        return getCurrentEnvironment() == "PROD_OVERSEAS"
    }

    /**
     * 重新初始化网络组件
     * 在设置环境后调用此方法使新的域名生效
     */
    fun reinitNetwork() {
        // 重新创建网络实例以使用新的域名
        val instance = RetrofitWrapper.getInstance()
        // The base URL is read only here, so a later environment change has no effect on requests
        // until this runs again.
        val builder = Retrofit.Builder()
                .baseUrl(AppConst.HOST)
                .addConverterFactory(GsonConverterFactory.create())
        // The new Retrofit is assigned before reinit() is called on the wrapper.
        instance.retrofit = builder.build()
        instance.reinit()
    }

    /**
     * 切换到国内环境并重新初始化网络
     */
    fun switchToDomesticEnvironment() {
        setDomesticEnvironment()
        reinitNetwork()
    }

    /**
     * 切换到海外环境并重新初始化网络
     */
    fun switchToOverseasEnvironment() {
        setOverseasEnvironment()
        reinitNetwork()
    }

    /**
     * 切换到测试环境并重新初始化网络
     */
    fun switchToTestEnvironment() {
        setTestEnvironment()
        reinitNetwork()
    }

}
