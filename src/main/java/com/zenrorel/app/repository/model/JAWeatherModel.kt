/*
 * Carries one weather report as nullable strings; temperature and humidity, with their _float
 * counterparts, stay text too.
 */
package com.zenrorel.app.repository.model

data class JAWeatherModel(
    var adcode: String?,

    var city: String?,

    var humidity: String?,

    var humidity_float: String?,

    var province: String?,

    var reporttime: String?,

    var temperature: String?,

    var temperature_float: String?,

    var weather: String?,

    var winddirection: String?,

    var windpower: String?
)
