package com.zenrorel.app.repository.base

open class LamdaCallback<T> : CommonCallback<T> {
    /**
     * Either one stays null until assigned; validate skips an unassigned one. failure gets null
     * when there is no response.
     */
    var success: ((T) -> Unit)? = null
    var failure: ((Res<T>?) -> Unit)? = null
}
