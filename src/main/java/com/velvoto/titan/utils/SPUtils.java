/*
 * Wraps one private SharedPreferences file in a lazily built singleton tied to the application
 * context, with a getter and a setter for each stored value. Most setters go through the put
 * overloads, which commit with apply: the in-memory value changes at once and the disk write
 * follows in the background. Getters fall back to fixed defaults when a key was never written. A
 * few reads also write, so calling them changes later answers: isUpdate,
 * isAlreadyShowMatchDataLead and isNeedRafreshNewFind. Keyed families such as one_url_, pdf_url_
 * and read_book_ put a prefix in front of the caller's key.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and user state, kept in one SharedPreferences file: the logged-in user,
 * ad and config flags, guides already shown, reading progress and search history.
 * A logged-out user has the uid "-1".
 */
public class SPUtils {

    /**
     * The name of the preferences file; renaming it would make every read open a new, empty file,
     * losing all stored values.
     */
    public static final String PREFS_NAME = "ttplus_sp";
    /**
     * Stored by saveUid for null, empty or "null" input, and returned by getUid when no uid was
     * ever saved.
     */
    public static final String NO_UID = "-1";

    /**
     * volatile so that the double-checked locking in getInstance shows other threads a fully
     * constructed instance.
     */
    private static volatile SPUtils instance;
    private final SharedPreferences sp;
    private final Context context;

    private SPUtils(Context context) {
        // Holding the application context keeps the singleton from pinning an activity; the
        // fallback covers a context that returns no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the outer check keeps later calls cheap, and the inner check under
     * the lock stops two threads that both saw null from building two instances.
     * TTApp.getAppContext must already return a context on the first call, because the constructor
     * dereferences it.
     */
    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils(TTApp.getAppContext());
                }
            }
        }
        return instance;
    }

    private String str(String key) {
        // An unset string key reads as "", and put never stores null, so callers can call isEmpty
        // on the result directly.
        return sp.getString(key, "");
    }

    private void put(String key, String value) {
        // null is stored as "" so that str never hands back null; apply does not report disk
        // errors to the caller.
        sp.edit().putString(key, value == null ? "" : value).apply();
    }

    private void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    private void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * The version code of the installed package, used by isUpdate and saveVersion; it is 0 if the
     * package manager cannot find this package.
     */
    private int currentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---- user ----------------------------------------------------------------------------

    public String getUid() {
        // Defaults to NO_UID rather than "", so a fresh install reads as logged out.
        return sp.getString("uid", NO_UID);
    }

    public void saveUid(String uid) {
        // Normalises null, empty and the literal text "null": for example, saveUid("null")
        // followed by getUid() gives "-1".
        put("uid", uid == null || uid.isEmpty() || "null".equals(uid) ? NO_UID : uid);
    }

    public boolean isLogin() {
        String uid = getUid();
        // Besides NO_UID, an empty uid and "0" also count as logged out.
        return !NO_UID.equals(uid) && !uid.isEmpty() && !"0".equals(uid);
    }

    public String getUUid() {
        return str("uuid");
    }

    public void saveUUid(String uuid) {
        put("uuid", uuid);
    }

    public String get_access_token() {
        return str("access_token");
    }

    public void save_access_token(String token) {
        put("access_token", token);
    }

    public String getNickName() {
        return str("nickname");
    }

    public void saveNickName(String nickName) {
        put("nickname", nickName);
    }

    public String getHeadImgUrl() {
        return str("headimgurl");
    }

    public void saveHeadImgUrl(String url) {
        put("headimgurl", url);
    }

    public void saveBirthday(String birthday) {
        put("birthday", birthday);
    }

    public void saveGender(String gender) {
        put("gender", gender);
    }

    public void saveContact(String contact) {
        put("contact", contact);
    }

    public void saveLocation(String location) {
        put("location", location);
    }

    public void saveLocationNo(String locationNo) {
        put("locationno", locationNo);
    }

    public String getPhoneNum() {
        return str("phonenum");
    }

    public void setPhoneNum(String phoneNum) {
        put("phonenum", phoneNum);
    }

    /**
     * True when phoneNum is the number already remembered.
     */
    public boolean isSavePhoneNum(String phoneNum) {
        // null never matches, but on a fresh install the saved number reads as "", so
        // isSavePhoneNum("") returns true.
        return phoneNum != null && phoneNum.equals(getPhoneNum());
    }

    public void setPwd(String pwd) {
        put("pwd", pwd);
    }

    public String getReginTime() {
        return str("regin_time");
    }

    public void saveReginTime(String time) {
        put("regin_time", time);
    }

    /**
     * Stores a user field from a third-party sign-in under its own key (uid and nickname go to
     * the user's uid and nickname).
     */
    public void saveUserInfo(String key, String value) {
        // Only "uid" goes through saveUid and its normalisation; any other key is stored exactly
        // as given, so the caller's key must match the string its getter reads, for example
        // "headimgurl" for getHeadImgUrl.
        if ("uid".equals(key)) {
            saveUid(value);
        } else {
            put(key, value);
        }
    }

    public void save_last_userId(String uid) {
        put("last_userid", uid);
    }

    public void save_my_member_type_id(int memberTypeId) {
        put("my_member_type_id", memberTypeId);
    }

    public void savaThirdClickCode(String clickCode) {
        put("third_click_code", clickCode);
    }

    public int get_custom_init() {
        return sp.getInt("custom_init", 0);
    }

    public void save_custom_init(int customInit) {
        put("custom_init", customInit);
    }

    // ---- device -------------------------------------------------------------------------

    public String get_device_ID() {
        return str("device_id");
    }

    public void save_device_ID(String id) {
        put("device_id", id);
    }

    public String get_device_UUID() {
        return str("device_uuid");
    }

    public void save_device_UUID(String id) {
        put("device_uuid", id);
    }

    public boolean getIsFinishUploadRegisationId() {
        // Stays false until saveFinishUploadRegisationId runs; nothing in this class sets it back
        // to false.
        return sp.getBoolean("finish_upload_registration_id", false);
    }

    public void saveFinishUploadRegisationId() {
        put("finish_upload_registration_id", true);
    }

    // ---- install, version and guides -------------------------------------------------------

    public boolean isFirstInstall() {
        // Defaults to true so that a fresh install counts as the first one; noFirstInstall turns
        // it off.
        return sp.getBoolean("first_install", true);
    }

    public void noFirstInstall() {
        put("first_install", false);
    }

    public void saveInstallDate() {
        // Stores the wall-clock time of the call in milliseconds since the epoch.
        put("install_date", System.currentTimeMillis());
    }

    public boolean showGuide() {
        // Defaults to true until cancelShowGuide stores false.
        return sp.getBoolean("show_guide", true);
    }

    public void cancelShowGuide() {
        put("show_guide", false);
    }

    /**
     * Compares the running version with the one saved at the last start and remembers whether
     * it changed (an update), for isNewVersion.
     */
    public boolean isUpdate() {
        // -1 means saveVersion has never run, and that case is not counted as an update. Example:
        // saved 41 and running 42 gives true; saved -1 gives false.
        int saved = sp.getInt("version_code", -1);
        boolean updated = saved != -1 && saved != currentVersionCode();
        // Stores the answer so that isNewVersion can report it later; isNewVersion only reflects
        // the most recent isUpdate call.
        put("is_new_version", updated);
        return updated;
    }

    public boolean isNewVersion() {
        return sp.getBoolean("is_new_version", false);
    }

    /**
     * Saves the running version as seen, so the next start is no update.
     */
    public void saveVersion() {
        // One editor writes both keys in a single apply; calling this before isUpdate makes that
        // start read as no update.
        sp.edit().putInt("version_code", currentVersionCode()).putBoolean("is_new_version", false).apply();
    }

    public String getNewVersion() {
        return str("new_version");
    }

    public void saveNewVersion(String version) {
        put("new_version", version);
    }

    public int getNewVersionCode() {
        // 0 when no newer version has been saved.
        return sp.getInt("new_version_code", 0);
    }

    public void saveVersionCode(int code) {
        put("new_version_code", code);
    }

    public boolean getIsCheck() {
        // Defaults to true until saveIsCheck stores otherwise.
        return sp.getBoolean("is_check", true);
    }

    public void saveIsCheck(boolean check) {
        put("is_check", check);
    }

    public void setShieldCheck(boolean shieldCheck) {
        put("shield_check", shieldCheck);
    }

    /**
     * Each mask flag only ever goes from false to true; no method in this class clears it.
     */
    public boolean isEverSeeMask() {
        return sp.getBoolean("see_mask", false);
    }

    public void setAlreadySeeMask() {
        put("see_mask", true);
    }

    public boolean isEverSeeMaskUser() {
        return sp.getBoolean("see_mask_user", false);
    }

    public void setAlreadySeeMaskUser() {
        put("see_mask_user", true);
    }

    public boolean isEverSeeMaskCustom() {
        return sp.getBoolean("see_mask_custom", false);
    }

    public void setAlreadySeeMaskCustom() {
        put("see_mask_custom", true);
    }

    public boolean isEverSeeSubscribeMoreHint() {
        return sp.getBoolean("see_subscribe_more_hint", false);
    }

    public void setAlreadySeeSubscribeMoreHint() {
        put("see_subscribe_more_hint", true);
    }

    /**
     * Defaults to true; setFirst24hLeader stores false, which ends it.
     */
    public boolean isFirst24hLeader() {
        return sp.getBoolean("first_24h_leader", true);
    }

    public void setFirst24hLeader() {
        put("first_24h_leader", false);
    }

    /**
     * Answers whether the match data guide was shown, and marks it shown.
     */
    public boolean isAlreadyShowMatchDataLead() {
        // Reads before writing: the first call returns false and every later call returns true.
        boolean shown = sp.getBoolean("match_data_lead", false);
        put("match_data_lead", true);
        return shown;
    }

    public boolean isShowPdfShelfGuide() {
        return sp.getBoolean("pdf_shelf_guide", false);
    }

    public void hasShowPdfShelfGuide() {
        put("pdf_shelf_guide", true);
    }

    public boolean isHasDeleteOldPdf() {
        return sp.getBoolean("delete_old_pdf", false);
    }

    public void hasDeleteOldPdf() {
        put("delete_old_pdf", true);
    }

    /**
     * Answers whether the e-paper list should reload, once: the flag is cleared by reading it.
     */
    public boolean isNeedRafreshNewFind() {
        // Defaults to true, so the first call after install returns true; every call then stores
        // false, and nothing in this class sets it back to true.
        boolean need = sp.getBoolean("refresh_new_find", true);
        put("refresh_new_find", false);
        return need;
    }

    // ---- settings -----------------------------------------------------------------------

    public float getFontSize() {
        // 18 when no size has been saved.
        return sp.getFloat("font_size", 18);
    }

    public void saveFontSize(float size) {
        // Written directly because no put overload takes a float.
        sp.edit().putFloat("font_size", size).apply();
    }

    public boolean getPush() {
        // Push defaults to on, while the Wi-Fi-only setting below defaults to off.
        return sp.getBoolean("push", true);
    }

    public void savePush(boolean push) {
        put("push", push);
    }

    public boolean getWiFi() {
        return sp.getBoolean("wifi", false);
    }

    public void setWiFi(boolean wifiOnly) {
        put("wifi", wifiOnly);
    }

    public boolean getListVideoPlayInCarrier() {
        return sp.getBoolean("list_video_carrier", false);
    }

    public void setListVideoPlayInCarrier(boolean play) {
        put("list_video_carrier", play);
    }

    public void setIsNight(boolean night) {
        put("is_night", night);
    }

    public boolean getIsNight() {
        return sp.getBoolean("is_night", false);
    }

    public String getHas_literlive() {
        // saveFastNewsStatus writes this same has_literlive key, so both methods address one
        // value.
        return str("has_literlive");
    }

    public void saveFastNewsStatus(String status) {
        put("has_literlive", status);
    }

    // ---- ads ----------------------------------------------------------------------------

    public String getAd() {
        return str("ad");
    }

    public void saveAd(String ad) {
        put("ad", ad);
    }

    public int getAdState() {
        // Ad state integers read as 0 when they were never saved.
        return sp.getInt("ad_state", 0);
    }

    public void saveAdState(int state) {
        put("ad_state", state);
    }

    public String getAdImgUrl() {
        return str("ad_img_url");
    }

    public void saveAdImgUrl(String fileName) {
        // SDUtil stores the downloaded file's name in the album folder here, not a URL.
        put("ad_img_url", fileName);
    }

    public int getOpenAdState() {
        return sp.getInt("open_ad_state", 0);
    }

    public void saveOpenAdState(int state) {
        put("open_ad_state", state);
    }

    public void saveOpenAdSource(String source) {
        put("open_ad_source", source);
    }

    public String getOpenAdImgUrl() {
        return str("open_ad_img_url");
    }

    public void saveOpenAdImgUrl(String fileName) {
        // Like saveAdImgUrl, this holds a file name that SDUtil saves after a successful download.
        put("open_ad_img_url", fileName);
    }

    public String getOpenAdUrl() {
        return str("open_ad_url");
    }

    public void saveOpenAdUrl(String url) {
        put("open_ad_url", url);
    }

    public long getOpenAdTime() {
        // 0 when no time has been saved.
        return sp.getLong("open_ad_time", 0);
    }

    public void saveOpenAdTime(long time) {
        put("open_ad_time", time);
    }

    public String getLastOpenAdJson() {
        return str("last_open_ad_json");
    }

    public void saveLastOpenAdJson(String json) {
        put("last_open_ad_json", json);
    }

    public long getBootInitTime() {
        return sp.getLong("boot_init_time", 0);
    }

    public void saveBootInitTime(long time) {
        put("boot_init_time", time);
    }

    public void saveFeedAdState(int state) {
        put("feed_ad_state", state);
    }

    public void saveFeedAdSource(String source) {
        put("feed_ad_source", source);
    }

    public int getNewsAdState() {
        return sp.getInt("news_ad_state", 0);
    }

    public void saveNewsAdState(int state) {
        put("news_ad_state", state);
    }

    public String getNewsAdSource() {
        return str("news_ad_source");
    }

    public void saveNewsAdSource(String source) {
        put("news_ad_source", source);
    }

    public int getLoopAdPos() {
        return sp.getInt("loop_ad_pos", 0);
    }

    public void saveLoopAdPos(int pos) {
        put("loop_ad_pos", pos);
    }

    public void saveLoopAdCount(int count) {
        put("loop_ad_count", count);
    }

    public void saveLoopAdState(int state) {
        put("loop_ad_state", state);
    }

    public void saveLoopAdSource(String source) {
        put("loop_ad_source", source);
    }

    // ---- urls and content ---------------------------------------------------------------

    /**
     * A URL (or any text) saved under key by setOneUrl; "" when none.
     */
    public String getOneUrl(String key) {
        // The one_url_ prefix keeps free-form keys, such as a file name, apart from the fixed keys
        // of this class.
        return str("one_url_" + key);
    }

    /**
     * The value comes first and the key second, the reverse of setPdfUrl; null is stored as "".
     */
    public void setOneUrl(String url, String key) {
        put("one_url_" + key, url);
    }

    public String getPdfUrl(String pdfId) {
        // String concatenation turns a null id into the key "pdf_url_null".
        return str("pdf_url_" + pdfId);
    }

    public void setPdfUrl(String pdfId, String url) {
        put("pdf_url_" + pdfId, url);
    }

    /**
     * The saved reading place of a book as "chapterId,sectionId"; "" when never read.
     */
    public String getReadBookProgress(String bookId) {
        return str("read_book_" + bookId);
    }

    public void setReadBookProgress(String bookId, String chapterId, String sectionId) {
        // For example, ("b1", "3", "7") stores "3,7" under read_book_b1; a null id is written as
        // the text "null".
        put("read_book_" + bookId, chapterId + "," + sectionId);
    }

    public long getRefreshDataTime(String key) {
        // 0 for a key that was never saved.
        return sp.getLong("refresh_time_" + key, 0);
    }

    public void saveRefreshDataTime(String key) {
        // Stamps the current wall-clock time in milliseconds under the prefixed key.
        put("refresh_time_" + key, System.currentTimeMillis());
    }

    public long getRecommendRefreshDataTime(String key) {
        return sp.getLong("recommend_refresh_time_" + key, 0);
    }

    public void saveRecommendRefreshDataTime(String key) {
        put("recommend_refresh_time_" + key, System.currentTimeMillis());
    }

    /**
     * Remembers a news item as read.
     */
    public void saveReadNewsId(String newsId) {
        if (newsId == null) {
            return;
        }
        // The set returned by getStringSet must not be changed in place, so it is copied into a
        // new HashSet first; saving an id already present leaves the set the same.
        java.util.Set<String> ids = new java.util.HashSet<>(sp.getStringSet("read_news_ids", new java.util.HashSet<String>()));
        ids.add(newsId);
        sp.edit().putStringSet("read_news_ids", ids).apply();
    }

    /**
     * Keeps the latest notice list as JSON.
     */
    public void saveNotice(List<TTNews> notices) {
        // null clears the stored notices to ""; otherwise fastjson serialises the list of beans to
        // JSON text.
        put("notice", notices == null ? "" : JSON.toJSONString(notices));
    }

    public List<String> getHistoryList() {
        return list("search_history");
    }

    public void saveSearchHistory(List<String> history) {
        put("search_history", JSON.toJSONString(history));
    }

    public List<String> getHistoryKList() {
        return list("search_k_history");
    }

    public void saveSearchKHistory(List<String> history) {
        put("search_k_history", JSON.toJSONString(history));
    }

    private List<String> list(String key) {
        String json = str(key);
        // An unset key gives an empty, modifiable list instead of null.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // Copying into an ArrayList gives callers a list they can change without touching the
        // parser's result.
        return new ArrayList<>(JSON.parseArray(json, String.class));
    }

    // ---- SMS code limits --------------------------------------------------------------------

    public String getSMSLoginTime() {
        // SMS times and counts are all stored as strings and read as "" when unset, so callers
        // parse and check them themselves.
        return str("sms_login_time");
    }

    public void setSMSLoginTime(String time) {
        put("sms_login_time", time);
    }

    public String getSMSLoginCount() {
        return str("sms_login_count");
    }

    public void setSMSLoginCount(String count) {
        put("sms_login_count", count);
    }

    public String getSMSReSetPSTime() {
        return str("sms_reset_time");
    }

    public void setSMSReSetPSTime(String time) {
        put("sms_reset_time", time);
    }

    public String getSMSReSetPSCount() {
        return str("sms_reset_count");
    }

    public void setSMSReSetPSCount(String count) {
        put("sms_reset_count", count);
    }

    public String getSMSRegisteTime() {
        return str("sms_register_time");
    }

    public void setSMSRegisteTime(String time) {
        put("sms_register_time", time);
    }

    public String getSMSRegisteCount() {
        return str("sms_register_count");
    }

    public void setSMSRegisteCount(String count) {
        put("sms_register_count", count);
    }
}
