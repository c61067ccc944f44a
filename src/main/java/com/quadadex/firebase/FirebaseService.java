/*
 * Posts system notifications, either from a plain message string through the static
 * createNotification or from an incoming Firebase message in onMessageReceived, and registers the
 * device with the backend when Firebase issues a new token. Both notification paths take the same
 * steps: create the channel if it is absent, build a NotificationCompat notification with sound,
 * lights, vibration and public lock-screen visibility, then post it under an id taken from a
 * counter in the shared AppPreferences store. Because both paths read and advance that one
 * counter, their posts get successive ids. onNewToken saves the token and a per-install unique id
 * in SessionPrefs before calling the API.
 */
package com.quadadex.firebase;

import com.google.firebase.messaging.RemoteMessage;

import api.ApiClient;


import common.NoOpCallback;

import links.DeepLinkOpener;

import helpers.ModifierHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.splash.SplashActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import androidx.core.app.NotificationCompat;



import com.bumptech.glide.request.FutureTarget;

public class FirebaseService extends FirebaseMessagingService {

  /**
   * Builds and posts a text-only notification for message. One string resource serves as the
   * channel id, name, description and notification title. Calling it also advances the shared
   * notification-id counter.
   */
  public static void createNotification(Context context, String message) {

    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    String CHANNEL_id = context.getResources().getString(2132017188);
    String CHANNEL_name = context.getResources().getString(2132017188);
    String CHANNEL_description = context.getResources().getString(2132017188);
    Bitmap icon = null;

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The channel is built only when no channel with this id exists. Its importance, sound, light
    // and vibration settings therefore take effect only on first creation, because Android keeps
    // an existing channel's behaviour as it stands.
    if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_id) == null) {
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_id, CHANNEL_name, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(CHANNEL_description);
      AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
      notificationChannel.setSound(alarmSound, audioAttributes);
      notificationChannel.enableLights(true);
      notificationChannel.enableVibration(true);
      // Masking with 0x00FFFFFF drops the alpha byte and the format adds FF back, so the light
      // colour is always opaque. For example, a primary colour of 0x80336699 becomes "#FF336699".
      notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", AppUtils.getPrimaryColor(context) & 0x00FFFFFF)));
      notificationChannel.setShowBadge(true);
      notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      // Android reads the pattern as alternating wait and vibrate durations in milliseconds, so it
      // starts with a 100 ms pause.
      notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
      notificationManager.createNotificationChannel(notificationChannel);
    }

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_id);
    notificationBuilder.setSmallIcon(2131231652);

    String conceptKey = AppPreferences.getInstance().getConceptKey();
    // Two concept keys select one large-icon drawable, and every other concept gets the other one.
    if (conceptKey.equalsIgnoreCase("8BekUs4iUpc")||conceptKey.equalsIgnoreCase("Ula1ziyLKOo")) {
      icon = BitmapFactory.decodeResource(context.getResources(), 2131231661);
      notificationBuilder.setLargeIcon(icon);
    } else {
      icon = BitmapFactory.decodeResource(context.getResources(), 2131231737);
      notificationBuilder.setLargeIcon(icon);
    }

    notificationBuilder.setContentTitle(context.getResources().getString(2132017188));
    notificationBuilder.setContentText(message);

    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(message);
    notificationBuilder.setStyle(bigTextStyle);

    // Sound, lights, priority and vibration set on the builder govern devices below Android 8.
    // From Android 8 on, the channel settings above decide these instead.
    notificationBuilder.setSound(alarmSound);
    notificationBuilder.setAutoCancel(true);
    // The light blinks on for 200 ms and off for 200 ms, in the same opaque primary colour as the
    // channel.
    notificationBuilder.setLights(Color.parseColor(String.format("#FF%06X", AppUtils.getPrimaryColor(context) & 0x00FFFFFF)), 200, 200);
    // maximum priority
    notificationBuilder.setPriority(2);
    notificationBuilder.setColor(Color.WHITE);
    notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
    notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

    Intent intent = new Intent();
    PendingIntent resultPendingIntent =
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    notificationBuilder.setContentIntent(resultPendingIntent);

    // A missing or zero stored value maps to 1, and id + 1 is written back, so the first call
    // posts id 1 and stores 2. When the id reaches Integer.MAX_VALUE - 1, the modulo stores 0,
    // which the next read maps back to 1. Ids therefore stay in 1..MAX_VALUE - 1.
    int notificationId = AppPreferences.getInstance().preferences.getInt("NotificationId", 0);
    if (notificationId == 0) notificationId = 1;
    SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
    editor.putInt("NotificationId", (notificationId + 1) % Integer.MAX_VALUE);
    // apply updates the in-memory preferences at once and writes to disk in the background, so the
    // next notification in the same process already sees the advanced counter.
    editor.apply();

    // The tag is the decimal form of the id, so each counter value gives a distinct tag and id
    // pair.
    if (notificationManager != null)
      notificationManager.notify(String.valueOf(notificationId), notificationId, notificationBuilder.build());
  }

  /**
   * Firebase calls this on a background worker thread, which is why the blocking Glide get below
   * is allowed. Only messages that carry a notification payload are shown here.
   */
  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    if (remoteMessage.getNotification() != null) {
      Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      String CHANNEL_id = getResources().getString(2132017188);
      String CHANNEL_name = getResources().getString(2132017188);
      String CHANNEL_description = getResources().getString(2132017188);

      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_id) == null) {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_id, CHANNEL_name, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(CHANNEL_description);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
        notificationChannel.setSound(alarmSound, audioAttributes);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor((Color.parseColor(String.format("#FF%06X", AppUtils.getPrimaryColor(this) & 0x00FFFFFF))));
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        notificationManager.createNotificationChannel(notificationChannel);
      }

      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_id);
      notificationBuilder.setSmallIcon(2131231652);

      // A null image URL skips the image download, and the text style with the concept icon is
      // used.
      String imageUrl = remoteMessage.getNotification().getImageUrl() != null ? remoteMessage.getNotification().getImageUrl().toString() : null;
      Uri uri = imageUrl != null ? Uri.parse(imageUrl) : null;
      Bitmap logo = null;
      if (uri != null) {
        RequestBuilder requestBuilder = Glide.with(this).asBitmap().load(uri);
        // Loads the image synchronously at its original size
        FutureTarget futureTarget = requestBuilder.submit();
        try {
          // get blocks until Glide has decoded the bitmap. On an execution failure or an
          // interruption, logo stays null and the text-style branch runs instead.
          logo = (Bitmap) futureTarget.get();
        } catch (ExecutionException | InterruptedException e) {
          e.printStackTrace();
        }
      }

      if (logo != null) {
        notificationBuilder.setLargeIcon(logo);

        // One bitmap serves as the collapsed large icon, the expanded picture and the expanded
        // large icon.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(logo);
        bigPictureStyle.bigLargeIcon(logo);

        notificationBuilder.setStyle(bigPictureStyle);
      } else {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(remoteMessage.getNotification().getBody());
        notificationBuilder.setStyle(bigTextStyle);
        String conceptKey = AppPreferences.getInstance().getConceptKey();
        if (conceptKey.equalsIgnoreCase("8BekUs4iUpc")||conceptKey.equalsIgnoreCase("Ula1ziyLKOo")) {
          notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131231661));
        } else {
          notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131231737));
        }
      }

      notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
      notificationBuilder.setContentText(remoteMessage.getNotification().getBody());

      notificationBuilder.setSound(alarmSound);
      notificationBuilder.setAutoCancel(true);
      notificationBuilder.setLights((Color.parseColor(String.format("#FF%06X", AppUtils.getPrimaryColor(this) & 0x00FFFFFF))), 200, 200);
      // maximum priority
      notificationBuilder.setPriority(2);
      notificationBuilder.setColor(Color.WHITE);
      notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
      notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

      // Tapping the notification opens SplashActivity. SINGLE_TOP reuses that activity if it is
      // already on top of the task.
      Intent intent = new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // The data payload of the message (reserved google./gcm. keys are not part of it)
      String deepLink = remoteMessage.getData().get("deep-link");
      if (deepLink != null && !deepLink.isEmpty()) {
        // A link with at least two slash-separated segments is rebuilt from its second segment,
        // with dashes turned into slashes, under a fixed lowercased page.link host. For example,
        // "orders/menu-item" or "/menu-item" both become ".../menu/item", because a leading slash
        // yields an empty first segment. Any further segments are dropped, and a single-segment
        // link is passed on unchanged.
        String[] pathNames = deepLink.split("/");
        if (pathNames.length >= 2) {
          deepLink = "https://" + "vqYZsnmXTxLnJLZb".toLowerCase() + ".page.link/" + pathNames[1].replace("-", "/");
        }
        // The link is opened here, while the message is handled; the tap intent built above
        // carries no link.
        DeepLinkOpener.open(deepLink);
      }

      // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent,
      // and the latest intent replaces the earlier one. FLAG_IMMUTABLE is required on Android 12
      // and later.
      PendingIntent resultPendingIntent =
          PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      notificationBuilder.setContentIntent(resultPendingIntent);

      // This is the same counter and wrap rule as in createNotification.
      int notificationId = AppPreferences.getInstance().preferences.getInt("NotificationId", 0);
      if (notificationId == 0) notificationId = 1;
      SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
      editor.putInt("NotificationId", (notificationId + 1) % Integer.MAX_VALUE);
      editor.apply();

      if (notificationManager != null)
        notificationManager.notify(String.valueOf(notificationId), notificationId, notificationBuilder.build());
    }
  }

  /**
   * The token is saved first. The unique id is generated only when none is stored, so it persists
   * across token refreshes.
   */
  @Override
  public final void onNewToken(String s) {
    SessionPrefs.getInstance().setFirebaseToken(s);
    String uniqueID = SessionPrefs.getInstance().getUniqueId();
    if (uniqueID.isEmpty()) {
      uniqueID = UUID.randomUUID().toString();
      SessionPrefs.getInstance().setUniqueId(uniqueID);
    }

    // Without a customer in the session, phone and country code stay null and registerDevice
    // receives nulls.
    String phone = null, countryCode = null;
    if (SessionPrefs.getInstance().hasCustomer()) {
      countryCode = ModifierHelper.getCountryCode();
      // For one concept, the first character of the stored mobile number is replaced by the
      // concept's dialing code, so dialing code "+99" and mobile "0123" give "+99123". This branch
      // needs a non-empty mobile number, or substring(1) throws.
      phone = AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")
          ? AppPreferences.getInstance().getConcept().getDialingCode() + SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().substring(1)
          : SessionPrefs.getInstance().getCustomer().getAttributes().getMobile();
    }
    // The registration result is ignored, and the token is already saved locally whatever the
    // outcome.
    ApiClient.getInstance().registerDevice(s, uniqueID, phone, countryCode, new NoOpCallback());
  }

  /**
   * When the user removes the app's task, the service asks to be started again.
   */
  @Override
  public final void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    Intent restartService = new Intent(this, FirebaseService.class);
    startService(restartService);
  }
}
