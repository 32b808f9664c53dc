package com.zenrorel.app.pages.station

import com.zenrorel.app.repository.model.KV

//socket推送数据的模型类
data class SocketMessage constructor(
    var pv: KV?,
    var grid: KV?,
    var soc: KV?,
    var chargePile: KV?,
    var load: KV?,
    var bess: KV?,
    var temperature: KV?,
    var humidity: KV?,    //湿度
    var instradiationievel: KV?,  //日照/辐射
    var windspeed: KV?
)
