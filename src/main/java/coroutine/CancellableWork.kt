package coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/** The work a resume belongs to, as a context element: once it is not active, resumes get its cause. */
interface CancellableWork : CoroutineContext.Element {
    /**
     * Checked before a dispatched resume is delivered, when resumeMode is 1.
     */
    fun isActive(): Boolean

    fun cancellationException(): CancellationException

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<CancellableWork>
}

/** A resume value with the callback to run if the work is cancelled before it is delivered. */
class ResultWithCancellation(val result: Any?, val onCancellation: (Throwable) -> Unit)
