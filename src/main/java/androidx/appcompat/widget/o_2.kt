package androidx.appcompat.widget

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

object o_2 {
    /** Hands [e] to the context's exception handler, or the thread's when it has none. */
    @OptIn(InternalCoroutinesApi::class)
    fun a(context: CoroutineContext, e: Throwable) = handleCoroutineException(context, e)
}
