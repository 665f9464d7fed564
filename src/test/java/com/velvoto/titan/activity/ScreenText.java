package com.velvoto.titan.activity;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

/** The texts a screen shows: every shown TextView's text (Screens reads them). */
public final class ScreenText {

    private ScreenText() {
    }

    public static List<String> of(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** The shown TextView (or button) with this text, or null. */
    public static TextView view(Activity screen, String text) {
        return (TextView) Screens.find(screen.getWindow().getDecorView(), text);
    }
}
