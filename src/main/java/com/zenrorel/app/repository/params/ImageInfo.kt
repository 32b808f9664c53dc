/*
 * Holds an image's name, URL and sort order; imageUrl has no default, so callers must always pass
 * it.
 */
package com.zenrorel.app.repository.params

data class ImageInfo(
    var imageName: String? = null,
    var imageUrl: String?,
    var sort: Int = 0
)
