package coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import markers.Marker

/** completeWithState's answer while children still run: the job completes when the last one has. */
@JvmField
val PENDING_COMPLETION = Marker("PENDING_COMPLETION", 1)

/** A job as a context element; a new coroutine finds its parent under [Key]. */
interface Job : CoroutineContext.Element {
    // Every job shares this one Key, so a context holds at most one job.
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<Job>
}

/** A failed result as a job's final state; handled once it has gone to a handler. */
class CompletionState(val cause: Throwable) {
    var handled = false
}

/**
 * A job that completes with a state once its children have completed. A job made with active
 * false was never started and does not count as active.
 */
abstract class AbstractJobBase(private val active: Boolean) : Job {
    private var parent: AbstractJobBase? = null
    private val children = mutableListOf<AbstractJobBase>()
    private var completed = false
    private var waiting = false
    private var waitingState: Any? = null

    open val isActive: Boolean get() = active && !completed

    fun initParentJob(parent: Job?) {
        // A parent that is not an AbstractJobBase is ignored, and this job then has no parent to
        // report to.
        if (parent !is AbstractJobBase) return
        this.parent = parent
        parent.children += this
    }

    /** Completes now and returns [state], or returns PENDING_COMPLETION while children still run. */
    fun completeWithState(state: Any?): Any? {
        // While children run, the state is kept and delivered when the last child completes.
        if (children.isNotEmpty()) {
            waiting = true
            waitingState = state
            return PENDING_COMPLETION
        }
        complete(state)
        return state
    }

    private fun complete(state: Any?) {
        completed = true
        // A failure other than cancellation goes to the handler.
        if (state is CompletionState && state.cause !is CancellationException) {
            handleException(state.cause)
            state.handled = true
        }
        onCompleted(state)
        // Completion propagates upward: the parent may be waiting for this child before it can
        // complete.
        parent?.childCompleted(this)
    }

    private fun childCompleted(child: AbstractJobBase) {
        children -= child
        if (waiting && children.isEmpty()) {
            complete(waitingState)
            // Only this delayed path calls afterCompletion. An immediate completion returns its
            // state to the caller instead.
            afterCompletion(waitingState)
        }
    }

    protected abstract fun onCompleted(state: Any?)

    /** Gets the final state once the job has completed (after its children, if it waited). */
    protected open fun afterCompletion(state: Any?) {}

    protected open fun nameString(): String = javaClass.simpleName

    protected open fun cancellationMessage(): String = "Job was cancelled"

    protected abstract fun handleException(exception: Throwable)

    override fun toString() = nameString()
}
