package app.splash

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.subs.BillingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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

    /**
     * Fills the progress bar over SPLASH_DURATION and starts the waits for billing, the timer and,
     * with ads on, the app-open ad.
     */
    fun start(activity: Activity) {
        // With ads off no ad loads, so there is none to wait for.
        if (AdManager.adsEnabled != true) adsLoaded = true
        SplashAdTask(this, activity)()
        val scope = (activity as LifecycleOwner).lifecycleScope
        scope.launch {
            for (progress in 0..100) {
                view.showProgress(progress)
                delay(SPLASH_DURATION / 100)
            }
            // A step that ended before the view was shown is picked up once the bar is full.
            onDataReady()
        }
        scope.launch {
            loadSub()
            subsLoaded = true
            onDataReady()
        }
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
                view.findNavController().popBackStack()
                view.findNavController().navigate(R.id.mainFragment)
            } else {
                view.findNavController().popBackStack()
                view.findNavController().navigate(R.id.subFragment)
            }
        }
    }
}
