/*
 * Keeps the signed-in user's session state as strings in CacheDoubleStaticUtils, which caches in
 * memory and on disk. That state covers the token, a Gson-serialized UserInfo, the permitted
 * navigation items, the nav bar size, and the push-binding and privacy flags. Privacy and
 * agreement consent are stored per app version in SPUtils instead, so clearUserLogin leaves them
 * intact. Readers return null rather than throwing when stored JSON fails to parse.
 */
package com.zenrorel.app.utils

import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.zenrorel.app.repository.model.NavItem
import com.zenrorel.app.repository.model.UserInfo

@Suppress("WeakerAccess")
object UserCache {

    /**
     * Logs the user out by deleting each listed key; keys not listed here, such as
     * TAG_SHOW_PRIVACY, survive logout.
     */
    fun clearUserLogin() {
        CacheDoubleStaticUtils.remove("TAG_USER")
        CacheDoubleStaticUtils.remove("TAG_USER_ID")
        CacheDoubleStaticUtils.remove("TAG_USER_NAV")
        CacheDoubleStaticUtils.remove("TAG_USER_TOKEN")
        CacheDoubleStaticUtils.remove("TAG_TEMP_USER_INFO")
        CacheDoubleStaticUtils.remove("TAG_BIND_EMAS")
        CacheDoubleStaticUtils.remove("TAG_NAV_ITEM_SIZE")
        CacheDoubleStaticUtils.remove("X-DEVICE\u2014ID\u2014BOUND")
    }
    /**
     * 绑定过推送
     */
    fun bindEmas(){
        CacheDoubleStaticUtils.put("TAG_BIND_EMAS","1")
    }

    /**
     * 是否绑定过推送
     * @return Boolean
     */
    val isBindEmas: Boolean get() {
        // Any value other than "1", including a missing key, counts as not bound.
        return CacheDoubleStaticUtils.getString("TAG_BIND_EMAS") == "1"
    }


    fun isLogin(): Boolean{
        val token=CacheDoubleStaticUtils.getString("TAG_USER_TOKEN","")
        // Login is inferred only from a non-empty token; the stored user info is not checked.
        return token.isNotEmpty()
    }

    /**
     * 是否应该显示隐私政策
     * @return Boolean
     */
    fun willShowPrivacy():Boolean{
        val privacy=CacheDoubleStaticUtils.getString("TAG_SHOW_PRIVACY","")
        // True until setShowPrivacy stores "1"; the "" default makes a missing key read as empty.
        return privacy.isNullOrEmpty()
    }

    fun setShowPrivacy(){
        CacheDoubleStaticUtils.put("TAG_SHOW_PRIVACY","1")
    }

    fun setReadPrivacy(appVersion:String,hasRead:Boolean){
        // The key appends the version, e.g. "CACHE_READ_PRIVACY2.1.0", so each new version starts
        // as unread (false).
        SPUtils.getInstance().put("CACHE_READ_PRIVACY${appVersion}",hasRead)
    }

    fun getReadPrivacy(appVersion:String):Boolean{
        return SPUtils.getInstance().getBoolean("CACHE_READ_PRIVACY${appVersion}",false)
    }

    fun setReadAgreement(appVersion:String,hasRead:Boolean){
        SPUtils.getInstance().put("CACHE_READ_AGREEMENT${appVersion}",hasRead)
    }

    fun getReadAgreement(appVersion:String):Boolean{
        return SPUtils.getInstance().getBoolean("CACHE_READ_AGREEMENT${appVersion}",false)
    }

    val token: String get() {
        val token=CacheDoubleStaticUtils.getString("TAG_USER_TOKEN","")
        logger.wtf("=========~~~~~~~~~获取token~~~~~~~~~")
        return token
    }

    fun saveToken(token: String){
        logger.wtf("=========~~~~~~~~~保存token~~~~~~~~~")
        CacheDoubleStaticUtils.put("TAG_USER_TOKEN",token)
    }
    
    /**
     * 获取缓存的站点设备ID，未缓存时返回"#"
     */
    val siteDeviceId: String get() {
        // "#" means no device ID has been cached yet.
        return CacheDoubleStaticUtils.getString("X-DEVICE-ID","#")
    }

    /**
     * 设置缓存的站点设备ID
     */
    fun setCacheSiteDeviceId(deviceId: String){
        CacheDoubleStaticUtils.put("X-DEVICE-ID",deviceId)
    }

    fun saveUser(user: UserInfo?) {
        // A null user is ignored, so any previously stored user is kept.
        if(null!=user){
            CacheDoubleStaticUtils.put("TAG_USER",GsonUtils.toJson(user))
        }
    }

    fun getUser(): UserInfo? {
        val jsonStr=CacheDoubleStaticUtils.getString("TAG_USER")
        return try {
            GsonUtils.fromJson(jsonStr,UserInfo::class.java)
        }catch (e:Exception){
            null
        }
    }

    val navItemSize: Int get() {
        // The value is stored as a string; a missing key gives 5, and a non-numeric value makes
        // toInt throw NumberFormatException.
        val navItemSize=CacheDoubleStaticUtils.getString("TAG_NAV_ITEM_SIZE","5")
        return navItemSize.toInt()
    }

    fun saveNavItemSize(navItemSize:Int){
        CacheDoubleStaticUtils.put("TAG_NAV_ITEM_SIZE",navItemSize.toString())
    }

    fun saveUserPermissionNavItem(navItems: List<NavItem>) {
        val jsonStr=GsonUtils.toJson(navItems)
        CacheDoubleStaticUtils.put("TAG_USER_NAV",jsonStr)
    }

    fun getUserPermissionNavItem(): List<NavItem>? {

        val jsonStr=CacheDoubleStaticUtils.getString("TAG_USER_NAV")
        return try {
            // The TypeToken keeps the List<NavItem> element type, so Gson builds NavItem objects
            // rather than generic maps.
            GsonUtils.fromJson(jsonStr, (object : TypeToken<List<NavItem>>() {}).type)
        }catch (e:Exception){
            LogUtils.e("UserCache", "Failed to deserialize navItem list",e);
            null
        }
    }

}
