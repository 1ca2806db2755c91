package app.splash

import android.app.Activity

/** The app-open ad's load result: loaded or not, the splash stops waiting for it. */
class AppOpenCallback(
    private val presenter: SplashPresenter,
    activity: Activity,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        // The result is ignored, so a failed load also ends the wait for the ad.
        presenter.adsLoaded = true
        presenter.onDataReady()
    }
}
