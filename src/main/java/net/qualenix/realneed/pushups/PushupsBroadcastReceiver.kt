/*
 * Posts a reminder notification when its broadcast arrives, unless MainActivity reports itself
 * active. Each call makes sure the channel exists on API level O and later, builds a tap intent
 * that opens MainActivity, and posts the notification under a fixed id.
 */
package net.qualenix.realneed.pushups

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import net.qualenix.realneed.ui.MainActivity
import ru.craftica.roblox.games.R

/**
 * The same id creates the channel and builds the notification, so the two must match.
 */
private const val CHANNEL = "reminder"

class PushupsBroadcastReceiver : BroadcastReceiver() {

    /**
     * The daily alarm: reminds to open the app, unless it is open already.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (MainActivity.active) return
        val manager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.reminder_channel),
                    NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.icon_play)
            .setContentTitle(context.getString(R.string.reminder_title))
            .setContentText(context.getString(R.string.reminder_text))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // With the fixed id 1, a new reminder replaces one that is still shown instead of
        // stacking.
        manager.notify(1, notification)
    }
}
