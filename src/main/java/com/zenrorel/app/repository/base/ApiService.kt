/*
 * Runs an API call as a coroutine job and routes its outcome to handlers the subclass supplies.
 * The builder lambda fills a RunApiCallback with apiRequest plus success and failure handlers, and
 * validate receives lambdas that forward to them. HTTP errors become a Res holding the status code
 * and message. Other exceptions pass null, and UninitializedPropertyAccessException is ignored.
 */
package com.zenrorel.app.repository.base

import kotlinx.coroutines.Job
import retrofit2.HttpException
import top.garvovio.http.RetrofitWrapper
import top.garvovio.ui.BaseViewModel

open class ApiService : BaseViewModel() {
    init {
        // This runs during construction, before any subclass initializer.
        RetrofitWrapper.getInstance().injectApi(this@ApiService)
    }

    protected fun <T> runApi(
        hintMsg: String = "",
        showError: Boolean = true,
        callback: RunApiCallback<T>.() -> Unit
    ): Job {
        return go {
            val apiCallback = RunApiCallback<T>()
            // The builder runs before the request, so apiRequest and both handlers must be set
            // inside it.
            callback(apiCallback)
            try {
                //该函数直到挂起函数执行结束，才会执行下面代码
                val res = request(hintMsg) {
                    apiCallback.apiRequest()
                }
                validate(res, view, showError) {
                            it.success = {
                                apiCallback.success(it)
                            }
                            it.failure = {
                                apiCallback.failure?.invoke(it)
                            }
                }
            } catch (e: HttpException) {
                e.printStackTrace()
                // Wraps the HTTP error in a Res so failure gets a Res rather than null.
                validate(Res<T>().also {
                    it.code = e.code()
                    it.msg = e.message()!!
                }, view, showError) {
                        it.failure = {
                            apiCallback.failure?.invoke(it)
                        }
                }
            } catch (e: UninitializedPropertyAccessException) {
                //不做任何处理
            } catch (e: Exception) {
                e.printStackTrace()

                // No response exists here, so failure may receive null.
                validate(null, view, showError) {
                        it.failure = {
                            apiCallback.failure?.invoke(it)
                        }
                }
            }
        }
    }

}
