// Stand-in for JPush (not served by any registry): no push server is reached, so nothing is ever
// delivered; it keeps the settings, the stopped state, the alias and tags it is given (in the
// app's preferences) and reports each alias/tag operation to the app's JPushMessageReceivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static boolean debugMode;
    private static int latestNotificationNumber = 5;
    private static Set<Integer> pushDays;
    private static int pushStartHour;
    private static int pushEndHour = 23;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers this device once: the id is made here and kept. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            // JPush gets the registration id from its server after init. This stub instead makes a
            // random 19-character hex id at once and keeps it in preferences, so getRegistrationID
            // is non-empty as soon as init returns.
            sp.edit().putString(KEY_REGISTRATION_ID,
                    UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    /** "" until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        pushDays = weekDays == null ? null : new HashSet<>(weekDays);
        pushStartHour = startHour;
        pushEndHour = endHour;
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void stopPush(Context context) {
        // In this stub, stopPush and resumePush only flip the flag that isPushStopped reads;
        // unlike JPush, there is no push connection to stop.
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        // Every alias and tag result here has error code 0 and is posted without a server round
        // trip. JPush reports failures such as timeouts with a non-zero code.
        report(context, new JPushMessage(sequence, alias, null, 0), true);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        report(context, new JPushMessage(sequence, null, null, 0), true);
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = tags == null ? new HashSet<String>() : new HashSet<>(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, kept).apply();
        report(context, new JPushMessage(sequence, null, Collections.unmodifiableSet(kept), 0), false);
    }

    /** The tags last set (empty when none). */
    public static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, Collections.<String>emptySet()));
    }

    /** Hands the result, on the main thread, to every JPushMessageReceiver the app declares. */
    private static void report(Context context, final JPushMessage message, final boolean alias) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PackageInfo info;
                try {
                    info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                if (info.receivers == null) {
                    return;
                }
                for (ActivityInfo receiver : info.receivers) {
                    try {
                        Class<?> type = Class.forName(receiver.name, true, app.getClassLoader());
                        if (!JPushMessageReceiver.class.isAssignableFrom(type)) {
                            continue;
                        }
                        JPushMessageReceiver r = (JPushMessageReceiver) type.newInstance();
                        if (alias) {
                            r.onAliasOperatorResult(app, message);
                        } else {
                            r.onTagOperatorResult(app, message);
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
