/*
 * Holds username, password and imageCode as mutable strings, each defaulting to empty.
 */
package com.zenrorel.app.repository.params

class AccountLoginParams (var username : String = "",
                          var password : String = "",
                          var imageCode : String = ""){

}
