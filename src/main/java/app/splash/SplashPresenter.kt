package app.splash

import android.content.Context
import app.subs.BillingState
import ru.craftica.roblox.games.R

class SplashPresenter(
    val context: Context,
    val view: SplashView,
    val router: SplashRouter?,
) {
    /**
     * Navigation needs all three flags true, and they may become true in any order.
     */
    var timerFinished: Boolean = false
    var adsLoaded: Boolean = false
    var subsLoaded: Boolean = false

    companion object {
        // Splash duration in milliseconds, picked at random from the range
        val SPLASH_DURATION: Long = (4870L..6070L).random()
        const val DEFAULT_STATE = 0
    }

    fun onDataReady() {
        navigateIfReady()
    }

    fun onTimerFinished() {
        timerFinished = true
        navigateIfReady()
    }

    /**
     * Each caller re-checks every condition, so whichever step ends last triggers the move; a
     * hidden view blocks navigation.
     */
    private fun navigateIfReady() {
        if (adsLoaded && timerFinished && subsLoaded && view.isVisible()) {
            // Null premium counts as not premium and leads to the subscription screen.
            if (BillingState.isPremium == true) {
                view.navigator().h()
                view.navigator().e(R.id.mainFragment)
            } else {
                view.navigator().h()
                view.navigator().e(R.id.subFragment)
            }
        }
    }
}
