/*
 * Carries power, installed capacity with unit, image and inverter count, all as nullable strings.
 */
package com.zenrorel.app.repository.model

data class PVStatistics(
    //当前功率
    var currentPower: String?,

    //添加图片
    var imageUrl: String?,

    //装机容量
    var installPower: String?,

    //装机容量单位
    var installPowerUnit: String?,

    //逆变器数量
    var inverterCount: String?
)
