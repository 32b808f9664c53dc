package com.zenrorel.app.repository.base

class RunApiCallback<T> {
    private var failure: ((Res<T>) -> Unit)? = null

    /**
     * Reading these before Api or Success throws UninitializedPropertyAccessException.
     */
    lateinit var apiRequest: suspend () -> Res<T>
        private set

    lateinit var success: (T) -> Unit

    /**
     * Returns null when Failure was never called.
     */
    fun getFailure(): ((Res<T>) -> Unit)? {
        return failure
    }

    fun Api(req: suspend () -> Res<T>) {
        this.apiRequest = req
    }

    /**
     * 失败回调
     */
    fun Failure(failure: (Res<T>) -> Unit) {
        this.failure = failure
    }

    fun Success(success: (T) -> Unit) {
        this.success = success
    }

}
