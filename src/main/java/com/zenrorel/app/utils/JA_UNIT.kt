package com.zenrorel.app.utils

/**
 * Unit identifiers. Only W, KWH and KG carry a label.
 */
enum class JA_UNIT {
    // 瓦
    W,

    // 千瓦时
    KWH,

    KE,

    // 公斤
    KG,

    WP,

    HAO
}
