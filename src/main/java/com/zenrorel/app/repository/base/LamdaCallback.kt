package com.zenrorel.app.repository.base

open class LamdaCallback<T> : CommonCallback<T> {
    /**
     * Reading either one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var success: ((T) -> Unit)
    lateinit var failure: ((Res<T>) -> Unit)
}
