/*
 * Holds one device's ranking entry, with helpers that turn the nullable rank and ratio into text
 * and a whole number.
 */
package com.zenrorel.app.repository.model

data class JAModelRank(
    var deviceId: String?,

    var deviceName: String?,

    var data: String?,

    var rank: Int?,

    var ratio: String?
) {
    /**
     * 返回 rank 的字符串形式（null 返回空串）
     * 示例：""、"1"、"12"
     */
    fun rankText(): String = rank?.toString() ?: ""

    /**
     * 从 ratio 提取数字并转成整型（如 "50%" -> 50，"33.6%" -> 33）
     */
    fun ratioValue(): Int {
        // A null ratio returns 0 right away, and a minus sign is stripped too, so "-5%" yields 5.
        val cleaned = ratio
            ?.replace(Regex("[^\\d.]"), "")  // 去除除了数字和小数点以外的字符
            ?: return 0

        // Strings with several dots, like "1.2.3", or nothing left at all fail to parse and give
        // 0.
        return cleaned.toDoubleOrNull()?.toInt() ?: 0
    }
}
