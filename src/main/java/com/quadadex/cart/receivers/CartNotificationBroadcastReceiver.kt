/*
 * Posts an abandoned-cart reminder when a broadcast arrives while the app is not in the
 * foreground, the concept's alert value is above zero and the saved cart is not empty. If any of
 * these checks fails, the broadcast does nothing. Otherwise onReceive does the whole job in one
 * pass. It creates the notification channel on first use, builds the notification and logs an
 * analytics event with the cart item names. It then starts a remote config fetch and posts the
 * notification under a rotating id kept in AppPreferences.
 */
package com.quadadex.cart.receivers

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Bundle
import app.tasks.ClickListener
import com.quadadex.R
import com.quadadex.main.MainActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.app.NotificationCompat

open class CartNotificationBroadcastReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent) {
        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        // getMyMemoryState fills in this process's importance. Any value other than
        // IMPORTANCE_FOREGROUND, including visible or service states, counts as background.
        var isInBackground = appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

        val alertName = AppPreferences.getInstance().concept.abandonedCartAlertValue
        if (isInBackground && alertName != null && alertName > 0 && AppPreferences.getInstance().getCartItemCount() != 0) {
            val soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            //TRIGGER NOTIFICATION
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?;

            //Create a NotificationChannel if it does not exist yet
            if (notificationManager != null && notificationManager.getNotificationChannel(context.getResources().getString(R.string.Abandonment)) == null) {

                // The Abandonment string serves as the channel id, name and description. Once a
                // channel exists its sound, lights and vibration cannot be changed, so this block
                // runs only when the lookup finds no channel, and edits here will not reach
                // devices that already created it.
                val notificationChannel = NotificationChannel(
                    context.getResources().getString(R.string.Abandonment),
                    context.getString(R.string.Abandonment),
                    NotificationManager.IMPORTANCE_HIGH
                )

                notificationChannel.setDescription(context.getResources().getString(R.string.Abandonment))

                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()

                notificationChannel.setSound(soundUri, audioAttributes)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                // The mask drops the alpha byte and the format adds FF, so the light is always
                // opaque: a primary color of 0x80123456 becomes "#FF123456".
                val intColor = (AppUtils.getPrimaryColor(context) and 0x00FFFFFF)
                notificationChannel.setLightColor(Color.parseColor(java.lang.String.format("#FF%06X", intColor)))
                notificationChannel.setShowBadge(true)
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                notificationChannel.setVibrationPattern(
                    longArrayOf(
                        100,
                        200,
                        300,
                        400,
                        500,
                        400,
                        300,
                        200,
                        400
                    )
                )

                // On devices that use channels, this channel's sound, lights, vibration and
                // importance apply in place of the matching builder calls below.
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Create a NotificationCompat.Builder
            val mBuilder = NotificationCompat.Builder(
                context,
                context.getResources().getString(R.string.Abandonment)
            )

            mBuilder.setSmallIcon(R.drawable.ic_stat_xxxhdpi_logo)

            val key = AppUtils.getApplicationKey()

            // A case-insensitive match on the application key picks the large icon. Either listed
            // key gets the white xxxhdpi logo; any other key gets bk_logo_white.
            if (key.equals("APP_KEY_PLACEHOLDER_1", ignoreCase = true) == true || key.equals(
                    "APP_KEY_PLACEHOLDER_2",
                    ignoreCase = true
                ) == true
            ) {
                mBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.ic_stat_xxxhdpi_logo_white
                    )
                )
            } else {
                mBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.bk_logo_white
                    )
                )
            }

            val items: MutableList<MenuItem> = AppPreferences.getInstance().getCartMenuItems()
            val itemNames: MutableList<String> = ArrayList<String>()

            for (item in items) {
                itemNames.add(item.getName(LocaleHelper.getInstance().getLocale()))
            }

            val bundle = Bundle()
            // Names use the current LocaleHelper locale, and the list's toString gives a
            // bracketed, comma-separated value such as "[Latte, Donut]".
            bundle.putString("Items", itemNames.toString())

            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("abandoned_cart", bundle)

            val cartItems: MutableList<MenuItem> = AppPreferences.getInstance().getCartMenuItems()
            val executors = FirebaseRemoteConfig.getInstance()
            // The cart is read again and handed to ClickListener along with the remote config
            // instance and the constant 6. ClickListener runs when fetchAndActivate completes, and
            // the notification is posted without waiting for it.
            executors.fetchAndActivate().addOnCompleteListener(ClickListener(executors, context, cartItems, 6))

            mBuilder.setContentTitle(
                context
                    .getResources().getString(R.string.Abandonment)
            )
            // The same text fills both the collapsed content and the expanded BigTextStyle body,
            // with the English sentence passed as the fallback.
            val alertMessage = AppPreferences.getInstance().translateOrDefault(
                "abandon_alert_message",
                "We noticed that you added one or more items to your cart, but didn't continue to checkout. When you are ready, simply visit your cart to complete your order."
            )
            mBuilder.setContentText(alertMessage)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(alertMessage)

            mBuilder.setStyle(style)
            mBuilder.setSound(soundUri)
            mBuilder.setAutoCancel(true)
            mBuilder.setLights(
                Color.parseColor(java.lang.String.format("#FF%06X", (AppUtils.getPrimaryColor(context) and 0x00FFFFFF))),
                200,
                200
            )
            mBuilder.setPriority(Notification.PRIORITY_MAX)
            // -0x1 is -1, with all flag bits set, which is the same value as
            // Notification.DEFAULT_ALL.
            mBuilder.setDefaults(-0x1)
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
            mBuilder.setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))

            //intent that will be triggered when user clicks on the notification
            val mainActivityIntent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Of the four screen flags only cart is true. FLAG_ACTIVITY_SINGLE_TOP reuses an
            // instance already on top instead of stacking another.
            mainActivityIntent.putExtra("home", false)
            mainActivityIntent.putExtra("menu", false)
            mainActivityIntent.putExtra("cart", true)
            mainActivityIntent.putExtra("settings", false)
            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one
            // PendingIntent, and the latest extras replace earlier ones. FLAG_MUTABLE states the
            // mutability explicitly, as newer Android releases require.
            val pendingIntent = PendingIntent
                .getActivity(
                    context, 0, mainActivityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

            mBuilder.setContentIntent(pendingIntent)

            val preferences = AppPreferences.getInstance()
            var notId = preferences.prefs.getInt("NotificationId", 0)
            // A stored 0 maps to 1, and the next id is saved before posting, so ids run 1, 2, 3
            // and so on. When notId reaches Int.MAX_VALUE - 1, the saved value wraps to 0 and the
            // next call uses 1 again.
            notId = if (notId == 0) 1 else notId
            val notificationId = (notId + 1) % Int.MAX_VALUE
            val notEditor = preferences.prefs.edit()
            notEditor.putInt("NotificationId", notificationId)
            notEditor.apply()
            // The id also serves as the string tag, so each reminder is a separate notification
            // rather than a replacement. A null manager skips posting.
            notificationManager?.notify("$notId", notId, mBuilder.build())
        }
    }
}
