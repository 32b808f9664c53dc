/*
 * Holds one alarm record as nullable strings and builds display values from it on every read. Code
 * fields become text through Dicts lookups keyed by a dictionary name. The level "1" to "5" picks
 * a background, icon or color resource. Millisecond timestamp strings are formatted as dates.
 * Nothing is cached, so each getter reflects the current var fields.
 */
package com.zenrorel.app.repository.model

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.R
import com.zenrorel.app.configs.Dicts

data class WarnInfo(
    var ackBy: String?,
    var ackById: String?,
    var alarmStatus: String?,
    var alarmType: String?,
    var alarmValue: String?,
    var categoryProductId: String?,
    var content: String?,
    var deviceId: String?,
    var deviceName: String?,
    var endDate: String?,
    var hasAck: Boolean?,
    var ackDate:  String?,
    var id: String?,
    var level: String?,
    var metricId: String?,
    var metricInfo: String?,
    var metricName: String?,
    var nodeId: String?,
    var nodeName: String?,
    var productId: String?,
    var rootNodeId: String?,
    var startDate: String?,
    var stationName: String?,
    var subType: String?,
    var type: String?,
    var checkBoxVisible: Boolean = false
){
    /**
     * Declared in the body, so isChecked is left out of equals, hashCode, copy and toString,
     * unlike checkBoxVisible, which is a constructor property.
     */
    var isChecked: Boolean = false

    /**
     * A null type is passed to Dicts as an empty key; what text comes back then is up to Dicts.
     */
    val typeText: String
        get() = Dicts.getDictText("product_category", this.type?:"")

    val subTypeText: String
        get() = Dicts.getDictText("alarm_sub_type", this.subType?:"")

    /**
     * Reads alarmStatus under the "alarm_status" dictionary; alarmType is not used here.
     */
    val alermTypeText: String
        get() = Dicts.getDictText("alarm_status", this.alarmStatus?:"")

    val levelText: String
        get() = Dicts.getDictText("alarm_level", this.level?:"")

    /**
     * Any level outside "1" to "5", null included, falls back to the level 1 resource; the three
     * getters below follow the same rule.
     */
    val levelBgRes: Drawable
        get() = when (level) {
            "1" -> ResourceUtils.getDrawable(R.drawable.bg_wran1_1)
            "2" -> ResourceUtils.getDrawable(R.drawable.bg_wran1_2)
            "3" -> ResourceUtils.getDrawable(R.drawable.bg_wran1_3)
            "4" -> ResourceUtils.getDrawable(R.drawable.bg_wran1_4)
            "5" -> ResourceUtils.getDrawable(R.drawable.bg_wran1_5)
            else -> ResourceUtils.getDrawable(R.drawable.bg_wran1_1)
        }

    val levelBgRes2: Drawable
        get() = when (level) {
            "1" -> ResourceUtils.getDrawable(R.drawable.bg_wran2_1)
            "2" -> ResourceUtils.getDrawable(R.drawable.bg_wran2_2)
            "3" -> ResourceUtils.getDrawable(R.drawable.bg_wran2_3)
            "4" -> ResourceUtils.getDrawable(R.drawable.bg_wran2_4)
            "5" -> ResourceUtils.getDrawable(R.drawable.bg_wran2_5)
            else -> ResourceUtils.getDrawable(R.drawable.bg_wran2_1)
        }

    val levelIcon: Drawable
        get() = when (level) {
            "1" -> ResourceUtils.getDrawable(R.mipmap.icon_warn_tringle1)
            "2" -> ResourceUtils.getDrawable(R.mipmap.icon_warn_tringle2)
            "3" -> ResourceUtils.getDrawable(R.mipmap.icon_warn_tringle3)
            "4" -> ResourceUtils.getDrawable(R.mipmap.icon_warn_tringle4)
            "5" -> ResourceUtils.getDrawable(R.mipmap.icon_warn_tringle5)
            else -> ResourceUtils.getDrawable(R.mipmap.icon_warn_tringle1)
        }

    val levelColor: Int
        get() = when (level) {
            "1" -> ColorUtils.getColor(R.color.warn_level1)
            "2" -> ColorUtils.getColor(R.color.warn_level2)
            "3" -> ColorUtils.getColor(R.color.warn_level3)
            "4" -> ColorUtils.getColor(R.color.warn_level4)
            "5" -> ColorUtils.getColor(R.color.warn_level5)
            else -> ColorUtils.getColor(R.color.warn_level1)
        }

    /**
     * Null parts are built into the string as "null", so station "A" with no metricInfo gives
     * "A-null".
     */
    val stationAndMetricInfo: String
        get() = "$stationName-$metricInfo"

    val startDateText: String
        get() = try {
            // A null or non-numeric startDate, such as "12abc", gives null from toLongOrNull, so
            // !! throws and the catch returns "--" instead of a date.
            TimeUtils.millis2String(startDate?.toLongOrNull()!!, "yyyy-MM-dd HH:mm:ss")
        } catch (e: Exception) {
            "--";
        }

    val endDateText: String
        get() = try {
            // Same conversion as startDateText; a missing or unparsable endDate shows as "--".
            TimeUtils.millis2String(endDate?.toLongOrNull()!!, "yyyy-MM-dd HH:mm:ss")
        } catch (e: Exception) {
            "--";
        }

    val ackDateText: String
        get() = try {
            // Same conversion again; an alarm with no ackDate shows "--".
            TimeUtils.millis2String(ackDate?.toLongOrNull()!!, "yyyy-MM-dd HH:mm:ss")
        } catch (e: Exception) {
            "--";
        }
}
