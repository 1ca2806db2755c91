package dispatch

import coroutine.CancellableWork
import coroutine.ResultWithCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import suspension.Resumable

/**
 * A continuation bound to a dispatcher. resumeCancellable stores the state here and dispatches it
 * or queues it on the thread's loop; run() then resumes the wrapped continuation.
 */
class DispatchingContinuation<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Resumable<T>,
) : Resumable<T>, Runnable {
    override val context: CoroutineContext get() = continuation.context

    /** The state a dispatched or queued run resumes with; UNDEFINED while none waits. */
    @JvmField var _state: Any? = UNDEFINED

    /** 1: the run checks the context's CancellableWork first. */
    @JvmField var resumeMode = 0

    /**
     * Counted once, at construction. A count of zero lets run skip installing thread context.
     */
    @JvmField val countOrElement: Any? = ThreadContexts.count(continuation.context)

    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)

    /** Resumes with the stored state, as resumeCancellable does in place. */
    override fun run() {
        val state = _state
        // Cleared before resuming, so a later run without a new state finds UNDEFINED.
        _state = UNDEFINED
        val job = if (resumeMode == 1) context[CancellableWork.Key] else null
        val threadState = ThreadContexts.update(context, countOrElement)
        try {
            if (job != null && !job.isActive()) {
                val cause = job.cancellationException()
                // The cancellation callback runs before the failure is delivered.
                if (state is ResultWithCancellation) state.onCancellation(cause)
                resume(Result.failure<T>(cause))
            } else {
                continuation.resume(if (state is ResultWithCancellation) state.result else state)
            }
        } catch (e: Throwable) {
            // A resume that throws goes to the context's exception handler, not to the
            // dispatcher's thread.
            handleException(e, null)
        } finally {
            // Restored in finally, so the thread is put back even when the resume throws.
            ThreadContexts.restore(context, threadState)
        }
    }

    /** Hands an exception thrown by a resume to the context's handler, with any cleanup failure. */
    @OptIn(InternalCoroutinesApi::class)
    fun handleException(exception: Throwable, finallyException: Throwable?) {
        finallyException?.let(exception::addSuppressed)
        handleCoroutineException(context, exception)
    }
}
