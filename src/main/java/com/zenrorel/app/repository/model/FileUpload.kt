/*
 * Holds an uploaded file's access path, byte size and MD5.
 */
package com.zenrorel.app.repository.model

/**
 * Not a data class, so no generated equals or copy.
 */
class FileUpload(
    /** 访问路径 **/
    var url: String?,
    /** 大小（字节数） **/
    var size: Long,
    /** 文件MD5 **/
    val md5: String?
)
