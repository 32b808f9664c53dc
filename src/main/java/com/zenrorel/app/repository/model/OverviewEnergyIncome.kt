package com.zenrorel.app.repository.model

/**
 * Daily PV energy, battery charge and discharge energy, and total, monthly and daily income, each
 * kept as a nullable string.
 */
data class OverviewEnergyIncome(
    var pvDayEnergy: String?,
    var bessDayChargeEnergy: String?,
    var bessDayDischargeEnergy: String?,
    var totalIncome: String?,
    var monthIncome: String?,
    var dayIncome: String?
)
