/*
 * Checks the reminder alarm, the subscription screen and billing start-up against MainActivity
 * under Robolectric. The billing client reports whatever skuDetails and purchases the test puts in
 * BillingClientImpl's static fields. Each test first resets every shared billing, ad and catalogue
 * value to null or empty, so no result carries over from another test.
 */
package billing

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import app.ads2.AdManager
import app.subs.BillingState
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import f8.SubsRepository
import java.util.Calendar
import java.util.TimeZone
import net.qualenix.realneed.ui.MainActivity
import net.qualenix.realneed.ui.subs.SubFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.craftica.roblox.games.R
import testutil.launch
import testutil.nav
import u7.AddonItem
import u7.AddonItemType

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Before
    fun reset() {
        BillingState.isPremium = null
        BillingState.initialized = null
        BillingController.skuDetails = null
        BillingController.billingClient = null
        BillingClientImpl.skuDetails = emptyList()
        BillingClientImpl.purchases = emptyList()
        AdManager.adsEnabled = null
        SubFragment.isFirstLaunch = true
        SubsRepository.categories = emptyList()
    }

    @Test
    fun reminderPostsOnlyWhileTheAppIsClosed() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Launching MainActivity schedules the reminder alarm; its PendingIntent is reused for
        // both sends below.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!

        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // While the activity lives, the receiver sees MainActivity as active and posts nothing.
        assertTrue(notifications.allNotifications.isEmpty())

        controller.destroy()
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // After destroy exactly one notification exists, and its tap intent targets MainActivity.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun reminderKeepsTheInstallTimeOfDayInTheLocalZone() {
        val zone = TimeZone.getDefault()
        // This zone is offset from UTC by a half hour, so computing the time in UTC would move
        // both the hour and the minute.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val app = RuntimeEnvironment.getApplication()
            val installed = Calendar.getInstance().apply { set(2026, 0, 5, 9, 40) }
            // The install time is set before launch, because the alarm is scheduled while the
            // activity starts.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = installed.timeInMillis
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
            val fires = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            // Read in the same zone, the trigger must fall at the install hour and minute, 9:40.
            assertEquals(listOf(9, 40), listOf(fires.get(Calendar.HOUR_OF_DAY), fires.get(Calendar.MINUTE)))
        } finally {
            // The default zone applies to the whole JVM, so it is restored even if the assertion
            // fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun disclaimerShowsPriceAndPeriodInWords() {
        // P3M is an ISO 8601 period of three months, which the screen must spell out in words.
        BillingClientImpl.skuDetails = listOf(SkuDetails("$4.99", "P3M"))
        val disclaimer = launch(R.id.subFragment).findViewById<TextView>(R.id.textViewDisclaimer)
        val text = disclaimer.text.toString()

        assertTrue(text, text.contains("$4.99") && text.contains("3 months"))
    }

    @Test
    fun purchaseOnSubscriptionScreenUnlocksAndLeavesForMain() {
        val item = AddonItem("t", "a", "d", emptyList(), AddonItemType.ROBLOX, "", "", "", "",
            emptyList(), emptyList(), true, "")
        SubsRepository.categories = listOf(item)
        // The subscription screen must be open, because PurchasesListener drops updates while no
        // subscription screen is set.
        val activity = launch(R.id.subFragment)

        val purchase = Purchase(Purchase.PurchaseState.PURCHASED)
        BillingController.billingClient!!.reportPurchases(listOf(purchase))
        // Results are checked only after the main looper has run what the purchase report posted.
        shadowOf(Looper.getMainLooper()).idle()

        // One PURCHASED purchase unlocks cached items, sets premium, turns ads off and returns to
        // the main screen.
        assertFalse(item.locked)
        assertEquals(true, BillingState.isPremium)
        assertEquals(false, AdManager.adsEnabled)
        assertEquals(R.id.mainFragment, activity.nav.currentDestination!!.id)
    }

    @Test
    fun standInDefaultsLeaveTheAppUnpaid() {
        launch()

        // With nothing preset, billing start-up settles on unpaid with ads on.
        assertEquals(true, BillingState.initialized)
        assertEquals(false, BillingState.isPremium)
        assertEquals(true, AdManager.adsEnabled)
    }
}
