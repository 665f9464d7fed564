/*
 * One shared instance keeps at most one MediaPlayer. startAlarm stops and releases the current
 * one, then prepares and starts a new one for the given uri. The completion callback releases a
 * player when it ends. All three methods lock the instance, so these steps do not interleave.
 */
package com.velvoto.titan.tools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.velvoto.titan.utils.LogUtils;

/**
 * Plays a notification sound once (the default tone or the app's whistle); a new sound stops the
 * one still playing.
 */
public class SoundHelper {

    private static final SoundHelper INSTANCE = new SoundHelper();

    private MediaPlayer player;

    private SoundHelper() {
    }

    public static SoundHelper get() {
        return INSTANCE;
    }

    public synchronized void startAlarm(Context context, Uri uri) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            mp.setDataSource(context, uri);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer finished) {
                    release(finished);
                }
            });
            // prepare is synchronous, so the calling thread waits until the source is ready.
            mp.prepare();
            mp.start();
            // Stored only after start succeeds; a player that fails at any step is released in the
            // catch and never becomes current.
            player = mp;
        } catch (Exception e) {
            LogUtils.logE("SoundHelper", "cannot play " + uri + ": " + e);
            mp.release();
        }
    }

    private synchronized void release(MediaPlayer mp) {
        // The field is only cleared when the finished player is still the current one, so a newer
        // player is not forgotten.
        if (player == mp) {
            player = null;
        }
        mp.release();
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
    }
}
