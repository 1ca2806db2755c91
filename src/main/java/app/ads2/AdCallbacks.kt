package app.ads2

import android.app.Activity

/** The answer for callers that don't need it. */
object EmptyAdCallbacks : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {}
}

/**
 * Another name for the same object, not a second instance.
 */
val NoOpAdCallbacks = EmptyAdCallbacks

/** A resume that finds no interstitial to show shows the StartApp ad instead. */
class InterstitialResumeCallback(private val activity: Activity) : (Boolean) -> Unit {
    /**
     * A false result means nothing was shown, so the StartApp ad takes its place.
     */
    override fun invoke(shown: Boolean) {
        if (!shown) AdManager.showStartAppAd(activity)
    }
}
