/*
 * Resumes a Resumable with a value and, for a DispatchingContinuation, chooses how: hand it to its
 * dispatcher, queue it on the current thread's unconfined loop, or run it in place. The inline
 * path marks the loop in use and checks for a cancelled job first. It then swaps thread context
 * elements around the delegate's resume and drains any queued unconfined work. Any other Resumable
 * is resumed directly with the value.
 */
package dispatch

import coroutine.CancellableWork
import coroutine.ContextTracking
import coroutine.ResultWithCancellation
import coroutine.ThreadLoops
import markers.Marker
import state.States
import suspension.Resumable

@JvmField
val UNDEFINED = Marker("UNDEFINED", 2)
@JvmField
val REUSABLE_CLAIMED = Marker("REUSABLE_CLAIMED", 2)

fun <T> Resumable<T>.resumeCancellable(
    value: Any?, onCancellation: ((Throwable) -> Unit)? = null
) {
    when (this) {
        is DispatchingContinuation<T> -> {
            val state = States.toState(value, onCancellation)
            // Hand over to the dispatcher when it asks for it, otherwise run on this thread's loop
            if (dispatcher.isDispatchNeeded(context)) {
                // State and mode are stored first because dispatch receives this continuation,
                // which carries them.
                _state = state
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                val loop = ThreadLoops.current()
                // While the loop is already running unconfined work, the resume is queued rather
                // than nested on the stack.
                if (loop.isUnconfinedActive()) {
                    _state = state
                    resumeMode = 1
                    loop.enqueueUnconfined(this)
                } else {
                    loop.incrementUse(true)
                    try {
                        val job = context.get(CancellableWork.Key)
                        // A job that is no longer active turns the resume into a failure with its
                        // cancellation cause, and the state's onCancellation callback runs first.
                        val completed = if (job != null && !job.isActive()) {
                            val cause = job.cancellationException()
                            if (state is ResultWithCancellation) {
                                state.onCancellation(cause)
                            }
                            resume(Result.failure<T>(cause))
                            true
                        } else {
                            false
                        }

                        if (!completed) {
                            val delegate = continuation
                            val context = delegate.context
                            val threadStateToRecover = ThreadContexts.update(context, countOrElement)
                            val undispatchedHolder = if (threadStateToRecover !== ThreadContexts.NO_ELEMENTS) {
                                ContextTracking.trackUndispatched(delegate, context, threadStateToRecover)
                            } else {
                                null
                            }
                            try {
                                delegate.resume(value)
                            } finally {
                                // The context is restored unless an undispatched holder exists and
                                // reports that it should not clear the thread context.
                                if (undispatchedHolder == null || undispatchedHolder.clearThreadContext()) {
                                    ThreadContexts.restore(context, threadStateToRecover)
                                }
                            }
                        }
                        // Runs queued unconfined tasks, including any queued by the resume above,
                        // until none is left.
                        while (loop.runNextUnconfined()) {
                        }
                    } catch (e: Throwable) {
                        handleException(e, null)
                    } finally {
                        loop.decrementUse(true)
                    }
                }
            }
        }
        else -> resume(value)
    }
}
