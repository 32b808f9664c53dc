/*
 * Maps each region key to a list of CountryItem, where the map and each list may be null.
 */
package com.zenrorel.app.repository.model

import com.google.gson.annotations.SerializedName

data class CountryListInfo(
    @SerializedName("regionMap")
    val regionMap: Map<String, List<CountryItem>?>?
)
