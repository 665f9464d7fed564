/*
 * Wraps the Umeng social SDK for third-party login, authorisation removal and sharing, all through
 * one lazily created instance. Login checks that the platform client is installed, fetches the
 * user's profile, and rewrites the raw profile map into a common key set (suid, source,
 * screen_name, gender, location, profile_image_url) before passing it to the caller's OnComplete.
 * Sharing checks that the client is installed, then whether the platform is authorised, and runs
 * doOauthVerify first when it is not; then share builds a ShareAction. That ShareAction is a web
 * card when a share URL is given, otherwise text plus an image and an optional video. The id
 * stored by oneKeyShare is shared state that is only read later in the share success callback, so
 * a second oneKeyShare before that callback fires replaces it.
 */
package com.velvoto.titan.utils;

import android.app.Activity;

import com.velvoto.titan.R;
import com.velvoto.titan.network.NetworkUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 友盟的工具类
 */

public class UMUtils {
    /**
     * Compile-time constant that gates the status toasts in the authorisation and share callbacks;
     * while it is true every guarded toast is shown. The install prompt and the null-profile toast
     * are not gated by it.
     */
    private static final boolean is_can_toast = true;
    /**
     * The single instance, created on the first getInstance call and reused afterwards.
     */
    private static UMUtils um;
    private OnComplete onComplete;
    /**
     * Receives login results: onComplete gets the normalised map built by getUserInfo(platform,
     * data), onFailed gets a message, and onCancel reports that the user backed out of
     * authorisation.
     */
    public interface OnComplete {
        void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);
        void onFailed(String msg);
        void onCancel(SHARE_MEDIA platform);
    }

    /**
     * 分享内容的id
     */
    private String id;

    /**
     * Private so that instances come only from getInstance.
     */
    private UMUtils() {

    }

   /**
    * Both the null check and the creation run inside the class lock, so two threads cannot create
    * two instances; every call pays for the lock.
    */
   public static  UMUtils  getInstance(){
       synchronized (UMUtils.class){
           if (um == null){
               um = new UMUtils();
           }
       }
       return um;
   }

    /**
     * If the platform client is not installed, the method returns without calling any OnComplete
     * method, so the caller hears nothing.
     */
    public void login(Activity activity, SHARE_MEDIA platform, OnComplete onComplete) {
        this.onComplete = onComplete;
        if (UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, platform)) {
               getUserInfo(activity, platform, onComplete);
        }
    }


    /**
     * Asks the SDK for the user's profile on the given platform. The result is normalised with the
     * platform passed in here, not with the media value the SDK reports back.
     */
    public void getUserInfo(Activity activity, final SHARE_MEDIA platform, final OnComplete onComplete) {
        UMShareAPI.get(activity.getApplicationContext()).getPlatformInfo(activity, platform, new UMAuthListener() {
            /**
             * 授权开始的回调
             *
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * 授权成功的回调
             *
             * @param media    平台名称
             * @param action   行为序号，开发者用不上
             * @param data     用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                if (data != null) {
                    if (onComplete != null) {
                        // For platforms other than SINA, QQ and WEIXIN the normalised map is
                        // empty, though onComplete is still called.
                        onComplete.onComplete(media, action, getUserInfo(platform, data));
                    }
                } else {
                    if (onComplete != null) {
                        // Inside this branch data is always null, so the message is always "map is
                        // null = true".
                        onComplete.onFailed("map is null = " + (data == null));
                    }
                    // Shown whether or not a callback was supplied.
                    ToastUtils.getInstance().makeToast("map is null = " + (data == null));
                    // Removes any stored authorisation for this platform after a profile fetch
                    // that returned no data.
                    logout(activity, platform);
                }
            }

            /**
             * 授权失败的回调
             *
             * @param platform 平台名称
             * @param action   行为序号，开发者用不上
             * @param t        错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                // Authorisation errors reach the caller only as a fixed message; the Throwable is
                // dropped.
                if (onComplete != null) {
                    onComplete.onFailed("登录失败");
                }
            }

            /**
             * 授权取消的回调
             *
             * @param platform 平台名称
             * @param action   行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Forwards the cancellation with the platform the SDK reports.
                if (onComplete != null) {
                    onComplete.onCancel(platform);
                }
            }
        });
}
    /**
     * Calls deleteOauth only when the platform is currently authorised. Every listener method is
     * empty, so neither success nor failure is reported.
     */
    public void logout(final Activity activity, final SHARE_MEDIA platform){
        if (UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, platform)) {
            UMShareAPI.get(activity.getApplicationContext()).deleteOauth(activity, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        }
    }

    /**
     * Shares with an image given as a URL. The id is stored first so that the success callback in
     * share can report it. Authorised platforms share at once; otherwise doOauthVerify runs and
     * the share happens only in its success callback. An authorisation error or cancel shows a
     * toast and nothing is shared.
     */
    public void oneKeyShare(final Activity activity, final SHARE_MEDIA platform, final String title, final String content, final String shareUrl, final String shareImgUrl, final String mp4Url,String id) {
        this.id=id;
        if (UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, platform)) {
            if (UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, platform)) {
                share(activity, platform, title, content, shareUrl, shareImgUrl, mp4Url);
            } else {
                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("授权开始");
                }

                // The listener captures every share argument, so a successful authorisation goes
                // on to share the same content.
                UMShareAPI.get(activity.getApplicationContext()).doOauthVerify(activity, platform, new UMAuthListener() {
                    /**
                     * 授权开始的回调
                     *
                     * @param platform 平台名称
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    /**
                     * 授权成功的回调
                     *
                     * @param media    平台名称
                     * @param action   行为序号，开发者用不上
                     * @param data     用户资料返回
                     */
                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                        if (is_can_toast) {
                            ToastUtils.getInstance().makeToast("授权成功");
                        }
                        // Uses the captured platform argument, not the media value passed to this
                        // callback.
                        share(activity, platform, title, content, shareUrl, shareImgUrl, mp4Url);
                    }

                    /**
                     * 授权失败的回调
                     *
                     * @param platform 平台名称
                     * @param action   行为序号，开发者用不上
                     * @param t        错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        if (is_can_toast) {
                            ToastUtils.getInstance().makeToast("授权失败");
                        }
                        // The authorisation error is printed and not passed on to any caller.
                        t.printStackTrace();
                    }

                    /**
                     * 授权取消的回调
                     *
                     * @param platform 平台名称
                     * @param action   行为序号，开发者用不上
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        if (is_can_toast) {
                            ToastUtils.getInstance().makeToast("授权取消");
                        }
                    }
                });
            }
        } else {
            // Picks the install prompt for the platform. For any other platform, such as QZONE,
            // installPrompt stays null and null is passed to makeToast.
            String installPrompt = null;
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    installPrompt = "请安装微信客户端";
                    break;
                case SINA:
                    installPrompt = "请安装新浪微博客户端";
                    break;
                case QQ:
                    installPrompt = "请安装QQ客户端";
                    break;

            }
                ToastUtils.getInstance().makeToast(installPrompt);
        }
    }
    /**
     * Same install, authorise and share flow as the URL overload, but the image is a local File
     * and is routed to the File version of share.
     */
    public void oneKeyShare(final Activity activity, final SHARE_MEDIA platform, final String title, final String content, final String shareUrl, final File shareImgFile, final String mp4Url,String id) {
        this.id=id;
        if (UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, platform)) {
            if (UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, platform)) {
                share(activity, platform, title, content, shareUrl, shareImgFile, mp4Url);
            } else {
                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("授权开始");
                }

                UMShareAPI.get(activity.getApplicationContext()).doOauthVerify(activity, platform, new UMAuthListener() {
                    /**
                     * 授权开始的回调
                     *
                     * @param platform 平台名称
                     */
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    /**
                     * 授权成功的回调
                     *
                     * @param media    平台名称
                     * @param action   行为序号，开发者用不上
                     * @param data     用户资料返回
                     */
                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                        if (is_can_toast) {
                            ToastUtils.getInstance().makeToast("授权成功");
                        }
                        // Shares with the captured File argument after authorisation succeeds.
                        share(activity, platform, title, content, shareUrl, shareImgFile, mp4Url);
                    }

                    /**
                     * 授权失败的回调
                     *
                     * @param platform 平台名称
                     * @param action   行为序号，开发者用不上
                     * @param t        错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        if (is_can_toast) {
                            ToastUtils.getInstance().makeToast("授权失败");
                        }
                        t.printStackTrace();
                    }

                    /**
                     * 授权取消的回调
                     *
                     * @param platform 平台名称
                     * @param action   行为序号，开发者用不上
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        if (is_can_toast) {
                            ToastUtils.getInstance().makeToast("授权取消");
                        }
                    }
                });
            }
        } else {
            // Same prompt choice as the URL overload; platforms not listed leave installPrompt
            // null.
            String installPrompt = null;
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    installPrompt = "请安装微信客户端";
                    break;
                case SINA:
                    installPrompt = "请安装新浪微博客户端";
                    break;
                case QQ:
                    installPrompt = "请安装QQ客户端";
                    break;

            }
                ToastUtils.getInstance().makeToast(installPrompt);
        }
    }

    /**
     * Builds and sends the share for a URL image. With a shareUrl it sends a web card and returns.
     * Otherwise it sends text, then the image unless the Sina rule below skips it, then a video
     * when mp4Url is set.
     */
    private void share(final Activity activity, final SHARE_MEDIA platform, final String title, String content, String shareUrl, String shareImgUrl, String mp4Url){
        LogUtils.logE("share", "share title = " + title + " \ncontent = " + content + "\nimgUrl = " + shareImgUrl + "\nshareUrl = " + shareUrl + "\nvideoUrl = " + mp4Url);
        if (shareImgUrl != null) {
            if (shareImgUrl != null && shareImgUrl.startsWith("https")) {
                shareImgUrl = "http" + shareImgUrl.substring("https".length());
            }
        }

        // One ShareAction per call, bound to the activity and platform; the callback and media are
        // added before share() sends it.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(platform);
        shareAction.setCallback(new UMShareListener() {
            /**
             * 分享开始的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * 分享成功的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {

                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("分享成功");
                }
                // shareTask receives the id even when it is null or empty; the network log below
                // is sent only for a non-empty id.
                LevelUtils.shareTask(id);
                if (id!=null&&!"".equals(id)) {

                    // Reports the share for the content id, with the user's uid when logged in and
                    // an empty string otherwise.
                    NetworkUtils.getInstance().upLoadNewsLog(id,(SPUtils.getInstance().isLogin())?SPUtils.getInstance().getUid():"",4,1,activity.getApplicationContext());
                }
            }

            /**
             * 分享失败的回调
             *
             * @param platform 平台类型
             * @param t        错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("分享失败");
                }
                t.printStackTrace();
            }

            /**
             * 分享取消的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("分享取消");
                }
            }
        });
        // Uses the remote image when a non-empty URL is given, otherwise the bundled logo; the
        // thumbnail comes from the same source.
        UMImage shareImage = null;
        if (shareImgUrl != null && !"".equals(shareImgUrl)) {
            shareImage = new UMImage(activity.getApplicationContext(), shareImgUrl);
            shareImage.setThumb(new UMImage(activity.getApplicationContext(), shareImgUrl));
        } else {
            shareImage = new UMImage(activity.getApplicationContext(), R.mipmap.tt_plus_logo_144);
            shareImage.setThumb(new UMImage(activity.getApplicationContext(), R.mipmap.tt_plus_logo_144));
        }
        // With a share URL the content goes out as a web card whose title falls back to content
        // when title is null. The early return means the video and the Sina image rule are never
        // applied in this case.
        if (shareUrl != null) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title == null ? content : title);
            web.setThumb(shareImage);
            web.setDescription(content);
            shareAction.withMedia(web);
            shareAction.withText(content);
            shareAction.share();
            return;
        }
        // Plain text is the content, or the title when content is null.
        if (content != null) {
            shareAction.withText(content);
        } else {
            shareAction.withText(title);
        }

            // 新浪微博分享默认图标时不附带图片
            if (!android.text.TextUtils.equals(UrlManager.getShareIcon(), shareImgUrl) || platform != SHARE_MEDIA.SINA) {
                // Reached unless the platform is SINA and the rewritten image URL equals the
                // default share icon. Both branches attach the same shareImage, so an empty URL
                // attaches the bundled logo.
                if (shareImgUrl != null && !shareImgUrl.equals("")) {
                    shareAction.withMedia(shareImage);
                } else {
                    shareAction.withMedia(shareImage);
                }
            }

        // A video is attached alongside the text and image rather than replacing them.
        if (mp4Url != null) {
            UMVideo video = new UMVideo(mp4Url);
            video.setTitle(title);
            shareAction.withMedia(video);
        }
        shareAction.share();
    }
    /**
     * File version of share. Unlike the URL version it logs nothing, rewrites no scheme and has no
     * Sina default-icon rule, so an image is always attached.
     */
    private void share(final Activity activity, final SHARE_MEDIA platform, final String title, String content, String shareUrl, File shareImgFile, String mp4Url){
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(platform);
        shareAction.setCallback(new UMShareListener() {
            /**
             * 分享开始的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * 分享成功的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {

                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("分享成功");
                }
                // As in the URL version, shareTask always runs, and the network log needs a
                // non-empty id.
                LevelUtils.shareTask(id);
                if (id!=null&&!"".equals(id)) {

                    NetworkUtils.getInstance().upLoadNewsLog(id,(SPUtils.getInstance().isLogin())?SPUtils.getInstance().getUid():"",4,1, activity.getApplicationContext());
                }
            }

            /**
             * 分享失败的回调
             *
             * @param platform 平台类型
             * @param t        错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("分享失败");
                }
                t.printStackTrace();
            }

            /**
             * 分享取消的回调
             *
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (is_can_toast) {
                    ToastUtils.getInstance().makeToast("分享取消");
                }
            }


        });
        UMImage shareImage = null;
        // A non-null File becomes the image and its thumbnail; otherwise the bundled logo is used.
        if (shareImgFile != null) {
            shareImage = new UMImage(activity.getApplicationContext(), shareImgFile);
            shareImage.setThumb(new UMImage(activity.getApplicationContext(), shareImgFile));
        } else {
            shareImage = new UMImage(activity.getApplicationContext(), R.mipmap.tt_plus_logo_144);
            shareImage.setThumb(new UMImage(activity.getApplicationContext(), R.mipmap.tt_plus_logo_144));
        }
        // Same web-card early return as the URL version: the video is skipped whenever shareUrl is
        // set.
        if (shareUrl != null) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title == null ? content : title);
            web.setThumb(shareImage);
            web.setDescription(content);
            shareAction.withMedia(web);
            shareAction.withText(content);
            shareAction.share();
            return;
        }
        if (content != null) {
            shareAction.withText(content);
        } else {
            shareAction.withText(title);
        }

            // Both branches attach shareImage, which is either the file or the logo.
            if (shareImgFile != null) {
                shareAction.withMedia(shareImage);
            } else {
                shareAction.withMedia(shareImage);
            }

        // The optional video is added after the text and image.
        if (mp4Url != null) {
            UMVideo video = new UMVideo(mp4Url);
            video.setTitle(title);
            shareAction.withMedia(video);
        }
        shareAction.share();
    }

    /**
     * 获取信息
     * @param platform
     * @param data
     * @return
     */
    public Map<String, String> getUserInfo(SHARE_MEDIA platform, Map<String, String> data) {
        // Builds a new map on each call. Only SINA, QQ and WEIXIN fill it, so WEIXIN_CIRCLE, QZONE
        // and any other platform return an empty map.
        Map<String, String> result = new HashMap<>();
        if (platform == SHARE_MEDIA.SINA) {
            getSinaUserInfo(result, data);
            LogUtils.logI("platform", "这里执行到lema==SINA");
        } else if (platform == SHARE_MEDIA.QQ) {
            getQQUserInfo(result, data);
            LogUtils.logI("platform", "这里执行到lema==QQ");
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            getWeiXinUserInfo(result, data);
        }
        return result;
    }

    /**
     * 获取QQ信息
     * @param result
     * @param data
     */
    private void getQQUserInfo(Map<String, String> result, Map<String, String> data) {
        // suid is copied as is and may be null. The other fields pass through String.valueOf, so a
        // missing key becomes the text "null": a profile with no province or city gives the
        // location "null null".
        result.put("suid", data.get("uid"));
        result.put("source", "qq");
        // Only the QQ mapping carries an access token.
        result.put("access_token", data.get("access_token"));
        result.put("screen_name", String.valueOf(data.get("screen_name")));
        // Gender is "1" only for the value "男"; anything else, including a missing value, gives
        // "0".
        result.put("gender", String.valueOf(data.get("gender")).equals("男") ? "1" : "0");
        result.put("location", String.valueOf(data.get("province")) + " " + String.valueOf(data.get("city")));
        // Only an empty string falls back to the default icon; a missing key yields "null", which
        // is not empty and is kept.
        result.put("profile_image_url", String.valueOf(data.get("profile_image_url")).equals("")?UrlManager.get_user_default_icon():String.valueOf(data.get("profile_image_url")));
    }

    private void getSinaUserInfo(Map<String, String> result, Map<String, String> data) {
        // The Sina profile gives gender as "m" for "1", and a single location field instead of a
        // province and city pair.
        result.put("suid", data.get("uid"));
        result.put("source", "sina");
        result.put("screen_name", String.valueOf(data.get("screen_name")));
        result.put("gender", String.valueOf(data.get("gender")).equals("m") ? "1" : "0");
        result.put("location", String.valueOf(data.get("location")));
        result.put("profile_image_url", String.valueOf(data.get("profile_image_url")).equals("")?UrlManager.get_user_default_icon():String.valueOf(data.get("profile_image_url")));
    }

    /**
     * 获取微信信息
     * @param result
     * @param data
     */
    private void getWeiXinUserInfo(Map<String, String> result, Map<String, String> data) {
        // unionid passes through String.valueOf, so a profile without it gets the suid "null".
        result.put("suid", String.valueOf(data.get("unionid")));
        result.put("source", "weixin");
        // nickname wins over screen_name. The fallback is copied without String.valueOf, so it
        // stays null when absent.
        if (data.containsKey("nickname")) {
            result.put("screen_name", String.valueOf(data.get("nickname")));
        } else {
            result.put("screen_name", data.get("screen_name"));
        }
        // sex wins over gender; either way only "男" maps to "1".
        if (data.containsKey("sex")) {
            result.put("gender", String.valueOf(data.get("sex")).equals("男") ? "1" : "0");
        } else {
            result.put("gender", String.valueOf(data.get("gender")).equals("男") ? "1" : "0");
        }
        result.put("location", String.valueOf(data.get("province")) + " " + String.valueOf(data.get("city")));
        // Stricter than the QQ and Sina mappings: the URL must be non-empty and start with "http"
        // (which also covers "https"), or the default icon is used; a missing key therefore gets
        // the default icon.
        result.put("profile_image_url", !String.valueOf(data.get("profile_image_url")).equals("") &&  String.valueOf(data.get("profile_image_url")).startsWith("http") ? String.valueOf(data.get("profile_image_url")) : UrlManager.get_user_default_icon());
    }

    /**
     * 获取对应的第三方平台
     * @param channel
     * @return
     */
    public SHARE_MEDIA getPlatform(String channel) {
        // Matching is case-sensitive and unknown channels fall back to WEIXIN; a null channel
        // throws NullPointerException at the first equals.
        if (channel.equals("wechat")) {
            return SHARE_MEDIA.WEIXIN;
        } else if (channel.equals("moments")) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (channel.equals("weibo")) {
            return SHARE_MEDIA.SINA;
        } else if(channel.equals("qq")){
            return SHARE_MEDIA.QQ;
        } else if (channel.equals("qqzone")) {
            return SHARE_MEDIA.QZONE;
        }
        return SHARE_MEDIA.WEIXIN;
    }
}
