package com.velvoto.titan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.velvoto.titan.R;

/**
 * The in-app browser for web pages and web videos (ads, news of web types, sign-in, H5 links):
 * the CommonHeaderWebActivity page with a given title, optional sharing of the page with the
 * caller's title and summary, and a return to the main screen when it was opened from the
 * launch ad.
 */
public class TTVedioActivity extends CommonHeaderWebActivity {

    /**
     * Opened from another screen.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * Opened from the launch ad, which has closed itself: closing this page goes on to the main
     * screen.
     */
    public static final int TYPE_AD = 1;

    private int type = TYPE_NORMAL;
    private String shareTitle;
    private String shareSummary;

    public static void toTTVedioActivity(Context context, String title, String url) {
        toTTVedioActivity(context, title, url, TYPE_NORMAL);
    }

    public static void toTTVedioActivity(Context context, String title, String url, int type) {
        Intent intent = createIntent(context, title, url);
        intent.putExtra("type", type);
        start(context, intent);
    }

    public static void toTTVedioActivity(Context context, String title, boolean canShare, String url) {
        Intent intent = createIntent(context, title, url);
        intent.putExtra("canShare", canShare);
        start(context, intent);
    }

    /**
     * A news item's page, shared with the item's title and summary.
     */
    public static void toTTVedioActivity(Context context, String title, String url, String shareTitle, String shareSummary) {
        Intent intent = createIntent(context, title, url);
        intent.putExtra("canShare", true);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_summary", shareSummary);
        start(context, intent);
    }

    private static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, TTVedioActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", TYPE_NORMAL);
        shareTitle = getIntent().getStringExtra("share_title");
        shareSummary = getIntent().getStringExtra("share_summary");
        super.init(savedInstanceState);
        // The given title shows until the page reports its own.
        String title = getIntent().getStringExtra("title");
        TextView titleTv = findViewById(R.id.title_name_tv);
        if (titleTv != null && !TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    @Override
    protected String getShareTitle(String pageTitle) {
        return TextUtils.isEmpty(shareTitle) ? pageTitle : shareTitle;
    }

    @Override
    protected String getShareContent(String pageUrl) {
        return TextUtils.isEmpty(shareSummary) ? pageUrl : shareSummary;
    }

    @Override
    public void finish() {
        // The launch ad finished itself when it opened this page, so nothing lies below it.
        if (type == TYPE_AD && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }
}
