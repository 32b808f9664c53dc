package com.zenrorel.app.configs

import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.zenrorel.app.repository.model.DictBean
import com.zenrorel.app.repository.model.DictItem
import com.zenrorel.app.repository.params.DictParam
import com.zenrorel.app.repository.params.QueryDictParam
import com.zenrorel.app.utils.UtilKit

/**
 * Dictionary cache: one DictBean per type and language ("zh-cn" / "en-us"), kept in the app cache
 * (memory and disk), so it survives restarts. Lookups use the current app language.
 */
object Dicts {

    /** The types the app looks up. */
    private val TYPES = listOf(
        "alarm_level",
        "alarm_status",
        "alarm_sub_type",
        "product_category",
        "iam_role_tenant",
        "power_charge_type",
        "power_communication_status",
        "power_station_status",
        "power_station_type",
        "power_system_architecture",
        "pv_consumption_mode",
        "pv_installation_type",
        "work_order_status",
        "work_order_timeout_status",
    )

    private fun key(language: String, type: String) = "TAG_DICT_${language}_$type"

    private fun getDict(language: String, type: String): DictBean? =
        CacheDoubleStaticUtils.getSerializable(key(language, type)) as? DictBean

    /**
     * One entry per type in the current language, with the version held (0 when none), so the
     * server can answer only what changed.
     */
    fun getDictQueryParams(): QueryDictParam {
        val language = UtilKit.getLanguage()
        return QueryDictParam(TYPES.map {
            DictParam(language, it, (getDict(language, it)?.version ?: 0).toString())
        })
    }

    /**
     * Stores the answer under the current language. An entry without items at a version already
     * held means "unchanged" and keeps the cached one.
     */
    fun saveDict(map: Map<String, DictBean>?) {
        val language = UtilKit.getLanguage()
        map?.forEach { (type, bean) ->
            val cached = getDict(language, type)
            if (cached != null && bean.dictionary.isEmpty() && bean.version <= cached.version) {
                return@forEach
            }
            CacheDoubleStaticUtils.put(key(language, type), bean)
        }
    }

    /** Items of a type in the current language; null when none are cached. */
    fun getDictItems(type: String): List<DictItem>? =
        getDict(UtilKit.getLanguage(), type)?.dictionary

    /** Display name of value in type; "" when it is not in the cache. */
    fun getDictText(type: String, value: String): String =
        getDictItems(type)?.firstOrNull { it.value == value }?.name ?: ""
}
