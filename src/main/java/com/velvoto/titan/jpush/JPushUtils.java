/*
 * Sets up JPush and posts the app's own push notifications. init configures the SDK and its
 * default notification builder, then creates four notification channels on Android 8 and later.
 * showNotification builds a notification on the channel named by NotificationStatusModel, attaches
 * a broadcast to MyReceiver carrying the push extras, and posts it. Every channel is created
 * without a sound, so on those versions the sound is played separately through SoundHelper. The
 * builder's own sound and defaults take effect only on older versions.
 */
package com.velvoto.titan.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.tools.SoundHelper;

import java.util.HashSet;

public class JPushUtils {

    /**
     * Channel ids; each also serves as the channel's user-visible name in createChannel, and
     * setNotificationAttr picks sound and vibration by matching on them.
     */
    public static String ALL_DEFULT_CHANNEL = "all_defult_channel"; //声音和振动
    public static String ONLY_SOUND_DEFAULT_CHANNEL = "only_sound_default_channel"; //仅声音
    public static String ONLY_VIBRAT_CHANNEL = "only_vibrat_channel"; //仅振动
    public static String MUTE_CHANNEL = "mute_channel";   //静音
    /**
     * createChannel makes no channel with this id, and setNotificationAttr sets no sound or
     * defaults for it.
     */
    public static String UNDISTURB_CHANNEL = "UNDISTURB_CHANNEL";
    /**
     * Fetched from the app context when the singleton is built, so TTApp must have a context
     * before the first getInstance.
     */
    private NotificationManager notificationManager;

    private JPushUtils() {
        notificationManager = (NotificationManager) TTApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class LazyHolder {
        private static JPushUtils instance = new JPushUtils();
    }

    public static JPushUtils getInstance() {
        return LazyHolder.instance;
    }

    public void init() {
        // Without an app context nothing is set up, including the channels.
        if (TTApp.getAppContext() != null) {
            //初始化JPush
            JPushInterface.init(TTApp.getAppContext());
            //最多在通知栏中可以同时显示的条目
            JPushInterface.setLatestNotificationNumber(TTApp.getAppContext(), 10);
            //开启或关闭调试模式
            JPushInterface.setDebugMode(false);
            //设置免打扰时间
            JPushInterface.setPushTime(TTApp.getAppContext(), new HashSet<Integer>(), 0, 0);
            //状态栏图标  震动  闪光
            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(TTApp.getAppContext());
            builder.statusBarDrawable = R.mipmap.tt_plus_logo_144;
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; //设置为自动消失
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
            // The same builder is registered under id 1 and as the default, so pushes that name
            // builder 1 and those that name none look alike.
            JPushInterface.setPushNotificationBuilder(1, builder);
            JPushInterface.setDefaultPushNotificationBuilder(builder);
            createChannel();


        }
    }


    /**
     * 设置推送状态
     *
     * @param on false标识推送关闭 true 标识推送开启
     */
    public void changePush(Context context, boolean on) {
        if (on) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
    }

    /**
     * 获取 registerId
     */
    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(TTApp.getAppContext());
    }

    /**
     * Creates each of the four channels only if it doesn't exist yet, since recreating an existing
     * channel can't change its sound or vibration; all are high importance with lights on and no
     * sound, and only the vibration flag differs.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(ONLY_SOUND_DEFAULT_CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(ONLY_SOUND_DEFAULT_CHANNEL, ONLY_SOUND_DEFAULT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(false);
                channel.enableLights(true);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            if (notificationManager.getNotificationChannel(ALL_DEFULT_CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(ALL_DEFULT_CHANNEL, ALL_DEFULT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.enableLights(true);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            if (notificationManager.getNotificationChannel(ONLY_VIBRAT_CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(ONLY_VIBRAT_CHANNEL, ONLY_VIBRAT_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.enableLights(true);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            if (notificationManager.getNotificationChannel(MUTE_CHANNEL) == null) {
                NotificationChannel channel = new NotificationChannel(MUTE_CHANNEL, MUTE_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(false);
                channel.enableLights(true);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }


        }

    }


    public void showNotification(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        NotificationStatusModel model=new NotificationStatusModel();
        NotificationManager nm = (NotificationManager) TTApp.getAppContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The current time in milliseconds, cast to int, is the notification id, so notifications
        // posted in different milliseconds sit side by side instead of replacing each other.
        int notificationID = (int) System.currentTimeMillis();

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(TTApp.getAppContext(), model.getChannel());
        } else {
            builder = new NotificationCompat.Builder(TTApp.getAppContext(), null);
        }

        builder.setSmallIcon(R.mipmap.tt_plus_logo_144);
        builder.setLargeIcon(BitmapFactory.decodeResource(TTApp.getAppContext().getResources(), R.mipmap.tt_plus_logo_144));
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setShowWhen(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Tapping fires this broadcast explicitly at MyReceiver with JPush's opened action and the
        // original push extras.
        Intent notificationIntent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        notificationIntent.setClass(TTApp.getAppContext(), MyReceiver.class);
        if (bundle == null) {
            builder.setContentText("测试标题");
            builder.setContentTitle("测试内容");
        } else {
            builder.setContentText(bundle.getString("cn.jpush.android.MESSAGE"));
            builder.setContentTitle(bundle.getString("cn.jpush.android.TITLE"));
            notificationIntent.putExtras(bundle);
            // The request code from getCurrentInt keeps pending intents apart, since
            // FLAG_UPDATE_CURRENT would otherwise overwrite the extras of an earlier pending
            // intent with the same code.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(TTApp.getAppContext(), getCurrentInt(), notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        // Sound and defaults on the builder only act before Android 8; from then on the channel's
        // settings apply.
        setNotificationAttr(builder, model.getChannel(), model.getSoundFile());
        nm.notify(notificationID, builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels carry no sound, so the sound file is played here for every channel except
            // mute and vibrate-only, including any channel setNotificationAttr doesn't match.
            if (!TextUtils.equals(model.getChannel(), MUTE_CHANNEL) && !TextUtils.equals(model.getChannel(), ONLY_VIBRAT_CHANNEL)) {
                SoundHelper.get().startAlarm(TTApp.getAppContext(), Uri.parse(model.getSoundFile()));
            }
        }
    }

    /**
     * Takes the last four decimal digits of the current millisecond time, giving 0 to 9999; a time
     * ending in 0042 gives 42, and calls exactly 10 seconds apart get the same code.
     */
    private int getCurrentInt() {
        String current = System.currentTimeMillis() + "";
        return Integer.parseInt(current.substring(current.length() - 4));
    }

    /**
     * Sound goes to the all-default and sound-only channels, vibration to all-default and
     * vibrate-only, and lights to all four; any other id leaves the builder unchanged.
     */
    private void setNotificationAttr(NotificationCompat.Builder builder, String channelId, String soundFile) {
        if (TextUtils.equals(channelId, ALL_DEFULT_CHANNEL)) {
            builder.setSound(Uri.parse(soundFile));
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        } else if (TextUtils.equals(channelId, ONLY_SOUND_DEFAULT_CHANNEL)) {
            builder.setSound(Uri.parse(soundFile));
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        } else if (TextUtils.equals(channelId, ONLY_VIBRAT_CHANNEL)) {
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        } else if (TextUtils.equals(channelId, MUTE_CHANNEL)) {
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }
    }

    /*
     * 判断是否开启了通知
     */
    public boolean isNotificationEnabled(Context context) {
        // Reports the app-level notification switch, not the state of any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
