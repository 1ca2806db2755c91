package app.splash

import dispatch.DispatchingContinuation
import dispatch.resumeCancellable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers

/** Starts [job] on the main dispatcher with [completion] as its completion. */
fun startDelay(job: SplashDelayCoroutine, completion: Continuation<Unit>) {
    // Set before the resume, because the job takes its context from completion and hands its
    // result there.
    job.completion = completion
    DispatchingContinuation(Dispatchers.Main, job).resumeCancellable(Result.success(Unit))
}
