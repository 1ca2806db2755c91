package app.splash

import coroutine.AbstractCoroutine
import kotlinx.coroutines.Dispatchers

/** The splash timer's completion, on the main thread: however the delay ended, the timer is done. */
class SplashPresenterCoroutine(private val presenter: SplashPresenter) :
    AbstractCoroutine<Unit>(Dispatchers.Main, initParentJob = true, active = true) {
    /**
     * The result is ignored: success, failure or cancellation all count as the timer finishing.
     */
    override fun onResult(result: Any?) = presenter.onTimerFinished()
}
