/*
 * Starts the ad-dependent splash work: with ads enabled, a SPLASH_DURATION delay that completes
 * into the presenter runs alongside an app-open load whose result goes to AppOpenCallback.
 */
package app.splash

import android.app.Activity
import app.ads2.AdManager

class SplashAdTask(
    val presenter: SplashPresenter,
    val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        if (AdManager.adsEnabled == true) {
            val delayCoroutine = SplashDelayCoroutine(SplashPresenter.SPLASH_DURATION, null)
            val presenterCoroutine = SplashPresenterCoroutine(presenter)
            startDelay(job = delayCoroutine, completion = presenterCoroutine)
            AdManager.loadAppOpen(
                context = presenter.context,
                adLoaded = AppOpenCallback(presenter, activity)
            )
        } else {
            // No delay runs, so the timer counts as finished at once.
            presenter.timerFinished = true
        }
    }
}
