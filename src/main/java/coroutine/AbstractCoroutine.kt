/*
 * Base for a coroutine that is at once its own job, the Continuation that receives its final
 * result, and the scope its body runs in. Construction can attach it to the job of the parent
 * context. resumeWith turns a Result into a completion state and returns early on
 * PENDING_COMPLETION; any other state goes to onResult, which subclasses may override.
 */
package coroutine

import completion.toState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

abstract class AbstractCoroutine<in T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : AbstractJobBase(active = active), Continuation<T>, CoroutineScope {
    init {
        // Links this coroutine to the job of the parent context
        if (initParentJob) initParentJob(parentContext[Job.Key])
    }

    /**
     * The parent context combined with this coroutine itself.
     */
    final override val context: CoroutineContext =
        parentContext + this

    override val coroutineContext: CoroutineContext
        get() = context

    override fun nameString(): String {
        return super.nameString()
    }

    /**
     * onCompleted is final and empty, so subclasses receive results through onResult.
     */
    final override fun onCompleted(state: Any?) {}

    open fun onResult(result: Any?): Unit = afterCompletion(result)

    override val isActive: Boolean get() = super.isActive

    final override fun resumeWith(result: Result<T>) {
        val state = completeWithState(toState(result, null))
        if (state === PENDING_COMPLETION) return

        onResult(state)
    }

    override fun cancellationMessage(): String = "${javaClass.simpleName} was cancelled"

    @OptIn(InternalCoroutinesApi::class)
    final override fun handleException(exception: Throwable) {
        // Uncaught exceptions are routed through the context's exception handling in
        // kotlinx.coroutines.
        handleCoroutineException(context, exception)
    }
}
