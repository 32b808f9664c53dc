package com.zenrorel.app.utils

import com.blankj.utilcode.util.LanguageUtils
import com.zenrorel.app.repository.model.KV
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.abs

/**
 * 格式化价值单位到目标单位
 */
fun formatterHaoValue2ValueUnit(result: Double, magnitude: Int, dot:Int = 2): KV {


    // The "-" placeholder is always replaced below, because a value is formatted on every path.
    var value="-"
    var unit = "元"

    //国内版本返回默认为元，海外版返回默认CNY
    var exponent = 4
    // magnitude is the digit count of the integer part minus one. Below 8 the value is divided by 10^4,
    // so 56789 becomes 5.68.
    if (magnitude >= 8) {
        // For example, 123456789 has magnitude 8, so it is divided by 10^8 and shown as 1.23 with
        // 万元.
        exponent = 8
        unit = "万元"
    }

    val language= LanguageUtils.getAppliedLanguage()
    if(language == Locale.ENGLISH){
        unit = "CNY"
        // exponent is only 4 or 8 here. 8 becomes 7 with K.CNY, and 4 keeps CNY.
        if (exponent >= 7) {
            if (exponent < 10) {
                exponent = 7
                unit = "K.CNY"
            } else {
                exponent = 10
                unit = "M.CNY"
            }
        }
    }

    val power = Math.pow(10.0,exponent.toDouble())
    val t = result / power
    // A dot of 0 gives no decimals; any other dot gives two, so dot = 1 still shows two places.
    if(dot == 0){
        value = String.format("%.0f",t)
    }else {
        value = String.format("%.2f", t)
    }

    return KV().apply {
        this.value = value
        this.unit = unit
    }

}

fun formatterValue2ValueUnit(value: Any?, unit: JA_UNIT, dot: Int=2): KV {

    //国内版
    var treeUnits = arrayOf("棵", "万棵")
    var weightUnits = arrayOf("Kg","吨")
    var w= arrayOf("W","kW","MW","GW","TW")
    var wp= arrayOf("Wp","kWp","MWp","GWp","TWp")
    var wh= arrayOf("kWh","MWh","GWh","TWh")
    // These labels are used unchanged when value is null, and then the KV keeps "-" as its value.
    var unitTrans = mapOf(
        JA_UNIT.W to "kW", JA_UNIT.KWH to "kWh",
        JA_UNIT.WP to "KWp", JA_UNIT.HAO to "元", JA_UNIT.KE to "棵", JA_UNIT.KG to "Kg")

    //海外版
    val language=LanguageUtils.getAppliedLanguage()
    if(language == Locale.ENGLISH){
        treeUnits = arrayOf("tree", "10K")
        weightUnits = arrayOf("Kg","t")
        unitTrans = mapOf(
            JA_UNIT.W to "kW", JA_UNIT.KWH to "kWh",
            JA_UNIT.WP to "KWp", JA_UNIT.HAO to "CNY", JA_UNIT.KE to "tree", JA_UNIT.KG to "t"
        )

    }

    val valueUnitObject = KV().apply {
        this.value = "-"
    }
    val unitSteps = mapOf(
        JA_UNIT.W to w, JA_UNIT.KWH to wh, JA_UNIT.WP to wp, JA_UNIT.KE to treeUnits, JA_UNIT.KG to weightUnits
    )
    //单位转换
    valueUnitObject.unit = unitTrans.getValue(unit)
    if (value != null) {
        // The value is truncated to Int before its digits are counted, so 12345.6 becomes 12345
        // and length is 4; abs makes a negative sign count as nothing.
        val v= toDouble(value)!!.toInt()
        // 绝对值长度
        val length = abs(v).toString().length - 1
        //元单独处理
        if(unit == JA_UNIT.HAO){
            return formatterHaoValue2ValueUnit(toDouble(value)!!, length, dot)
        }

        val units =  unitSteps[unit]!!
        if (unit == JA_UNIT.KG) {
            //重量单独处理
            var index = 0
            // Weights of 1000 or more are divided by 1000 and rounded to whole units, so 2500 is
            // shown as "3" with the second weight label.
            if (length > 2) {
                index = 1
            }
            val power = Math.pow(10.0, index * 3.0)

            val x = toDouble(value)!! / power
            valueUnitObject.value = BigDecimal(x)
                .setScale(0, RoundingMode.HALF_UP).toString()
            valueUnitObject.unit = units[index]

            return valueUnitObject
        }else if(unit == JA_UNIT.KE){
            //棵单独处理
            var index = 0
            // Tree counts of 10000 or more are divided by 10^4 and rounded, so 25000 is shown as
            // "3" with the second tree label.
            if (length > 3) {
                index = 1
            }
            val power = Math.pow(10.0, index * 4.0)
            val x = toDouble(value)!! / power
            valueUnitObject.value = BigDecimal(x)
                .setScale(0, RoundingMode.HALF_UP).toString()
            valueUnitObject.unit = units[index]

            return valueUnitObject
        }
        // 如果索引超过数组范围，取数组最后一个单位
        var unitIndex = length / 3
        // The KWH steps begin at kWh and have four entries, so any value of 10^12 or more stays on
        // the last label.
        unitIndex = if (unitIndex > units.size - 1) units.size - 1 else unitIndex

        val power = Math.pow(10.0, unitIndex * 3.0)

        val x = toDouble(value)!! / power
        valueUnitObject.value = BigDecimal(x)
            .setScale(2, RoundingMode.HALF_UP).toString()
        valueUnitObject.unit = units[unitIndex]
    }

    return valueUnitObject
}


/**
 * A non-numeric String throws NumberFormatException, and null or any other type gives 0.0, so this
 * function never returns null.
 */
fun toDouble(value: Any?): Double? {
    if (value is Double)   return value
    if (value is Float)    return value.toDouble()
    if (value is Int)      return value.toDouble()
    if (value is Long)     return value.toDouble()
    if (value is String)   return value.toDouble()
    if (value is Number)   return value.toDouble()
    return 0.0
}

/**
 * 时间字段格式化
 * @param value 时间数值（毫秒）
 * @param unit 目标单位 "minute" 或 "hour"
 * @return 格式化后的时间字符串
 */
fun formatterValue2TargetTime(value: Any?, unit: String): String {
    val valueD = toDouble(value).orElse { 0.0 }
    val bigDecimal=BigDecimal(valueD)
    // For example, 5400000 ms in "hour" gives "1.5" and 7200000 gives "2", and toPlainString keeps
    // the result out of exponent notation.
    return when(unit){
        "hour" -> bigDecimal.divide(BigDecimal("3600000"), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        "minute" -> bigDecimal.divide(BigDecimal("60000"), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        else -> value.toString()
    }
}

/**
 * 功率字段格式化
 * @param value 功率数值（Wp）
 * @param unit 目标单位 "Wp" | "kWp" | "MWp"
 * @return 格式化后的目标字符串
 */
fun formatterValue2TargetValue(value: Any?, unit: String): String {
    val valueD = toDouble(value).orElse { 0.0 }
    val bigDecimal=BigDecimal(valueD)
    return when(unit){
        "Wp" -> value.toString()
        "kWp" -> bigDecimal.divide(BigDecimal("1000"), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        "MWp" -> bigDecimal.divide(BigDecimal("1000000"), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        else -> value.toString()
    }
}

/**
 * Receiver forms of the three formatters above: `value.formatterValue2TargetTime(unit)` is
 * `formatterValue2TargetTime(value, unit)`.
 */
@JvmName("formatterValue2TargetTimeOf")
fun Any?.formatterValue2TargetTime(unit: String): String = formatterValue2TargetTime(this, unit)

@JvmName("formatterValue2TargetValueOf")
fun Any?.formatterValue2TargetValue(unit: String): String = formatterValue2TargetValue(this, unit)

@JvmName("formatterValue2ValueUnitOf")
fun Any?.formatterValue2ValueUnit(unit: JA_UNIT, dot: Int = 2): KV = formatterValue2ValueUnit(this, unit, dot)
