/*
 * Exercises AdManager, a shared object, on a plain Robolectric activity with ads enabled. Loads
 * answer through callbacks, and the answers list records them in call order. Running the main
 * looper lets pending loads finish, so each test decides exactly when a load may land.
 */
package ads

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.ads2.AdManager
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var activity: Activity
    private val answers = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.adsEnabled = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun adsOffAddsNoBanner() {
        AdManager.adsEnabled = false
        val adBlock = FrameLayout(activity)
        AdManager.addBanner(adBlock, activity)
        // With ads off, addBanner adds no child view at all.
        assertEquals(0, adBlock.childCount)
    }

    @Test
    fun bannerLoadsOnTheFirstLayoutPass() {
        val adBlock = FrameLayout(activity)
        activity.setContentView(adBlock)
        AdManager.addBanner(adBlock, activity)
        // The banner is the first child, and its text stays empty until the looper runs its load.
        val banner = adBlock.getChildAt(0) as TextView
        assertEquals("", banner.text.toString())
        idle()
        assertEquals("Ad", banner.text.toString())
    }

    @Test
    fun loadedInterstitialAnswersAtOnceAndIsUsedUpByShowing() {
        AdManager.loadInterstitial(activity) {}
        idle()
        // No idle below: every answer comes at once, none from a new load.
        AdManager.loadInterstitial(activity) { answers += it }
        AdManager.showInterstitial(activity) { answers += it }
        AdManager.showInterstitial(activity) { answers += it }
        // The load answers true because the ad is ready, the first show uses it, and the second
        // show finds none.
        assertEquals(listOf(true, true, false), answers)
    }

    @Test
    fun appOpenAdCountsForFourHours() {
        AdManager.loadAppOpen(activity) {}
        idle()
        AdManager.loadAppOpen(activity) { answers += it }
        assertEquals(listOf(true), answers)

        // Backdates lastLoadTime by four hours plus one millisecond: 4 × 3,600,000 = 14,400,000
        // ms, so the loaded ad just counts as stale.
        AdManager::class.java.getDeclaredField("lastLoadTime").apply { isAccessible = true }
            .setLong(null, Date().time - 14_400_001L)
        AdManager.showRewarded(activity) { answers += it }
        assertEquals(listOf(true, false), answers)
        // The stale answer started a new load: once it lands, the ad is fresh and shows.
        idle()
        AdManager.showRewarded(activity) { answers += it }
        assertEquals(listOf(true, false, true), answers)
    }

    @Test
    fun onlyEverySecondResumeTriesAnInterstitial() {
        // Each round loads an ad, calls showOnResume, then asks again; a synchronous true means
        // the ad was left unused.
        val used = (1..2).map {
            AdManager.loadInterstitial(activity) {}
            idle()
            AdManager.showOnResume(activity)
            var loaded = false
            AdManager.loadInterstitial(activity) { loaded = it }
            !loaded
        }
        // Of two consecutive resumes, exactly one used the ad.
        assertEquals(1, used.count { it })
    }
}
