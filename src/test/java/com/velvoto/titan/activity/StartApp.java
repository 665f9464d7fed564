package com.velvoto.titan.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start, as the README gives it (not one of the tests: its name leaves it out of
 * their run). Starts the server stand-in, then the app from its launcher AdActivity on a fresh
 * install, waits for MainActivity's news tab to fill, prints what the screen shows and draws it
 * to a PNG (target/screen.png, or -Dtitan.screen=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppLaunchTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + server.base());
        MainActivity main = launchToMain();
        RecyclerView list = firstChannelList(main);
        idleUntil(() -> titles(list).size() > 0);
        View screen = main.getWindow().getDecorView();
        System.out.println("screen: " + main.getClass().getSimpleName());
        print(screen, "  ");
        File png = new File(System.getProperty("titan.screen", "target/screen.png"));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: " + png.getAbsolutePath());
    }

    /** The texts on the screen, top to bottom, indented by their nesting. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            String inner = view instanceof RecyclerView ? indent + "  " : indent;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }
}
