/*
 * Sends EventMessages to the default EventBus from the main looper, optionally after a delay.
 * Receivers' onEventMainThread methods therefore run on the main thread whichever thread called.
 */
package com.velvoto.titan.base.event;

import android.os.Handler;
import android.os.Looper;

import com.velvoto.titan.utils.LogUtils;

import de.greenrobot.event.EventBus;

public class EventPost {
    public static final String TAG = "EventBus";

    public static void postMainThread(EventMessage eventMessage) {
        postMainThread(eventMessage, 0);
    }

    public static void postMainThread(final EventMessage eventMessage, long delay) {
        if (eventMessage == null) {
            LogUtils.logE(TAG, "EventMessage is Null");
            return;
        }
        // Even with a delay of 0, the post is deferred to a later pass of the main loop rather
        // than made inline.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(eventMessage);
            }
        }, delay);
    }

    public static void post(EventType type, Class... classes) {
        // Null or empty class lists post nothing. A null type or class throws inside the
        // constructor, and that is printed and swallowed.
        if (classes != null && classes.length > 0) {
            try {
                EventMessage eventMessage = new EventMessage(type, classes);
                postMainThread(eventMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
