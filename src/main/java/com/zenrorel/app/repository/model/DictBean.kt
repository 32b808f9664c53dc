/*
 * A Serializable, versioned dictionary that defaults to version 0 and an empty DictItem list.
 */
package com.zenrorel.app.repository.model

import java.io.Serializable

class DictBean(
    var version: Int = 0,
    var dictionary: MutableList<DictItem> = mutableListOf()
) : Serializable
