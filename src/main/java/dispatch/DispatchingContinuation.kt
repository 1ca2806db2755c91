package dispatch

import androidx.appcompat.widget.o_2
import androidx.lifecycle.d_2
import coroutine.CancellableWork
import coroutine.ResultWithCancellation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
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

    @JvmField val countOrElement: Any? = ThreadContexts.count(continuation.context)

    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)

    /** Resumes with the stored state, as resumeCancellable does in place. */
    override fun run() {
        val state = _state
        _state = UNDEFINED
        val job = if (resumeMode == 1) context[CancellableWork.Key] else null
        val threadState = ThreadContexts.update(context, countOrElement)
        try {
            if (job != null && !job.isActive()) {
                val cause = job.cancellationException()
                if (state is ResultWithCancellation) state.onCancellation(cause)
                resume(d_2.c(cause))
            } else {
                continuation.resume(if (state is ResultWithCancellation) state.result else state)
            }
        } catch (e: Throwable) {
            handleException(e, null)
        } finally {
            ThreadContexts.restore(context, threadState)
        }
    }

    /** Hands an exception thrown by a resume to the context's handler, with any cleanup failure. */
    fun handleException(exception: Throwable, finallyException: Throwable?) {
        finallyException?.let(exception::addSuppressed)
        o_2.a(context, exception)
    }
}
