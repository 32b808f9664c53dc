package com.zenrorel.app.repository.base

class RunApiCallback<T> {
    /**
     * Null when Failure was never called. It gets null when there is no response.
     */
    var failure: ((Res<T>?) -> Unit)? = null
        private set

    /**
     * Reading these before Api or Success throws UninitializedPropertyAccessException.
     */
    lateinit var apiRequest: suspend () -> Res<T>
        private set

    lateinit var success: (T) -> Unit

    fun Api(req: suspend () -> Res<T>) {
        this.apiRequest = req
    }

    /**
     * `api { getStationList(...) }`: the block runs on the presenter's api service.
     */
    operator fun <A> A.invoke(req: suspend A.() -> Res<T>) {
        val service = this
        Api { req(service) }
    }

    /**
     * 失败回调
     */
    fun Failure(failure: (Res<T>?) -> Unit) {
        this.failure = failure
    }

    /**
     * `Failure<X?> { }`: the same with the data type written out (it may differ from T only in
     * nullability).
     */
    @JvmName("failureOf")
    @Suppress("UNCHECKED_CAST")
    fun <R> Failure(failure: (Res<R>?) -> Unit) {
        this.failure = failure as (Res<T>?) -> Unit
    }

    fun Success(success: (T) -> Unit) {
        this.success = success
    }

    /**
     * `Success<X?> { }`: the same with the data type written out (it may differ from T only in
     * nullability).
     */
    @JvmName("successOf")
    @Suppress("UNCHECKED_CAST")
    fun <R> Success(success: (R) -> Unit) {
        this.success = success as (T) -> Unit
    }

    /** Lower-case form of Success, used with `api { }`. */
    fun success(success: (T) -> Unit) = Success(success)

}
