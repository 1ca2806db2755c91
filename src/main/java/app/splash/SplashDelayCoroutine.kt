package app.splash

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.delay
import suspension.Resumable

/**
 * The splash timer. Its first resume starts a delay of [duration] ms in the completion's context
 * with this as the delay's continuation; when the delay ends, either way, the completion hears it.
 */
class SplashDelayCoroutine(
    val duration: Long,
    var completion: Continuation<Unit>?,
) : Resumable<Unit> {
    private var started = false

    override val context: CoroutineContext get() = completion!!.context

    override fun resumeWith(result: Result<Unit>) {
        // A resume after the start is the delay ending. A failure that arrives before the start
        // also goes straight to the completion.
        if (started || result.isFailure) return completion!!.resumeWith(result)
        started = true
        // This object is the delay's continuation, so the delay's end comes back into resumeWith.
        suspend { delay(duration) }.startCoroutine(this)
    }
}
