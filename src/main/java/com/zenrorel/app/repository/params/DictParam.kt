/*
 * Carries language, type and version strings; all three are required, with no defaults.
 */
package com.zenrorel.app.repository.params

class DictParam(var language: String,
                var type: String,
               var version: String) {

}
