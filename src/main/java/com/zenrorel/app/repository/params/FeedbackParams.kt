package com.zenrorel.app.repository.params

/**
 *  包　名　: com.zenrorel.app.repository.params
 *  描　述　：意见反馈参数
 */

data class FeedbackParams(
    //联系人
    var contact: String?,
    //联系方式
    var contactWay: String?,
    //反馈内容
    var feedback: String?,
    //反馈图片参数
    var imageInfoList: List<ImageInfo>?
)
