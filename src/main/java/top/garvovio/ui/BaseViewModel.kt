package top.garvovio.ui

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import top.garvovio.intf.IBaseView

/**
 * A view model that works for one screen. It keeps the screen only weakly, so a model kept across
 * a configuration change never holds an old screen alive.
 */
open class BaseViewModel : ViewModel() {
    private var viewRef: WeakReference<out IBaseView>? = null

    /**
     * Work started by go runs on the main thread and is cancelled when the model is cleared.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The screen, or null once it is gone or before setView.
     */
    val view: IBaseView?
        get() = viewRef?.get()

    fun setView(view: WeakReference<out IBaseView>) {
        viewRef = view
    }

    fun go(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /**
     * Runs block with the screen's loading dialog showing loading; empty text shows none.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> request(loading: String, block: suspend () -> R): R =
        requestWithLoading(this, loading, block) as R

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
