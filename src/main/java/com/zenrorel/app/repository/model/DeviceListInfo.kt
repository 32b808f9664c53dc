/*
 * A device entry whose id, status, name and identifier are all non-null strings.
 */
package com.zenrorel.app.repository.model

class DeviceListInfo(
    var id: String,
    var status: String,
    var name: String,
    var identifier: String
)
