package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Neither context nor state is read here. Only the delegate's type decides the answer.
 */
object ContextTracking {
    /** A continuation that restores the thread state itself once its undispatched run ends. */
    fun interface Holder {
        /** True when the caller must still restore the thread state. */
        fun clearThreadContext(): Boolean
    }

    /** The delegate when it is such a Holder; otherwise null and the caller restores. */
    fun trackUndispatched(delegate: Continuation<*>, context: CoroutineContext, state: Any?): Holder? =
        delegate as? Holder
}
