/*
 * Launches MainActivity under Robolectric with billing and ad flags set per test, lets the main
 * looper's clock run, and checks which nav destination the splash has moved to. destinationAfter
 * advances time by whole seconds and adds up across calls. The ads test's 4 and 3 seconds
 * therefore reach the same 7 as the other tests.
 */
package splash

import android.os.Looper
import android.widget.ProgressBar
import app.ads2.AdManager
import app.subs.BillingState
import java.time.Duration
import net.qualenix.realneed.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.craftica.roblox.games.R
import testutil.nav

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        // Billing counts as set up, so its answer is what each test puts here.
        BillingState.initialized = true
        BillingState.isPremium = false
        AdManager.adsEnabled = false
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun destinationAfter(seconds: Long): Int {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        return activity.nav.currentDestination!!.id
    }

    @Test
    fun unpaidLeavesForTheSubscriptionScreen() {
        start()
        assertEquals(R.id.subFragment, destinationAfter(7))
    }

    @Test
    fun waitsWhileBillingHasNotAnswered() {
        // Null stands for billing that has not answered yet, unlike false, which means unpaid.
        BillingState.isPremium = null
        start()
        assertEquals(R.id.splashFragment, destinationAfter(7))
    }

    @Test
    fun withAdsOnTheTimerHoldsTheSplashWhileTheBarFills() {
        AdManager.adsEnabled = true
        start()
        assertEquals(R.id.splashFragment, destinationAfter(4))
        // At 4 seconds the bar is part-filled, neither empty nor full.
        assertTrue(activity.findViewById<ProgressBar>(R.id.progressBar).progress in 1..99)
        assertEquals(R.id.subFragment, destinationAfter(3))
    }
}
