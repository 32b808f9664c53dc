/*
 * Null-safe defaults and formatting helpers: the nul extensions swap a null for an empty string or
 * a zero of the matching type. The date, money and paging functions turn values into display
 * strings or query bounds. Each call builds a new SimpleDateFormat or DecimalFormat, so no
 * formatter state is shared between calls.
 */
package top.garvovio.http

import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

fun String?.nul(): String{
   return this ?: ""
}

fun Int?.nul(): Int{
   return this ?: 0
}

fun Double?.nul(): Double{
   return this ?: 0.0
}

fun Short?.nul(): Short{
   return this ?: 0
}

fun Long?.nul(): Long{
   return this ?: 0L
}

fun Byte?.nul(): Byte{
   return this ?: 0
}

fun Float?.nul(): Float{
   return this ?: 0f
}

fun BigDecimal?.nul(): BigDecimal{
   return this ?: BigDecimal.ZERO
}

fun BigInteger?.nul(): BigInteger{
   return this ?: BigInteger.ZERO
}

fun String.parseDate(format: String): Date {
    // The pattern uses the default locale and time zone, and text that fails to parse throws
    // ParseException.
    return SimpleDateFormat(format).parse(this)
}

fun format(format: String, date: Date): String{
    return SimpleDateFormat(format).format(date)
}

fun now(format: String): String{
    return SimpleDateFormat(format).format(Date())
}

fun format(format: String, time: Long): String{
    return SimpleDateFormat(format).format(Date(time))
}

fun String?.toMoney(): String{
    return DecimalFormat.getCurrencyInstance().format((this ?: "0").toDouble())
}

fun String?.toMoney(format: String): String{
    return DecimalFormat(format).format((this ?: "0").toDouble())
}

fun Double?.toMoney(): String{
    return DecimalFormat.getCurrencyInstance().format(this ?: 0.0)
}

fun Double?.toMoney(format: String): String{
    return DecimalFormat(format).format(this ?: 0.0)
}

fun page(pageNo: Int, pageSize: Int): Pair<Int, Int>{
    // The page number counts from 1 and the pair is offset to count, so page(3, 20) gives (40,
    // 20).
    return ((pageNo - 1) * pageSize) to pageSize
}
