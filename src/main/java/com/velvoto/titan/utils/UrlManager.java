package com.velvoto.titan.utils;

import android.net.Uri;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;

/**
 * URLs and settings taken from the loaded config (TTApp's initEntity). Endpoints that callers
 * hand straight to OkHttp come back absolute: the group's base joined with its path (a path that
 * is already absolute is kept). Entries of the "other" group are used as they are. Before the
 * config has loaded every getter answers "".
 */
public class UrlManager {

    private static RequestUrl config() {
        TTApp app = TTApp.getApp();
        return app == null ? null : app.initEntity;
    }

    private static RequestUrl.OtherBean other() {
        RequestUrl config = config();
        return config == null || config.getOther() == null ? null : config.getOther();
    }

    /**
     * base + path, or path alone when it is absolute; "" when either is missing.
     */
    static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base == null || base.isEmpty()) {
            return "";
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Whether url's host is the app's own domain: the parent domain of the app's base host, or a
     * subdomain of it.
     */
    public static boolean isAppHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        String baseHost = Uri.parse(TTApp.getApp().initEntity.getApp().getBase()).getHost();
        if (host == null || baseHost == null) {
            return false;
        }
        host = host.toLowerCase();
        baseHost = baseHost.toLowerCase();
        int dot = baseHost.indexOf('.');
        String parent = baseHost.indexOf('.', dot + 1) > 0 ? baseHost.substring(dot + 1) : baseHost;
        return host.equals(parent) || host.endsWith("." + parent);
    }

    // ---- endpoints ---------------------------------------------------------------------------

    public static String getFeiJingMatch() {
        RequestUrl c = config();
        if (c == null || c.getData2() == null || c.getData2().getUrls() == null) return "";
        return join(c.getData2().getBase(), c.getData2().getUrls().getFeijing_match());
    }

    public static String getFeiJingChange() {
        RequestUrl c = config();
        if (c == null || c.getData2() == null || c.getData2().getUrls() == null) return "";
        return join(c.getData2().getBase(), c.getData2().getUrls().getFeijing_change());
    }

    /**
     * Where the user-action logs are posted.
     */
    public static String getEvent() {
        RequestUrl c = config();
        if (c == null || c.getLog() == null || c.getLog().getUrls() == null) return "";
        return join(c.getLog().getBase(), c.getLog().getUrls().getEvent());
    }

    public static String getAnalysis() {
        RequestUrl c = config();
        if (c == null || c.getLog() == null || c.getLog().getUrls() == null) return "";
        return join(c.getLog().getBase(), c.getLog().getUrls().getAnalysis());
    }

    /**
     * The endpoint that gives a match's highlight video.
     */
    public static String getMatchVideoOne() {
        RequestUrl c = config();
        if (c == null || c.getApp() == null || c.getApp().getUrls() == null) return "";
        return join(c.getApp().getBase(), c.getApp().getUrls().getMatch_video_one());
    }

    /**
     * How a highlight video opens (other.match_video_play) as text: "0" with the page's own
     * colours, "1" with the default header.
     */
    public static String getMatchVideoPlay() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : String.valueOf(o.getMatch_video_play());
    }

    public static String get_news_vote() {
        RequestUrl c = config();
        if (c == null || c.getApp() == null || c.getApp().getUrls() == null) return "";
        return join(c.getApp().getBase(), c.getApp().getUrls().getNews_vote());
    }

    // ---- entries of "other" ------------------------------------------------------------------

    /**
     * Base of the match data pages (team/…, soccer/live, …).
     */
    public static String getFeiJingH5Data() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getFeijing_h5data());
    }

    /**
     * Host of the live-room chat (XMPP).
     */
    public static String getXmppServer() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getXmpp_server());
    }

    public static String getShareIcon() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getShare_icon());
    }

    public static String get_member_agreement() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getMember_agreement());
    }

    public static String get_signin_index() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getSignin_index());
    }

    public static String get_topic_h5() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getTopic_h5());
    }

    public static String get_coupon_shop_picture() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getCoupon_shop_picture());
    }

    public static String get_coupon_shop_url() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getCoupon_shop_url());
    }

    /**
     * Id of the article that explains coupons.
     */
    public static String get_coupon_help_newsid() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getCoupon_help_newsid());
    }

    public static String get_xkshare_jpg() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getXkshare_jpg());
    }

    public static String get_xkshare_h5() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getXkshare_h5());
    }

    public static String get_user_default_icon() {
        RequestUrl.OtherBean o = other();
        return o == null ? "" : nonNull(o.getUser_default_icon());
    }
}
