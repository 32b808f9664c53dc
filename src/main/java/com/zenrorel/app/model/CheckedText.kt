/*
 * Text entry with an id that starts out unchecked.
 */
package com.zenrorel.app.model

class CheckedText (var text: String, var id: String):CheckedModel(false){
}
