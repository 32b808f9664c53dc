/*
 * Runs a suspend block while the model's view shows a loading message, and cancels it whether the
 * block returns or throws.
 */
package top.garvovio.ui

import android.text.TextUtils
import top.garvovio.http.ui

internal suspend fun requestWithLoading(
        model: BaseViewModel,
        loading: String?,
        block: suspend () -> Any?): Any? {
    // Null or empty text skips the indicator entirely, so the loading!! below only runs on
    // non-empty text.
    val isLoadingNecessary = !TextUtils.isEmpty(loading)
    if (isLoadingNecessary) {
        ui {
            model.view?.showLoading(loading!!, true)
        }

    }
    try {
        val result = block()
        if (isLoadingNecessary) {
            ui {
                model.view?.cancelLoading()
            }
        }
        return result
    } catch (e: Exception) {
        // hide the loading indicator before passing the failure on
        if (isLoadingNecessary) {
            ui {
                model.view?.cancelLoading()
            }
        }
        throw e
    }
}
