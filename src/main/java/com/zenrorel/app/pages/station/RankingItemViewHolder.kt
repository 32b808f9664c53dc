package com.zenrorel.app.pages.station

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 排行项的视图引用
 */
data class RankingItemViewHolder(
    val ivRankingIcon: ImageView,
    val tvInverterName: TextView,
    val tvPowerValue: TextView,
    val pbPowerRanking: ProgressBar
)
