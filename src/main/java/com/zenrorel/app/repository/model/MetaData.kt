/*
 * Holds one metadata entry as ten nullable, mutable strings, with no validation or logic.
 */
package com.zenrorel.app.repository.model

/**
 * Being a data class, equals, hashCode and copy cover all ten constructor fields.
 */
data class MetaData(
    var name: String?,
    var identifier: String?,
    var humidity: String?, // 湿度
    var propertyType: String?,
    var mapping: String?,
    var unit: String?,
    var categoryId: String?,
    var parentCategoryId: String?,
    var dataType: String?,
    var accuracy: String?
)
