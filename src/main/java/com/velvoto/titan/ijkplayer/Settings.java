package com.velvoto.titan.ijkplayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The live player's settings, kept in their own preferences: whether playing goes on in the
 * background, and whether MediaCodec decodes video.
 */
public class Settings {

    private static final String PREFS = "ijkplayer_settings";
    private static final String KEY_ENABLE_BACKGROUND_PLAY = "enable_background_play";
    private static final String KEY_USING_MEDIA_CODEC = "using_media_codec";

    private final SharedPreferences prefs;

    public Settings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getEnableBackgroundPlay() {
        return prefs.getBoolean(KEY_ENABLE_BACKGROUND_PLAY, false);
    }

    public boolean getUsingMediaCodec() {
        return prefs.getBoolean(KEY_USING_MEDIA_CODEC, false);
    }
}
