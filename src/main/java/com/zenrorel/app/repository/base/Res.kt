package com.zenrorel.app.repository.base

/**
 * Response envelope: code 0 is success, msg the server's message, data the payload (null when the
 * server sends none, whatever T says).
 */
class Res<T> {
    var code: Int = 0
    var msg: String = ""
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T
}
