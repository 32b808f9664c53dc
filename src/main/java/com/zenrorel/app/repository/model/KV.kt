/*
 * A mutable named value with unit, timestamp and optional metadata; its strings start empty.
 */
package com.zenrorel.app.repository.model

class KV {
    var metaData: MetaData? = null
    var id: String = ""
    var name: String = ""
    var value: String = ""
    var unit: String = ""
    var timestamp: String = ""
    constructor()

}
