/*
 * Base MyWebView listener tied to one Activity, for screens that handle only some page requests.
 * Most callbacks do nothing. Four open screens through IntentUtils using the stored activity, and
 * finishThisWeb closes that activity. refreshWeb is not implemented, so every concrete subclass
 * must supply it.
 */
package com.velvoto.titan.view;

import android.app.Activity;

import com.velvoto.titan.utils.IntentUtils;

public abstract class MyWebViewSimpleLisitener implements MyWebView.MyWebViewListener {
    /**
     * Used as the launch context for IntentUtils calls and finished by finishThisWeb; kept for as
     * long as the listener lives.
     */
    private Activity activity;

    public MyWebViewSimpleLisitener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openImage(String imageUrl, String[] allImage) {}

    @Override
    public void contentClick() {}

    @Override
    public void matchIntelligenceDetailPage(int match_id) {
        IntentUtils.openIntelligenceDetail(this.activity, match_id);
    }

    @Override
    public void intelligencePersonalPage(int intelligence_id) {
        // The numeric id is passed on as text by concatenation, e.g. 42 becomes "42".
        IntentUtils.openOtherIntelligence(this.activity, "" + intelligence_id);
    }

    @Override
    public void authorPage(String author_id) {}

    @Override
    public void openVip() {}

    @Override
    public void openBuyTB() {}

    @Override
    public void tCoin2GoldCoin() {
        IntentUtils.openTchangeGold(this.activity);
    }

    @Override
    public void login() {}

    @Override
    public void gotoRecharge() {}

    @Override
    public void openMatchDetail(int matchid, String match_type, String live_type) {
        IntentUtils.openMatchDetail(this.activity, matchid, match_type, live_type);
    }

    @Override
    public void opemWebView(String url) {}

    @Override
    public void setShareContent(String url, String title, String desc, String img, String author_id, String channel) { }

    @Override
    public void opemWebView(String title, String desc, String img, String url) {}

    @Override
    public void gotoNative(String url) {}

    @Override
    public void finishThisWeb() {
        // Reached from page script through client.finishThisWeb and closes the hosting screen.
        this.activity.finish();
    }

    @Override
    public void share(String shareUrl, String tag, String shareTitle, String shareImageUrl, String shareDes, String shareIcon) {}

    @Override
    public void openMyLocalPress() {}

}
