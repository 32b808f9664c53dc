package com.zenrorel.app.repository.model

/**
 * 用能计费统计
 */
data class IncomeEnergyResponse(
    var energyCountInfo: ModelEnergyCountInfo?,
    var incomeCountInfo: ModelIncomeCountInfo?
)
