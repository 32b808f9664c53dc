/*
 * Helpers for building integer ranges, making string lists from them, and falling back to a
 * default when a value is null or empty.
 */
package com.zenrorel.app.utils

import kotlin.random.Random

/**
 * Includes both ends, so range(end = 3) is 0..3, four values; rangeUnitRight leaves the end out.
 */
fun range(start: Int = 0, end: Int) = IntRange(start, end)

fun range1(number: Int) = range(1, number)

fun rangeUnitRight(start: Int = 0, end: Int) = start until end

fun rangeUnit1(end: Int) = rangeUnitRight(1, end)

fun randomStringArrayGen(max: Int = 10, func: (Int) -> String) =
    range(end = Random.nextInt(max) + 1).map { func(it) }.toMutableList()

fun randomStringArrayGen(max: Int = 10) = randomStringArrayGen(max) {
    "$it"
}

fun rangeStringArrayGen(end: Int = 10, func: (Int) -> String) =
    rangeUnitRight(end = end).map { func(it) }.toMutableList()

fun rangeStringArrayGen(end: Int = 10) = rangeStringArrayGen(end) {
    "$it"
}

/**
 * Treats an empty collection like null, so an empty list with orElse { listOf(1) } gives [1].
 */
fun <T : Any> T?.orElse(block: () -> T): T {
    return if (this == null) block() else this.let {
        if (this is Collection<*>) {
            if (this.isEmpty()) block()
            else this
        } else this
    }
}

fun String?.orElse(block: () -> String): String {
    return if (this.isNullOrEmpty()) block() else this
}

fun Collection<Any>?.isEmpty(): Boolean = this == null || this.isEmpty()

fun Collection<Any>?.isNotEmpty(): Boolean = !this.isEmpty()

/**
 * `orElse(value) { }`: the same as `value.orElse { }`.
 */
@JvmName("orElseOf")
fun <T : Any> orElse(value: T?, block: () -> T): T = value.orElse(block)
