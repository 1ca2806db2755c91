package app.splash

import dispatch.DispatchingContinuation
import dispatch.resumeCancellable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers

/** Starts [job] on the main dispatcher with [signalOnFailure] as its completion. */
fun retryTask(job: SplashDelayCoroutine, signalOnFailure: Continuation<Unit>) {
    job.completion = signalOnFailure
    DispatchingContinuation(Dispatchers.Main, job).resumeCancellable(Result.success(Unit))
}
