/*
 * Holds three nullable text figures: CO2 reduction, coal saved and trees planted.
 */
package com.zenrorel.app.repository.model

data class JASocialModel(
    var co2Reduction: String?,
    var economizeCoal: String?,
    var treePlanting: String?
)
