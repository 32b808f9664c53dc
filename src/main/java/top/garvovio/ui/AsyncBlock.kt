/*
 * Runs the block directly in the receiver scope, returning its result.
 */
package top.garvovio.ui

import kotlinx.coroutines.CoroutineScope

@Suppress("DeferredResultUnused")
internal suspend fun CoroutineScope.asyncBlock(
    block: suspend CoroutineScope.() -> Any?
): Any? {
    return block.invoke(this)
}
