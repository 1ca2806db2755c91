/*
 * Loads, caches and shows a banner, an interstitial and an app-open ad that the code keeps as its
 * rewarded ad, all built on one shared ad request. Each load stores its result in a field of this
 * object through a callback class. Each show callback clears that field once the ad is dismissed,
 * so the next load starts fresh. The interstitial reloads itself after every dismissal, while the
 * app-open ad is reloaded when a show finds it missing or older than four hours.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.gms.common.internal.h_2
import com.google.android.gms.internal.ads.ja
import com.google.android.gms.internal.ads.r5_2
import com.startapp.sdk.adsbase.StartAppAd
import d3.h0_2
import java.util.Date
import kotlin.jvm.internal.Ref
import ru.craftica.roblox.games.R
import z3.mc
import z3.mf
import z3.nf
import z3.sf
import z3.vf
import z3.xf

object AdManager {
    /**
     * Null until set elsewhere; addBanner and showOnResume treat anything but true as off.
     */
    var adsEnabled: Boolean? = null
    /**
     * One request reused for every banner, interstitial and app-open load.
     */
    private val adRequest = v2.d_2(v2.d_2.a_2())
    // 4 hours in milliseconds
    private const val EXCHANGE_REFRESH: Long = 14400000L

    /**
     * Time of the last app-open load result, in epoch milliseconds, read by isRewardedFresh.
     */
    private var lastLoadTime: Long = 0L
    private var interstitialAd: e3.a_2? = null
    private var rewardedAd: x2.a_2? = null

    /**
     * Flipped on each showOnResume call while ads are on.
     */
    private var resumeShown: Boolean = false
    /**
     * While true, both show methods return without showing; showStartAppAd sets it back to false.
     */
    private var adBlocked: Boolean = false

    /**
     * An ad loaded at time T is fresh at T plus 3 hours and stale from T plus 4 hours, or at once
     * if the load returned null.
     */
    private val isRewardedFresh: Boolean
        get() = rewardedAd != null &&
                (Date().time - lastLoadTime) < EXCHANGE_REFRESH

    /**
     * The banner is sized and loaded only on the first layout pass, when the container's width is
     * known.
     */
    fun addBanner(adBlock: FrameLayout, activity: Activity) {
        if (adsEnabled == true) {
            // Shared with the listener so that later layout passes skip the load.
            val done = Ref.BooleanRef()
            val adView = v2.g_2(activity)
            adBlock.addView(adView)

            val bannerListener = BannerLayoutListener(done, adView, activity, adBlock)
            adBlock.viewTreeObserver.addOnGlobalLayoutListener(bannerListener)
        }
    }

    fun loadInterstitial(context: Context, adLoaded: (Boolean) -> Unit) {
        if (interstitialAd != null) {
            adLoaded(true)
            return
        }
        val adUnitId = context.getString(R.string.ads_inter)
        val loadCallback = InterstitialLoadCallback(adLoaded)
        e3.a_2.a(context, adUnitId, adRequest, loadCallback)
    }

    /**
     * Loads an app-open ad into rewardedAd; a fresh one already held makes the caller hear true at
     * once.
     */
    fun loadAppOpen(context: Context, adLoaded: (Boolean) -> Unit) {
        if (isRewardedFresh) {
            adLoaded(true)
            return
        }

        val adUnitId = context.getString(R.string.ads_open)
        val appOpenCallback = AppOpenLoadCallback(adLoaded)

        h_2.f(context, "Context cannot be null.")
        h_2.f(adUnitId, "adUnitId cannot be null.")
        h_2.f(adRequest, "AdRequest cannot be null.")

        val newAdRequest = adRequest.a
        val adapterCreator = ja()
        val requestFactory = mf.a

        // A RemoteException is logged, not thrown, and the caller hears false.
        try {
            val adSpec = nf.g()
            val adLoader = vf(xf.f.b, context, adSpec, adUnitId, adapterCreator, 1).d(context, false) as r5_2?
            val loaderOption = sf(1)
            if (adLoader != null) {
                adLoader.r0(loaderOption)
                // The loaded ad reaches AppOpenLoadCallback, which stores it and stamps
                // lastLoadTime.
                adLoader.P3(mc(appOpenCallback, adUnitId))
                adLoader.n3(requestFactory.a(context, newAdRequest))
            }
        } catch (e: RemoteException) {
            h0_2.l("#007 Could not call remote method.", e)
            adLoaded(false)
        }
    }

    /**
     * With no interstitial held, the caller hears false at once and a background load readies one
     * for a later call.
     */
    fun showInterstitial(activity: Activity, adCallback: (Boolean) -> Unit) {
        if (adBlocked) return
        val interAd = interstitialAd
        if (interAd == null) {
            loadInterstitial(activity, EmptyAdCallbacks)
            adCallback(false)
            return
        }
        interAd.b(InterstitialShowCallback(activity, adCallback))
        interAd.d(activity)
    }

    /**
     * With ads on, resumes one, three, five and so on show an interstitial, because resumeShown
     * goes false to true, then back to false.
     */
    fun showOnResume(activity: Activity) {
        if (adsEnabled == true) {
            resumeShown = resumeShown.not()
            if (resumeShown) {
                showInterstitial(activity, InterstitialResumeCallback(activity))
            }
        }
    }

    /**
     * A missing or stale app-open ad reports false and starts a reload for a later call.
     */
    fun showRewarded(activity: Activity, adCallback: (Boolean) -> Unit) {
        if (isRewardedFresh.not()) {
            adCallback(false)
            loadAppOpen(activity, NoOpAdCallbacks)
            return
        }

        if (adBlocked) return

        // The non-null assertions hold because isRewardedFresh checked rewardedAd just above.
        rewardedAd!!.a(RewardedShowCallback(activity, adCallback))
        rewardedAd!!.b(activity)
    }

    fun showStartAppAd(context: Context) {
        StartAppAd.showAd(context)
        adBlocked = false
    }

    /** Sizes and loads the banner on the first layout pass only. */
    private class BannerLayoutListener(
        private val done: Ref.BooleanRef,
        private val adView: v2.g_2,
        activity: Activity,
        private val adBlock: FrameLayout,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener stays registered, so the flag makes every later pass return at once.
            if (done.element) return
            done.element = true
            adView.setAdSize(adBlock.width)
            adView.loadAd(adRequest)
        }
    }

    /** Keeps the loaded interstitial (null: the load failed). */
    private class InterstitialLoadCallback(private val adLoaded: (Boolean) -> Unit) : (e3.a_2?) -> Unit {
        override fun invoke(ad: e3.a_2?) {
            interstitialAd = ad
            adLoaded(ad != null)
        }
    }

    /** Keeps the loaded app-open ad as the rewarded ad, fresh from now. */
    private class AppOpenLoadCallback(private val adLoaded: (Boolean) -> Unit) : (x2.a_2?) -> Unit {
        override fun invoke(ad: x2.a_2?) {
            // lastLoadTime is stamped even when the load failed, but a null ad still counts as not
            // fresh.
            rewardedAd = ad
            lastLoadTime = Date().time
            adLoaded(ad != null)
        }
    }

    /** A dismissed interstitial is used up: the next one loads. */
    private class InterstitialShowCallback(
        private val activity: Activity,
        private val adCallback: (Boolean) -> Unit,
    ) : v2.FullScreenCallback() {
        override fun onDismissed() {
            // Cleared before the reload below, because loadInterstitial returns at once while an
            // ad is held.
            interstitialAd = null
            adCallback(true)
            loadInterstitial(activity, EmptyAdCallbacks)
        }

        /**
         * The ad stays held after a failed show, so the next showInterstitial tries it again.
         */
        override fun onFailedToShow() = adCallback(false)
    }

    /** A dismissed rewarded ad is used up. */
    private class RewardedShowCallback(
        activity: Activity,
        private val adCallback: (Boolean) -> Unit,
    ) : v2.FullScreenCallback() {
        override fun onDismissed() {
            // No reload here; the next showRewarded finds no ad, reports false and loads a new
            // one.
            rewardedAd = null
            adCallback(true)
        }
    }
}
