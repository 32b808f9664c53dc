/*
 * A country entry that Gson fills from JSON keys of the same names. Every field may be null,
 * including the untyped children list.
 */
package com.zenrorel.app.repository.model

import com.google.gson.annotations.SerializedName

data class CountryItem(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("mobileCode")
    val mobileCode: String?,
    @SerializedName("group")
    val group: String?,
    @SerializedName("children")
    val children: List<Any>?
)
