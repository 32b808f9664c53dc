/*
 * Holds a replaceable in-memory country list and looks entries up by their value code. Unmatched
 * codes get a null icon or the first country.
 */
package com.zenrorel.app.model

import com.zenrorel.app.R
import com.zenrorel.app.base.dialog.CommonOptionPicker

object CountryCodeEnum {
    var countryList: List<CountryData> = getDefaultCountryList()
        private set

    //默认的国家列表
    private fun getDefaultCountryList(): List<CountryData> {
        return arrayListOf(
            CountryData("中国", "86", R.mipmap.icon_cn, "156"),
        )
    }

    //更新国家列表
    fun updateCountryList(newList: List<CountryData>) {
        countryList = newList
    }

    fun getIcon(code:String):Int?{
        return countryList.firstOrNull { it.value == code }?.icon
    }

    //根据code 获取对应的国家
    fun getCountry(code:String):CountryData{
        // An unknown code returns the first entry, so the list must hold at least one item.
        return countryList.firstOrNull { it.value == code } ?: countryList[0]
    }

    class CountryData(
        text: String,
        value: String,
        icon: Int,
        countryCode: String
    ) : CommonOptionPicker.OptionData(text, value, icon, countryCode){
        override fun toString(): String {
            // Renders as name followed by value in parentheses, e.g. 中国(86).
            return "$text($value)"
        }
    }

}
