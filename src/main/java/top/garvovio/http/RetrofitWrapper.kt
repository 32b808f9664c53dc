package top.garvovio.http

import java.util.Collections
import java.util.WeakHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Holds the one OkHttpClient and Retrofit the app talks through. The caller sets both, then calls
 * init; Retrofit is rebuilt there so that every request goes through okClient.
 */
class RetrofitWrapper private constructor() {
    lateinit var okClient: OkHttpClient
    lateinit var retrofit: Retrofit

    /**
     * Objects that have had their apis injected, held weakly, so reinit can point them at the new
     * base URL.
     */
    private val injected: MutableSet<Any> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    )

    fun init() {
        retrofit = retrofit.newBuilder().client(okClient).build()
    }

    /**
     * Called after an environment switch has set a new retrofit. Apis injected before the switch
     * are created again from it.
     */
    fun reinit() {
        init()
        val targets = synchronized(injected) { injected.toList() }
        targets.forEach { injectApi(it) }
    }

    /**
     * Sets every @InjectApi field of target, declared in its class or any superclass, to
     * `retrofit.create(fieldType)`.
     */
    @Throws(Exception::class)
    fun injectApi(target: Any) {
        var cls: Class<*>? = target.javaClass
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                if (field.isAnnotationPresent(InjectApi::class.java)) {
                    field.isAccessible = true
                    field.set(target, retrofit.create(field.type))
                }
            }
            cls = cls.superclass
        }
        injected.add(target)
    }

    companion object {
        private val wrapper by lazy { RetrofitWrapper() }

        @JvmStatic
        fun getInstance(): RetrofitWrapper = wrapper
    }
}
