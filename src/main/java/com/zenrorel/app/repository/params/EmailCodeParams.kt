/*
 * Email, emailType and emailCode strings, each mutable and defaulting to empty.
 */
package com.zenrorel.app.repository.params

class EmailCodeParams (var email : String = "",
                       var emailType : String = "",
                       var emailCode : String = ""
){

}
