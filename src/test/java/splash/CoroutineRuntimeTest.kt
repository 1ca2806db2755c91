/*
 * Exercises the coroutine runtime's completion and resume paths with two recording doubles.
 * Recorded is a coroutine that logs each state handed to afterCompletion. Recorder is a plain
 * Resumable that logs each result and then runs a hook. The tests check that a parent's completion
 * waits for its child, and drive DispatchingContinuation.resumeCancellable through a finished job,
 * a dispatcher that holds blocks, and Dispatchers.Unconfined with one resume nested inside
 * another.
 */
package splash

import coroutine.AbstractCoroutine
import coroutine.CancellableWork
import dispatch.DispatchingContinuation
import dispatch.resumeCancellable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import suspension.Resumable
import java.util.concurrent.CancellationException

class CoroutineRuntimeTest {
    private class Recorded(context: CoroutineContext) : AbstractCoroutine<String>(context, true, true) {
        val results = mutableListOf<Any?>()
        override fun afterCompletion(state: Any?) {
            results += state
        }
    }

    private class Recorder(
        override val context: CoroutineContext = EmptyCoroutineContext,
        val onResume: () -> Unit = {},
    ) : Resumable<String> {
        val results = mutableListOf<Result<String>>()
        override fun resumeWith(result: Result<String>) {
            results += result
            onResume()
        }
    }

    @Test
    fun completionWaitsForAnActiveChild() {
        val parent = Recorded(EmptyCoroutineContext)
        // Built on the parent's context so that the parent counts it as a child that is still
        // running.
        val child = Recorded(parent.context)
        parent.resumeWith(Result.success("parent"))
        // The parent's own result has arrived, yet it stays active and reports nothing while the
        // child is unfinished.
        assertTrue(parent.results.isEmpty() && parent.isActive)

        child.resumeWith(Result.success("child"))
        assertEquals(listOf("parent"), parent.results)
        assertFalse(parent.isActive)
    }

    @Test
    fun cancelledJobResumesWithItsCauseAndRunsTheCallback() {
        val cause = CancellationException("gone")
        val work = object : CancellableWork {
            override fun isActive() = false
            override fun cancellationException() = cause
        }
        // The work is the whole context, so resumeCancellable sees an inactive job and delivers
        // its cancellation exception instead of "value".
        val recorder = Recorder(work)
        val heard = mutableListOf<Throwable>()
        DispatchingContinuation(Dispatchers.Unconfined, recorder).resumeCancellable(Result.success("value")) { heard += it }
        assertEquals(listOf(Result.failure<String>(cause)), recorder.results)
        assertEquals(listOf(cause), heard)
    }

    @Test
    fun resumeCancellableDispatchesWhenTheDispatcherAsks() {
        val dispatched = mutableListOf<Runnable>()
        // CoroutineDispatcher asks to dispatch by default, so every block is held here and nothing
        // runs until the test runs it.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                dispatched += block
            }
        }
        val recorder = Recorder()
        DispatchingContinuation(dispatcher, recorder).resumeCancellable(Result.success("later"))
        assertTrue(recorder.results.isEmpty())

        dispatched.single().run()
        assertEquals(listOf(Result.success("later")), recorder.results)
    }

    @Test
    fun inPlaceResumeQueuesNestedResumes() {
        val order = mutableListOf<String>()
        val inner = Recorder { order += "inner" }
        val outer = Recorder {
            // Unconfined resumes in place, so this nested resume is queued and inner runs only
            // after outer's hook has added "outer".
            DispatchingContinuation(Dispatchers.Unconfined, inner).resumeCancellable(Result.success("inner"))
            order += "outer"
        }
        DispatchingContinuation(Dispatchers.Unconfined, outer).resumeCancellable(Result.success("outer"))
        assertEquals(listOf("outer", "inner"), order)
    }
}
