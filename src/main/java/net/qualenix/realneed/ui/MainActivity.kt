/*
 * Shows the main layout and, on every creation, schedules a daily wake-up broadcast to
 * PushupsBroadcastReceiver at the local hour and minute of the first install. Unless BillingState
 * reports that it is initialized, it then builds a billing client, stores it in BillingController
 * and starts its connection with a new BillingStateListener. The companion flag tracks whether an
 * instance is between onCreate and onDestroy.
 */
package net.qualenix.realneed.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import billing.BillingController
import app.subs.BillingState
import billing.BillingStateListener
import net.qualenix.realneed.pushups.PushupsBroadcastReceiver
import ru.craftica.roblox.games.R
import purchases.PurchasesListener
import com.android.billingclient.api.BillingClientImpl
import java.util.Calendar

class MainActivity : BaseActivity() {
    companion object {
        var active: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag already reads true while the base class runs its
        // own onCreate.
        active = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Daily reminder at the time of day the app was first installed
        val calendar = Calendar.getInstance()
        // The install time in local milliseconds: the epoch milliseconds plus the zone's offset.
        val localInstallTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
            .let { it + calendar.timeZone.getOffset(it) }
        // The local hour.
        calendar.set(
            Calendar.HOUR_OF_DAY,
            ((localInstallTime / (1000 * 60 * 60)) % 24).toInt()
        )

        // The local minute of the hour. Seconds and milliseconds keep the current time's values.
        calendar.set(
            Calendar.MINUTE,
            ((localInstallTime / (1000 * 60)) % 60).toInt()
        )

        // Request code 101 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // onCreate, so the alarm set below replaces the earlier one instead of adding another.
        val alarmIntent: PendingIntent = Intent(applicationContext, PushupsBroadcastReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(applicationContext, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, alarmIntent
        )

        // The check is against true, so both null and false run the setup.
        if (BillingState.initialized != true) {
            val billingClient = BillingClientImpl(null, true, this, PurchasesListener)
            BillingController.billingClient = billingClient
            billingClient.startConnection(BillingStateListener())
        }
    }

    override fun onDestroy() {
        active = false
        super.onDestroy()
    }
}
