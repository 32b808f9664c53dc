/*
 * Holds one page of results along with its size and paging counters.
 */
package com.zenrorel.app.repository.base

data class Records<T>(
    var content: List<T>,
    var total: Int,
    var pageSize: Int,
    var totalPages: Int,
    var pageNum: Int
)
