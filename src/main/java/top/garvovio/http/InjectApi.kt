package top.garvovio.http

/**
 * Marks a field that RetrofitWrapper.injectApi fills with `retrofit.create(fieldType)`.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectApi
