/*
 * A Serializable dictionary entry whose id, language, name and value are all non-null strings.
 */
package com.zenrorel.app.repository.model

import java.io.Serializable

class DictItem(
    var id: String,
    var language: String,
    var name: String,
    var value: String
) : Serializable
