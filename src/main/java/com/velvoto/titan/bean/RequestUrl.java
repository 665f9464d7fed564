/*
 * Stores one set of grouped request addresses as a single Room row in the request_url table, keyed
 * by the long time value. Each top-level field is a static nested holder that pairs a base string
 * with an urls object made of string fields. OtherBean is the one exception: it keeps a flat set
 * of settings directly. Room sees only the twelve top-level fields, with time as the primary-key
 * column and the eleven holders each turned into a storable value by RequestUrlConverter. The
 * types are plain mutable holders whose accessors store and return references without checks, so
 * an unset field reads as null, or 0 for the two numeric fields.
 */
package com.velvoto.titan.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.velvoto.titan.mvvm.entity.RequestUrlConverter;

/**
 * Room builds the request_url table from the twelve private fields of this class, and each field
 * becomes a column named after it. Room reaches private fields through their public getter and
 * setter, so every top-level field needs both. The class-level TypeConverters annotation applies
 * RequestUrlConverter to every field of this entity. Room fails at compile time for any holder
 * type that has no matching conversion. Renaming or adding a top-level field changes the table
 * schema, while fields added inside the nested holders do not.
 */
@Entity(tableName = "request_url")
@TypeConverters(RequestUrlConverter.class)
public class RequestUrl {

    @PrimaryKey
    private long time;
    /**
     * Room cannot store these holder objects as columns on its own. Each of these eleven fields
     * passes through RequestUrlConverter when written and read. A holder left null stays null in
     * this object, and what the column receives then depends on how the converter handles null.
     */
    private OtherBean other;
    private AppBean app;
    private OsBean os;
    private PkgBean pkg;
    private Data2Bean data2;
    private SchoolBean school;
    private PayBean pay;
    private ChatBean chat;
    private ResBean res;
    private LogBean log;
    private WwwBean www;

    /**
     * Returns the primary key as set. Until setTime runs, this is the Java default of 0.
     */
    public long getTime() {
        return time;
    }

    /**
     * Sets the row key. When an existing row has the same time value, saving this object targets
     * that row instead of adding a new one.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns the WwwBean holder, not a string. The nested WwwBean.UrlsBean has its own getWww
     * that returns a String, so the two getters differ in type despite sharing a name.
     */
    public WwwBean getWww() {
        return www;
    }

    public void setWww(WwwBean www) {
        this.www = www;
    }

    /**
     * Like every top-level getter, this returns the stored holder reference itself. Changes made
     * through the returned object show up in this RequestUrl and are saved the next time the whole
     * row is written.
     */
    public LogBean getLog() {
        return log;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    /**
     * Returns the ResBean holder, or null if none has been set or loaded.
     */
    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * Returns the ChatBean holder as stored, with no copy made.
     */
    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    /**
     * Returns the PayBean holder. Its PayUrls fields are separate from the pay-named string fields
     * inside AppBean.AppUrls.
     */
    public PayBean getPay() {
        return pay;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    /**
     * Returns the SchoolBean holder, or null when none is set.
     */
    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    /**
     * Returns the Data2Bean holder. The field name data2 is also the Room column name.
     */
    public Data2Bean getData2() {
        return data2;
    }

    public void setData2(Data2Bean data2) {
        this.data2 = data2;
    }

    /**
     * Returns the PkgBean holder as stored.
     */
    public PkgBean getPkg() {
        return pkg;
    }

    public void setPkg(PkgBean pkg) {
        this.pkg = pkg;
    }

    /**
     * Returns OtherBean, the only holder with flat fields instead of a base plus urls pair. A
     * caller reads its values directly, without going through getUrls.
     */
    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    /**
     * Returns the AppBean holder, which carries by far the largest urls object in this entity.
     * Null is returned until a holder is set or loaded.
     */
    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    /**
     * Returns the OsBean holder. Its nested type is OsBean.UrlsBean, which is a different class
     * from WwwBean.UrlsBean even though both share the simple name.
     */
    public OsBean getOs() {
        return os;
    }

    public void setOs(OsBean os) {
        this.os = os;
    }

    /**
     * Pairs a base string with an AppUrls object. Being static, it can be created on its own
     * without a RequestUrl instance, which lets reflection-based code and RequestUrlConverter
     * build it with the implicit no-argument constructor.
     */
    public static class AppBean {

        /**
         * Kept as a separate string from every entry in urls. No code here joins base with any
         * urls entry, so callers that need a full address must combine them themselves.
         */
        private String base;
        /**
         * Null until setUrls is called, so callers reading an entry through getUrls must check for
         * null first.
         */
        private AppUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public AppUrls getUrls() {
            return urls;
        }

        public void setUrls(AppUrls urls) {
            this.urls = urls;
        }

        /**
         * A flat holder of string entries, each with its own getter and setter that store and
         * return the value unchanged. Field declarations are scattered between the accessors,
         * which has no effect in Java because field order does not change behaviour. Fields with
         * versioned names, such as list_hot and list_hot_v2, are fully independent, so setting one
         * never fills the other.
         */
        public static class AppUrls {

            /**
             * The fields declared in this first block mostly have their accessors much further
             * down the class. A search for a field's name finds its getter and setter more
             * reliably than reading nearby lines does.
             */
            private String qupai_list;
            private String qupai_user;
            private String qupai_update;
            private String qupai_remove;
            private String qupai_updateplaycount;
            private String qupai_searchtopic;
            private String qupai_topiclist;
            private String qupai_one;
            private String info_match_bet_options;
            private String suggest_tags;
            private String list_custom;
            private String list_newest;
            private String list_newest_v2;
            private String list_hot;
            private String list_hot_v2;
            private String list_hot_value;
            private String list_search;
            private String list_search_v2;
            private String list_search_or;
            private String custom_list;
            private String custom_list_v2;
            private String custom_root;
            private String custom_secondary;
            private String custom_follow;
            private String custom_follow_list;
            private String custom_news_by_id;
            private String list_pics;
            private String list_lite;
            private String set_custom_first;
            private String static_page_info_v2;
            private String set_has_literal;
            private String subscribe_editor_list;
            private String subscribe_editor_page;
            private String findChannelVideos;
            private String findVideosByChannelId;
            private String list_subscribe;
            private String editor_category_list;
            private String editor_list_v3;
            private String subscribe_editor_page_v2;
            private String editor_info;

            /**
             * JavaBeans-style tools drop the get prefix and lower the first letter to derive a
             * property name. For getH5_able, H5_able becomes h5_able, which matches the field
             * exactly because the second character 5 is not an uppercase letter.
             */
            public String getH5_able() {
                return h5_able;
            }

            public void setH5_able(String h5_able) {
                this.h5_able = h5_able;
            }

            /**
             * This field is declared after its own accessors. That is legal in Java, since a field
             * can be used anywhere in its class body.
             */
            private String h5_able;

            /**
             * This setter and the next three are listed ahead of their getters. Each pair still
             * maps to its field by name, for example setSuggest_tags to suggest_tags.
             */
            public void setSuggest_tags(String suggest_tags) {
                this.suggest_tags = suggest_tags;
            }

            public void setList_hot_v2(String list_hot_v2) {
                this.list_hot_v2 = list_hot_v2;
            }

            public void setList_search_v2(String list_search_v2) {
                this.list_search_v2 = list_search_v2;
            }

            public void setCustom_list_v2(String custom_list_v2) {
                this.custom_list_v2 = custom_list_v2;
            }

            /**
             * Returns suggest_tags as last set, or null.
             */
            public String getSuggest_tags() {
                return suggest_tags;
            }

            public String getList_hot_v2() {
                return list_hot_v2;
            }

            public String getList_search_v2() {
                return list_search_v2;
            }

            public String getCustom_list_v2() {
                return custom_list_v2;
            }

            /**
             * These four fields are distinct entries, even though login and loginurl share a
             * prefix. Setting login leaves loginurl untouched. signin_status is read and written
             * through getSignin_status and setSignin_status much further down.
             */
            private String login;
            private String loginurl;
            private String phonelogin;
            private String signin_status;

            /**
             * match_follow and match_follow_list are separate fields, each with its own accessor
             * pair just below.
             */
            private String match_follow;
            private String match_follow_list;

            /**
             * An ordinary string field like its neighbours. Nothing in this class acts on it
             * beyond storing and returning it.
             */
            private String token_get;

            /**
             * Property derivation gives token_get, matching the field. The getter name begins with
             * getToken_, which must not be mistaken for a getter of a field called token.
             */
            public String getToken_get() {
                return token_get;
            }

            public void setToken_get(String token_get) {
                this.token_get = token_get;
            }

            public String getMatch_follow() {
                return match_follow;
            }

            public String getMatch_follow_list() {
                return match_follow_list;
            }

            public void setMatch_follow(String match_follow) {
                this.match_follow = match_follow;
            }

            public void setMatch_follow_list(String match_follow_list) {
                this.match_follow_list = match_follow_list;
            }

            public String getLogin() {
                return login;
            }

            public void setLogin(String login) {
                this.login = login;
            }

            public String getLoginurl() {
                return loginurl;
            }

            public void setLoginurl(String loginurl) {
                this.loginurl = loginurl;
            }

            public String getPhonelogin() {
                return phonelogin;
            }

            public void setPhonelogin(String phonelogin) {
                this.phonelogin = phonelogin;
            }

            /**
             * The accessors come before the field declaration, and the derived property name
             * push_tag_set_sound matches it exactly.
             */
            public String getPush_tag_set_sound() {
                return push_tag_set_sound;
            }

            public void setPush_tag_set_sound(String push_tag_set_sound) {
                this.push_tag_set_sound = push_tag_set_sound;
            }

            private String push_tag_set_sound;


            /**
             * Returns subscribe_editor_list. The similarly named subscribe_editor_page and
             * subscribe_editor_page_v2 are separate fields.
             */
            public String getSubscribe_editor_list() {
                return subscribe_editor_list;
            }

            public void setSubscribe_editor_list(String subscribe_editor_list) {
                this.subscribe_editor_list = subscribe_editor_list;
            }

            /**
             * The setter appears before the getter and the field, and order within the class has
             * no effect.
             */
            public void setInfo_publish_able(String info_publish_able) {
                this.info_publish_able = info_publish_able;
            }

            public String getInfo_publish_able() {
                return info_publish_able;
            }

            private String info_publish_able;

            /**
             * This block declares the info_ fields together, and their getters and setters follow
             * in two separate runs. The getters start near getInfo_apply_sms_code and the setters
             * near setInfo_suggest, so a new field added here needs entries in both runs to be
             * reachable through accessors.
             */
            private String  info_suggest;
            private String  news_vote;
            private String  video_upload_auth;
            private String  info_tipoff_types;
            private String info_apply;
            private String info_list;
            private String info_one;
            private String info_buy;
            private String info_tipoff;
            private String info_user_follow;
            private String info_user_follow_special;
            private String info_list_followed;
            private String info_my_special_followed;
            private String info_list_paid;
            private String info_my_info;
            private String info_follow_status;
            private String info_my_followed;
            private String info_publish;
            private String info_apply_sms_code;
            private String info_league_choose;
            private String info_match_choose;
            private String info_my_fans;
            private String info_his_followed;
            private String info_his_fans;
            private String info_take_cash;
            private String info_take_cash_record;
            /**
             * server_time is kept as a String like every other AppUrls entry. Nothing here parses
             * it as a time or a number.
             */
            private String server_time;

            /**
             * job_userlist_v2 is independent of job_userlist, whose accessors appear further down.
             * A caller that wants either value must ask for the specific one.
             */
            public void setJob_userlist_v2(String job_userlist_v2) {
                this.job_userlist_v2 = job_userlist_v2;
            }

            public String getJob_userlist_v2() {
                return job_userlist_v2;
            }

            private String job_userlist_v2;

            /**
             * Returns devicetoken_sync as stored. The derived property name keeps its lower-case
             * form, devicetoken_sync.
             */
            public String getDevicetoken_sync() {
                return devicetoken_sync;
            }

            public void setDevicetoken_sync(String devicetoken_sync) {
                this.devicetoken_sync = devicetoken_sync;
            }

            private String devicetoken_sync;

            /**
             * pdf_pass_2 and pdf_pdf_pass are separate fields. Setting one does not change the
             * other.
             */
            public String getPdf_pass_2() {
                return pdf_pass_2;
            }

            public void setPdf_pass_2(String pdf_pass_2) {
                this.pdf_pass_2 = pdf_pass_2;
            }

            private String pdf_pass_2;


            /**
             * hot_search_list is distinct from searchhot and lite_user_keyword_hots, each with its
             * own accessors.
             */
            public String getHot_search_list() {
                return hot_search_list;
            }

            public void setHot_search_list(String hot_search_list) {
                this.hot_search_list = hot_search_list;
            }

            private String hot_search_list;


            /**
             * list_newest and list_newest_v2 come in separate accessor pairs, and neither one
             * falls back to the other when null.
             */
            public String getList_newest() {
                return list_newest;
            }

            public void setList_newest(String list_newest) {
                this.list_newest = list_newest;
            }


            public String getList_newest_v2() {
                return list_newest_v2;
            }

            public void setList_newest_v2(String list_newest_v2) {
                this.list_newest_v2 = list_newest_v2;
            }

            /**
             * list_hot_value is a third field beside list_hot and list_hot_v2, not a value derived
             * from them.
             */
            public String getList_hot_value() {
                return list_hot_value;
            }

            public void setList_hot_value(String list_hot_value) {
                this.list_hot_value = list_hot_value;
            }

            /**
             * match_video_one here is a String inside AppUrls. OtherBean.match_video_play is a
             * separate int field with no link to it.
             */
            public String getMatch_video_one() {
                return match_video_one;
            }

            public void setMatch_video_one(String match_video_one) {
                this.match_video_one = match_video_one;
            }

            private String match_video_one;


            /**
             * This getter is named getSet_custom_first because the field itself begins with set_,
             * which yields the property set_custom_first. Despite the name it is a getter. The
             * real setter is setSet_custom_first.
             */
            public String getSet_custom_first() {
                return set_custom_first;
            }

            public void setSet_custom_first(String set_custom_first) {
                this.set_custom_first = set_custom_first;
            }

            /**
             * editor_suggest has its accessors before its declaration, like many fields in this
             * class.
             */
            public String getEditor_suggest() {
                return editor_suggest;
            }

            public void setEditor_suggest(String editor_suggest) {
                this.editor_suggest = editor_suggest;
            }

            private String editor_suggest;


            /**
             * list_subscribe, editor_category_list and editor_list_v3 are each stored on their
             * own.
             */
            public String getList_subscribe() {
                return list_subscribe;
            }

            public void setList_subscribe(String list_subscribe) {
                this.list_subscribe = list_subscribe;
            }

            public String getEditor_category_list() {
                return editor_category_list;
            }

            public void setEditor_category_list(String editor_category_list) {
                this.editor_category_list = editor_category_list;
            }

            /**
             * This run of getters covers the info_ fields declared in the block above, and each
             * returns its field unchanged. The matching setters are grouped separately further
             * down.
             */
            public String getInfo_apply_sms_code() {
                return info_apply_sms_code;
            }

            public String getInfo_league_choose() {
                return info_league_choose;
            }

            public String getInfo_match_choose() {
                return info_match_choose;
            }

            public String getInfo_my_fans() {
                return info_my_fans;
            }

            public String getInfo_his_followed() {
                return info_his_followed;
            }

            public String getInfo_his_fans() {
                return info_his_fans;
            }

            public String getInfo_take_cash() {
                return info_take_cash;
            }

            public String getInfo_take_cash_record() {
                return info_take_cash_record;
            }

            /**
             * getInfo_match_bet_options belongs to this getter run, but its field is declared back
             * in the first block of the class.
             */
            public String getInfo_match_bet_options() {
                return info_match_bet_options;
            }

            public String getServer_time() {
                return server_time;
            }

            public String getInfo_apply() {
                return info_apply;
            }

            public String getInfo_list() {
                return info_list;
            }

            public String getInfo_one() {
                return info_one;
            }

            public String getInfo_buy() {
                return info_buy;
            }

            public String getInfo_tipoff() {
                return info_tipoff;
            }

            public String getInfo_user_follow() {
                return info_user_follow;
            }

            public String getInfo_user_follow_special() {
                return info_user_follow_special;
            }

            public String getInfo_list_followed() {
                return info_list_followed;
            }

            public String getInfo_list_paid() {
                return info_list_paid;
            }

            public String getInfo_my_info() {
                return info_my_info;
            }

            public String getInfo_follow_status() {
                return info_follow_status;
            }

            public String getInfo_my_followed() {
                return info_my_followed;
            }

            public String getInfo_my_special_followed() {
                return info_my_special_followed;
            }

            /**
             * This run of setters covers the info_ fields and a few neighbours. Each assigns the
             * argument as given, so passing null clears the entry.
             */
            public void setInfo_suggest(String info_suggest) {
                this.info_suggest = info_suggest;
            }

            public void setNews_vote(String news_vote) {
                this.news_vote = news_vote;
            }

            public void setVideo_upload_auth(String video_upload_auth) {
                this.video_upload_auth = video_upload_auth;
            }

            /**
             * The accessors here are named info_tipoff_type, while the field they use is
             * info_tipoff_types. Code that maps by field name sees info_tipoff_types, and code
             * that maps by accessor property name sees info_tipoff_type, so both spellings must be
             * kept in step when either is renamed.
             */
            public void setInfo_tipoff_type(String info_tipoff_types) {
                this.info_tipoff_types = info_tipoff_types;
            }

            /**
             * Returns the info_tipoff_types field. The derived property name is the singular
             * info_tipoff_type.
             */
            public String getInfo_tipoff_type() {
                return info_tipoff_types;
            }

            public String getInfo_suggest() {
                return info_suggest;
            }

            public String getNews_vote() {
                return news_vote;
            }

            public String getVideo_upload_auth() {
                return video_upload_auth;
            }

            public void setInfo_apply_sms_code(String info_apply_sms_code) {
                this.info_apply_sms_code = info_apply_sms_code;
            }

            public void setInfo_league_choose(String info_league_choose) {
                this.info_league_choose = info_league_choose;
            }

            public void setInfo_match_choose(String info_match_choose) {
                this.info_match_choose = info_match_choose;
            }

            public void setInfo_my_fans(String info_my_fans) {
                this.info_my_fans = info_my_fans;
            }

            public void setInfo_his_followed(String info_his_followed) {
                this.info_his_followed = info_his_followed;
            }

            public void setInfo_his_fans(String info_his_fans) {
                this.info_his_fans = info_his_fans;
            }

            public void setInfo_take_cash(String info_take_cash) {
                this.info_take_cash = info_take_cash;
            }

            public void setInfo_take_cash_record(String info_take_cash_record) {
                this.info_take_cash_record = info_take_cash_record;
            }

            public void setInfo_match_bet_options(String info_match_bet_options) {
                this.info_match_bet_options = info_match_bet_options;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            public void setInfo_apply(String info_apply) {
                this.info_apply = info_apply;
            }

            public void setInfo_list(String info_list) {
                this.info_list = info_list;
            }

            public void setInfo_one(String info_one) {
                this.info_one = info_one;
            }

            public void setInfo_buy(String info_buy) {
                this.info_buy = info_buy;
            }

            public void setInfo_tipoff(String info_tipoff) {
                this.info_tipoff = info_tipoff;
            }

            public void setInfo_user_follow(String info_user_follow) {
                this.info_user_follow = info_user_follow;
            }

            public void setInfo_user_follow_special(String info_user_follow_special) {
                this.info_user_follow_special = info_user_follow_special;
            }

            public void setInfo_list_followed(String info_list_followed) {
                this.info_list_followed = info_list_followed;
            }

            public void setInfo_list_paid(String info_list_paid) {
                this.info_list_paid = info_list_paid;
            }

            public void setInfo_my_info(String info_my_info) {
                this.info_my_info = info_my_info;
            }

            public void setInfo_follow_status(String info_follow_status) {
                this.info_follow_status = info_follow_status;
            }

            public void setInfo_my_followed(String info_my_followed) {
                this.info_my_followed = info_my_followed;
            }

            public void setInfo_my_special_followed(String info_my_special_followed) {
                this.info_my_special_followed = info_my_special_followed;
            }

            /**
             * info_publish is separate from info_publish_able, which has its own accessors near
             * the top of the class.
             */
            public void setInfo_publish(String info_publish) {
                this.info_publish = info_publish;
            }

            public String getInfo_publish() {
                return info_publish;
            }

            /**
             * editor_info has its field declared in the first block and these accessors far below
             * it.
             */
            public String getEditor_info() {
                return editor_info;
            }

            public void setEditor_info(String editor_info) {
                this.editor_info = editor_info;
            }
            /**
             * The four pdf_ fields around here (pdf_tags, pdf_img_list, pdf_news_list,
             * pdf_news_one) are declared in mixed order with their setters and getters, and each
             * maps by its exact name.
             */
            private String pdf_tags;

            public void setPdf_tags(String pdf_tags) {
                this.pdf_tags = pdf_tags;
            }

            public void setPdf_img_list(String pdf_img_list) {
                this.pdf_img_list = pdf_img_list;
            }

            private String pdf_img_list;

            private String pdf_news_list;

            public void setPdf_news_list(String pdf_news_list) {
                this.pdf_news_list = pdf_news_list;
            }

            /**
             * setPdf_news_one assigns a field that is only declared further down, which Java
             * permits within one class.
             */
            public void setPdf_news_one(String pdf_news_one) {
                this.pdf_news_one = pdf_news_one;
            }

            public String getPdf_tags() {
                return pdf_tags;
            }

            public String getPdf_img_list() {
                return pdf_img_list;
            }

            public String getPdf_news_list() {
                return pdf_news_list;
            }

            public String getPdf_news_one() {
                return pdf_news_one;
            }

            /**
             * Declared after all of its accessors, which has no effect on how they work.
             */
            private String pdf_news_one;


            /**
             * static_page_info_v2 is separate from index_static_page, whose accessors appear much
             * later.
             */
            public String getStatic_page_info_v2() {
                return static_page_info_v2;
            }

            public void setStatic_page_info_v2(String static_page_info_v2) {
                this.static_page_info_v2 = static_page_info_v2;
            }

            /**
             * Like getSet_custom_first, this is a getter whose field name starts with set_. It
             * yields the property set_has_literal.
             */
            public String getSet_has_literal() {
                return set_has_literal;
            }

            public void setSet_has_literal(String set_has_literal) {
                this.set_has_literal = set_has_literal;
            }

            /**
             * editor_list_v3 stands alone, and no editor_list_v2 field exists in this class.
             * editorlist is a different field again.
             */
            public String getEditor_list_v3() {
                return editor_list_v3;
            }

            public void setEditor_list_v3(String editor_list_v3) {
                this.editor_list_v3 = editor_list_v3;
            }

            public String getSubscribe_editor_page_v2() {
                return subscribe_editor_page_v2;
            }

            public void setSubscribe_editor_page_v2(String subscribe_editor_page_v2) {
                this.subscribe_editor_page_v2 = subscribe_editor_page_v2;
            }

            /**
             * This field uses camelCase instead of underscores. Decapitalizing FindChannelVideos
             * gives findChannelVideos, which again matches the field.
             */
            public String getFindChannelVideos() {
                return findChannelVideos;
            }

            public void setFindChannelVideos(String findChannelVideos) {
                this.findChannelVideos = findChannelVideos;
            }

            /**
             * findVideosByChannelId is separate from findChannelVideos, even though the names are
             * close.
             */
            public String getFindVideosByChannelId() {
                return findVideosByChannelId;
            }

            public void setFindVideosByChannelId(String findVideosByChannelId) {
                this.findVideosByChannelId = findVideosByChannelId;
            }

            public String getSubscribe_editor_page() {
                return subscribe_editor_page;
            }

            public void setSubscribe_editor_page(String subscribe_editor_page) {
                this.subscribe_editor_page = subscribe_editor_page;
            }

            /**
             * list_custom is unrelated to custom_list and custom_list_v2, which have their own
             * accessors.
             */
            public String getList_custom() {
                return list_custom;
            }

            public void setList_custom(String list_custom) {
                this.list_custom = list_custom;
            }

            public String getList_hot() {
                return list_hot;
            }


            /**
             * setList_hot sets only list_hot. list_hot_v2 and list_hot_value keep their own
             * values.
             */
            public void setList_hot(String list_hot) {
                this.list_hot = list_hot;
            }

            public String getList_pics() {
                return list_pics;
            }

            public void setList_pics(String list_pics) {
                this.list_pics = list_pics;
            }

            /**
             * menu3_add is declared here, but its accessors appear much later, next to
             * getMenu_userlist3.
             */
            private String menu3_add;


            /**
             * The value is a plain String. Nothing in this class opens a connection or checks the
             * format.
             */
            private String solr_url;

            public String getSolr_url() {
                return solr_url;
            }

            public void setSolr_url(String solr_url) {
                this.solr_url = solr_url;
            }

            /**
             * news_one is separate from news_vote, news_like and relation_news.
             */
            private String news_one;

            public String getNews_one() {
                return news_one;
            }

            public void setNews_one(String news_one) {
                this.news_one = news_one;
            }

            /**
             * The accessors come before the field. The property name register matches the field.
             */
            public String getRegister() {
                return register;
            }

            public void setRegister(String register) {
                this.register = register;
            }

            private String register;

            /**
             * verifycode and codeverify are two different fields with the same letters in a
             * different order. Calling setVerifycode does not change codeverify.
             */
            public String getVerifycode() {
                return verifycode;
            }

            public void setVerifycode(String verifycode) {
                this.verifycode = verifycode;
            }

            private String verifycode;

            public String getCodeverify() {
                return codeverify;
            }

            public void setCodeverify(String codeverify) {
                this.codeverify = codeverify;
            }

            private String codeverify;

            /**
             * resetpwdvcode, resetpwdverify and resetpwd are three independent entries. Nothing
             * here enforces any order of use among them.
             */
            public String getResetpwdvcode() {
                return resetpwdvcode;
            }

            public void setResetpwdvcode(String resetpwdvcode) {
                this.resetpwdvcode = resetpwdvcode;
            }

            private String resetpwdvcode;

            public String getResetpwdverify() {
                return resetpwdverify;
            }

            public void setResetpwdverify(String resetpwdverify) {
                this.resetpwdverify = resetpwdverify;
            }

            private String resetpwdverify;

            public String getResetpwd() {
                return resetpwd;
            }

            public void setResetpwd(String resetpwd) {
                this.resetpwd = resetpwd;
            }

            private String resetpwd;

            /**
             * The subscribe_ fields each hold their own string. subscribe_addpush and
             * subscribe_removepush are separate values, not one toggle.
             */
            public String getSubscribe_findstatus() {
                return subscribe_findstatus;
            }

            public void setSubscribe_findstatus(String subscribe_findstatus) {
                this.subscribe_findstatus = subscribe_findstatus;
            }

            private String subscribe_findstatus;

            public String getSubscribe_editorwithstatus() {
                return subscribe_editorwithstatus;
            }

            public void setSubscribe_editorwithstatus(String subscribe_editorwithstatus) {
                this.subscribe_editorwithstatus = subscribe_editorwithstatus;
            }

            private String subscribe_editorwithstatus;

            public String getSubscribe_removepush() {
                return subscribe_removepush;
            }

            public void setSubscribe_removepush(String subscribe_removepush) {
                this.subscribe_removepush = subscribe_removepush;
            }

            private String subscribe_removepush;

            public String getSubscribe_addpush() {
                return subscribe_addpush;
            }

            public void setSubscribe_addpush(String subscribe_addpush) {
                this.subscribe_addpush = subscribe_addpush;
            }

            private String subscribe_addpush;

            public String getSubscribe_findeditbyuser() {
                return subscribe_findeditbyuser;
            }

            public void setSubscribe_findeditbyuser(String subscribe_findeditbyuser) {
                this.subscribe_findeditbyuser = subscribe_findeditbyuser;
            }

            private String subscribe_findeditbyuser;


            /**
             * searchurl, searchhot and keysearchurl are separate fields, and each returns null
             * until set.
             */
            public String getSearchurl() {
                return searchurl;
            }

            public void setSearchurl(String searchurl) {
                this.searchurl = searchurl;
            }

            private String searchurl;

            public String getSearchhot() {
                return searchhot;
            }

            public void setSearchhot(String searchhot) {
                this.searchhot = searchhot;
            }

            private String searchhot;

            public String getKeysearchurl() {
                return keysearchurl;
            }

            public void setKeysearchurl(String keysearchurl) {
                this.keysearchurl = keysearchurl;
            }

            private String keysearchurl;

            /**
             * commenturl and its suffixed variants (commenturl_like, commenturl_video) are
             * independent. A null in one does not fall back to the base commenturl.
             */
            public String getCommenturl() {
                return commenturl;
            }

            public void setCommenturl(String commenturl) {
                this.commenturl = commenturl;
            }

            private String commenturl;

            public String getCommenturl_like() {
                return commenturl_like;
            }

            public void setCommenturl_like(String commenturl_like) {
                this.commenturl_like = commenturl_like;
            }

            private String commenturl_like;

            public String getCommenturl_video() {
                return commenturl_video;
            }

            public void setCommenturl_video(String commenturl_video) {
                this.commenturl_video = commenturl_video;
            }

            private String commenturl_video;

            public String getUsercomment() {
                return usercomment;
            }

            public void setUsercomment(String usercomment) {
                this.usercomment = usercomment;
            }

            private String usercomment;

            public String getSendcommenturl() {
                return sendcommenturl;
            }

            public void setSendcommenturl(String sendcommenturl) {
                this.sendcommenturl = sendcommenturl;
            }

            private String sendcommenturl;

            /**
             * The field name commpent_able is kept as spelled in the getter, setter and field.
             * Changing the spelling in only one place would break the mapping by name.
             */
            public String getCommpent_able() {
                return commpent_able;
            }

            public void setCommpent_able(String commpent_able) {
                this.commpent_able = commpent_able;
            }

            private String commpent_able;

            public String getRemovecomment() {
                return removecomment;
            }

            public void setRemovecomment(String removecomment) {
                this.removecomment = removecomment;
            }

            private String removecomment;

            /**
             * comment_user_count is held as a String. Nothing here converts it to a number.
             */
            public String getComment_user_count() {
                return comment_user_count;
            }

            public void setComment_user_count(String comment_user_count) {
                this.comment_user_count = comment_user_count;
            }

            private String comment_user_count;

            /**
             * upload, updateinfo and update_user are three unrelated string fields, each with its
             * own pair of accessors.
             */
            public String getUpload() {
                return upload;
            }

            public void setUpload(String upload) {
                this.upload = upload;
            }

            private String upload;

            public String getUpdateinfo() {
                return updateinfo;
            }

            public void setUpdateinfo(String updateinfo) {
                this.updateinfo = updateinfo;
            }

            private String updateinfo;

            public String getUpdate_user() {
                return update_user;
            }

            public void setUpdate_user(String update_user) {
                this.update_user = update_user;
            }

            private String update_user;

            /**
             * addsub and removesub are separate entries, and usersub further down is a third.
             */
            public String getAddsub() {
                return addsub;
            }

            public void setAddsub(String addsub) {
                this.addsub = addsub;
            }

            private String addsub;

            public String getRemovesub() {
                return removesub;
            }

            public void setRemovesub(String removesub) {
                this.removesub = removesub;
            }

            private String removesub;

            /**
             * editorsall, editornews and editorlist are distinct fields despite sharing the editor
             * prefix.
             */
            public String getEditorsall() {
                return editorsall;
            }

            public void setEditorsall(String editorsall) {
                this.editorsall = editorsall;
            }

            private String editorsall;

            public String getEditornews() {
                return editornews;
            }

            public void setEditornews(String editornews) {
                this.editornews = editornews;
            }

            private String editornews;

            public String getUsersub() {
                return usersub;
            }

            public void setUsersub(String usersub) {
                this.usersub = usersub;
            }

            private String usersub;

            public String getEditorlist() {
                return editorlist;
            }

            public void setEditorlist(String editorlist) {
                this.editorlist = editorlist;
            }

            private String editorlist;

            /**
             * The favorites_ fields are six separate strings (user, add, batchupdate, remove,
             * status, all), each stored and returned as given.
             */
            public String getFavorites_user() {
                return favorites_user;
            }

            public void setFavorites_user(String favorites_user) {
                this.favorites_user = favorites_user;
            }

            private String favorites_user;

            public String getFavorites_add() {
                return favorites_add;
            }

            public void setFavorites_add(String favorites_add) {
                this.favorites_add = favorites_add;
            }

            private String favorites_add;

            public String getFavorites_batchupdate() {
                return favorites_batchupdate;
            }

            public void setFavorites_batchupdate(String favorites_batchupdate) {
                this.favorites_batchupdate = favorites_batchupdate;
            }

            private String favorites_batchupdate;

            public String getFavorites_remove() {
                return favorites_remove;
            }

            public void setFavorites_remove(String favorites_remove) {
                this.favorites_remove = favorites_remove;
            }

            private String favorites_remove;

            public String getFavorites_status() {
                return favorites_status;
            }

            public void setFavorites_status(String favorites_status) {
                this.favorites_status = favorites_status;
            }

            private String favorites_status;

            public String getFavorites_all() {
                return favorites_all;
            }

            public void setFavorites_all(String favorites_all) {
                this.favorites_all = favorites_all;
            }

            private String favorites_all;

            /**
             * The mixed case carries through to the property name. Decapitalizing
             * Pay_tGoldToGoldOne gives pay_tGoldToGoldOne, which matches the field.
             */
            public String getPay_tGoldToGoldOne() {
                return pay_tGoldToGoldOne;
            }

            public void setPay_tGoldToGoldOne(String pay_tGoldToGoldOne) {
                this.pay_tGoldToGoldOne = pay_tGoldToGoldOne;
            }

            private String pay_tGoldToGoldOne;

            public String getPay_tGoldToGoldTwo() {
                return pay_tGoldToGoldTwo;
            }

            public void setPay_tGoldToGoldTwo(String pay_tGoldToGoldTwo) {
                this.pay_tGoldToGoldTwo = pay_tGoldToGoldTwo;
            }

            private String pay_tGoldToGoldTwo;

            /**
             * pay_tgoldlist is written in lower case and is separate from pay_tGoldToGoldOne and
             * pay_tGoldToGoldTwo.
             */
            public String getPay_tgoldlist() {
                return pay_tgoldlist;
            }

            public void setPay_tgoldlist(String pay_tgoldlist) {
                this.pay_tgoldlist = pay_tgoldlist;
            }
            /**
             * The field follows its accessors with no blank line between them, which has no
             * effect.
             */
            private String pay_tgoldlist;

            public String getPay_tgoldbill() {
                return pay_tgoldbill;
            }

            public void setPay_tgoldbill(String pay_tgoldbill) {
                this.pay_tgoldbill = pay_tgoldbill;
            }

            private String pay_tgoldbill;

            /**
             * score_add and score_newsscorelist are independent string entries.
             */
            public String getScore_add() {
                return score_add;
            }

            public void setScore_add(String score_add) {
                this.score_add = score_add;
            }

            private String score_add;

            public String getScore_newsscorelist() {
                return score_newsscorelist;
            }

            public void setScore_newsscorelist(String score_newsscorelist) {
                this.score_newsscorelist = score_newsscorelist;
            }

            private String score_newsscorelist;

            /**
             * menu_userlist3 is unrelated to menu3_add, whose accessors follow.
             * WwwBean.UrlsBean.menu3 is yet another field.
             */
            public String getMenu_userlist3() {
                return menu_userlist3;
            }

            public void setMenu_userlist3(String menu_userlist3) {
                this.menu_userlist3 = menu_userlist3;
            }

            private String menu_userlist3;

            /**
             * These accessors belong to the menu3_add field declared further up.
             */
            public String getMenu3_add() {
                return menu3_add;
            }

            public void setMenu3_add(String menu3_add) {
                this.menu3_add = menu3_add;
            }

            /**
             * The pdf_ accessors from here on each map to their own field. pdf_all does not
             * aggregate the other pdf_ entries.
             */
            public String getPdf_all() {
                return pdf_all;
            }

            public void setPdf_all(String pdf_all) {
                this.pdf_all = pdf_all;
            }

            private String pdf_all;

            public String getPdf_user() {
                return pdf_user;
            }

            public void setPdf_user(String pdf_user) {
                this.pdf_user = pdf_user;
            }

            private String pdf_user;

            public String getPdf_remove() {
                return pdf_remove;
            }

            public void setPdf_remove(String pdf_remove) {
                this.pdf_remove = pdf_remove;
            }

            private String pdf_remove;

            public String getPdf_type() {
                return pdf_type;
            }

            public void setPdf_type(String pdf_type) {
                this.pdf_type = pdf_type;
            }

            private String pdf_type;

            /**
             * job_userlist here and job_userlist_v2 near the top of the class are independent.
             */
            public String getJob_userlist() {
                return job_userlist;
            }

            public void setJob_userlist(String job_userlist) {
                this.job_userlist = job_userlist;
            }

            private String job_userlist;

            public String getJob_add() {
                return job_add;
            }

            public void setJob_add(String job_add) {
                this.job_add = job_add;
            }

            private String job_add;

            /**
             * The guess_ entries (guess_list, guess, guess_add, guess_query, guess_leaderboard)
             * are stored separately, and guess itself is just another field.
             */
            public String getGuess_list() {
                return guess_list;
            }

            public void setGuess_list(String guess_list) {
                this.guess_list = guess_list;
            }

            private String guess_list;

            public String getGuess() {
                return guess;
            }

            public void setGuess(String guess) {
                this.guess = guess;
            }

            private String guess;

            public String getGuess_add() {
                return guess_add;
            }

            public void setGuess_add(String guess_add) {
                this.guess_add = guess_add;
            }

            private String guess_add;

            public String getGuess_query() {
                return guess_query;
            }

            public void setGuess_query(String guess_query) {
                this.guess_query = guess_query;
            }

            private String guess_query;

            public String getGuess_leaderboard() {
                return guess_leaderboard;
            }

            public void setGuess_leaderboard(String guess_leaderboard) {
                this.guess_leaderboard = guess_leaderboard;
            }

            private String guess_leaderboard;

            /**
             * These accessors serve the qupai_ fields declared in the first block of AppUrls, far
             * above. qupai_one has its accessors further down still.
             */
            public String getQupai_list() {
                return qupai_list;
            }

            public void setQupai_list(String qupai_list) {
                this.qupai_list = qupai_list;
            }

            public String getQupai_user() {
                return qupai_user;
            }

            public void setQupai_user(String qupai_user) {
                this.qupai_user = qupai_user;
            }

            public String getQupai_update() {
                return qupai_update;
            }

            public void setQupai_update(String qupai_update) {
                this.qupai_update = qupai_update;
            }

            public String getQupai_remove() {
                return qupai_remove;
            }

            public void setQupai_remove(String qupai_remove) {
                this.qupai_remove = qupai_remove;
            }

            public String getQupai_updateplaycount() {
                return qupai_updateplaycount;
            }

            public void setQupai_updateplaycount(String qupai_updateplaycount) {
                this.qupai_updateplaycount = qupai_updateplaycount;
            }

            public String getQupai_searchtopic() {
                return qupai_searchtopic;
            }

            public void setQupai_searchtopic(String qupai_searchtopic) {
                this.qupai_searchtopic = qupai_searchtopic;
            }

            public String getQupai_topiclist() {
                return qupai_topiclist;
            }

            public void setQupai_topiclist(String qupai_topiclist) {
                this.qupai_topiclist = qupai_topiclist;
            }

            /**
             * recharge_list is separate from member_recharge_record_list and
             * member_recharge_type_list.
             */
            public String getRecharge_list() {
                return recharge_list;
            }

            public void setRecharge_list(String recharge_list) {
                this.recharge_list = recharge_list;
            }

            private String recharge_list;

            /**
             * The notice_ fields each hold one string, and the gift-related ones are three
             * distinct entries.
             */
            public String getNotice_list() {
                return notice_list;
            }

            public void setNotice_list(String notice_list) {
                this.notice_list = notice_list;
            }

            private String notice_list;

            public String getNotice_status() {
                return notice_status;
            }

            public void setNotice_status(String notice_status) {
                this.notice_status = notice_status;
            }

            private String notice_status;

            public String getNotice_handlespackages() {
                return notice_handlespackages;
            }

            public void setNotice_handlespackages(String notice_handlespackages) {
                this.notice_handlespackages = notice_handlespackages;
            }

            private String notice_handlespackages;

            public String getNotice_gift_list() {
                return notice_gift_list;
            }

            public void setNotice_gift_list(String notice_gift_list) {
                this.notice_gift_list = notice_gift_list;
            }

            private String notice_gift_list;

            public String getNotice_gift_draw() {
                return notice_gift_draw;
            }

            public void setNotice_gift_draw(String notice_gift_draw) {
                this.notice_gift_draw = notice_gift_draw;
            }

            private String notice_gift_draw;

            public String getNotice_gift_find() {
                return notice_gift_find;
            }

            public void setNotice_gift_find(String notice_gift_find) {
                this.notice_gift_find = notice_gift_find;
            }

            private String notice_gift_find;

            /**
             * tipoffs_add here is unrelated to WwwBean.UrlsBean.tipoffs and to the info_tipoff
             * fields.
             */
            public String getTipoffs_add() {
                return tipoffs_add;
            }

            public void setTipoffs_add(String tipoffs_add) {
                this.tipoffs_add = tipoffs_add;
            }

            private String tipoffs_add;

            /**
             * guess_olympicslist and guess_olympics_profit are separate from the other guess_
             * entries.
             */
            public String getGuess_olympicslist() {
                return guess_olympicslist;
            }

            public void setGuess_olympicslist(String guess_olympicslist) {
                this.guess_olympicslist = guess_olympicslist;
            }

            private String guess_olympicslist;

            /**
             * video_url_list is stored as one String, not as a list. Any splitting is left to
             * callers.
             */
            public String getVideo_url_list() {
                return video_url_list;
            }

            public void setVideo_url_list(String video_url_list) {
                this.video_url_list = video_url_list;
            }

            private String video_url_list;

            public String getGuess_olympics_profit() {
                return guess_olympics_profit;
            }

            public void setGuess_olympics_profit(String guess_olympics_profit) {
                this.guess_olympics_profit = guess_olympics_profit;
            }

            private String guess_olympics_profit;

            /**
             * active_list and active2_list are independent fields, and neither falls back to the
             * other.
             */
            public String getActive_list() {
                return active_list;
            }

            public void setActive_list(String active_list) {
                this.active_list = active_list;
            }

            private String active_list;

            /**
             * literal_list is separate from set_has_literal.
             */
            public String getLiteral_list() {
                return literal_list;
            }

            public void setLiteral_list(String literal_list) {
                this.literal_list = literal_list;
            }

            private String literal_list;

            /**
             * The cache_ fields are independent entries. Note that cache_events_findwilltitle uses
             * events, in the plural, while its neighbours use event.
             */
            public String getCache_news_findall() {
                return cache_news_findall;
            }

            public void setCache_news_findall(String cache_news_findall) {
                this.cache_news_findall = cache_news_findall;
            }

            private String cache_news_findall;

            public String getCache_news_findby() {
                return cache_news_findby;
            }

            public void setCache_news_findby(String cache_news_findby) {
                this.cache_news_findby = cache_news_findby;
            }

            private String cache_news_findby;

            public String getCache_event_findall() {
                return cache_event_findall;
            }

            public void setCache_event_findall(String cache_event_findall) {
                this.cache_event_findall = cache_event_findall;
            }

            private String cache_event_findall;

            public String getCache_event_find() {
                return cache_event_find;
            }

            public void setCache_event_find(String cache_event_find) {
                this.cache_event_find = cache_event_find;
            }

            private String cache_event_find;

            public String getCache_events_findwilltitle() {
                return cache_events_findwilltitle;
            }

            public void setCache_events_findwilltitle(String cache_events_findwilltitle) {
                this.cache_events_findwilltitle = cache_events_findwilltitle;
            }

            private String cache_events_findwilltitle;

            public String getCache_event_findstatus() {
                return cache_event_findstatus;
            }

            public void setCache_event_findstatus(String cache_event_findstatus) {
                this.cache_event_findstatus = cache_event_findstatus;
            }

            private String cache_event_findstatus;

            /**
             * The attention_ fields are three separate strings with no shared state.
             */
            public String getAttention_doattention() {
                return attention_doattention;
            }

            public void setAttention_doattention(String attention_doattention) {
                this.attention_doattention = attention_doattention;
            }

            private String attention_doattention;

            public String getAttention_list() {
                return attention_list;
            }

            public void setAttention_list(String attention_list) {
                this.attention_list = attention_list;
            }

            private String attention_list;

            public String getAttention_findbyuser() {
                return attention_findbyuser;
            }

            public void setAttention_findbyuser(String attention_findbyuser) {
                this.attention_findbyuser = attention_findbyuser;
            }

            private String attention_findbyuser;

            /**
             * events_count is held as a String. events_subscription and events_cancelsubscription
             * are separate entries.
             */
            public String getEvents_count() {
                return events_count;
            }

            public void setEvents_count(String events_count) {
                this.events_count = events_count;
            }

            private String events_count;

            public String getEvents_subscription() {
                return events_subscription;
            }

            public void setEvents_subscription(String events_subscription) {
                this.events_subscription = events_subscription;
            }

            private String events_subscription;

            public String getEvents_cancelsubscription() {
                return events_cancelsubscription;
            }

            public void setEvents_cancelsubscription(String events_cancelsubscription) {
                this.events_cancelsubscription = events_cancelsubscription;
            }

            private String events_cancelsubscription;

            /**
             * feedback_save is stored and returned with no checks.
             */
            public String getFeedback_save() {
                return feedback_save;
            }

            public void setFeedback_save(String feedback_save) {
                this.feedback_save = feedback_save;
            }

            private String feedback_save;

            /**
             * These accessors belong to signin_status, declared in the login block near the top.
             * OtherBean.signin_index is a different field.
             */
            public String getSignin_status() {
                return signin_status;
            }

            public void setSignin_status(String signin_status) {
                this.signin_status = signin_status;
            }

            /**
             * home_discovery_list is separate from discovery_content_list_v2 further down.
             */
            public String getHome_discovery_list() {
                return home_discovery_list;
            }

            public void setHome_discovery_list(String home_discovery_list) {
                this.home_discovery_list = home_discovery_list;
            }

            private String home_discovery_list;

            /**
             * The topic_ fields that follow are each independent. The name topic_manul_hot is kept
             * as spelled in the field and its accessors.
             */
            public String getTopic_manul_hot() {
                return topic_manul_hot;
            }

            public void setTopic_manul_hot(String topic_manul_hot) {
                this.topic_manul_hot = topic_manul_hot;
            }

            private String topic_manul_hot;

            public String getTopic_oftag() {
                return topic_oftag;
            }

            public void setTopic_oftag(String topic_oftag) {
                this.topic_oftag = topic_oftag;
            }

            private String topic_oftag;

            public String getTopic_oftag_best() {
                return topic_oftag_best;
            }

            private String topic_oftag_best;

            public String getTopic_tag() {
                return topic_tag;
            }

            public void setTopic_tag(String topic_tag) {
                this.topic_tag = topic_tag;
            }

            private String topic_tag;

            public String getTopic_follow() {
                return topic_follow;
            }

            public void setTopic_follow(String topic_follow) {
                this.topic_follow = topic_follow;
            }

            private String topic_follow;

            public String getTopic_follow_cancel() {
                return topic_follow_cancel;
            }

            public void setTopic_follow_cancel(String topic_follow_cancel) {
                this.topic_follow_cancel = topic_follow_cancel;
            }

            private String topic_follow_cancel;

            public String getTopic_tag_follow() {
                return topic_tag_follow;
            }

            public void setTopic_tag_follow(String topic_tag_follow) {
                this.topic_tag_follow = topic_tag_follow;
            }

            private String topic_tag_follow;

            public String getTopic_tag_cancel_follow() {
                return topic_tag_cancel_follow;
            }

            public void setTopic_tag_cancel_follow(String topic_tag_cancel_follow) {
                this.topic_tag_cancel_follow = topic_tag_cancel_follow;
            }

            private String topic_tag_cancel_follow;

            /**
             * topic_like_answer and topic_answer_like use the same words in a different order, but
             * they are two separate fields with separate accessors.
             */
            public String getTopic_like_answer() {
                return topic_like_answer;
            }

            public void setTopic_like_answer(String topic_like_answer) {
                this.topic_like_answer = topic_like_answer;
            }

            private String topic_like_answer;

            public String getTopic_answer_like() {
                return topic_answer_like;
            }

            public void setTopic_answer_like(String topic_answer_like) {
                this.topic_answer_like = topic_answer_like;
            }

            private String topic_answer_like;

            /**
             * topic_answer_new, topic_answer, topic_one_answer and the comment variants below are
             * all stored on their own.
             */
            public String getTopic_answer_new() {
                return topic_answer_new;
            }

            public void setTopic_answer_new(String topic_answer_new) {
                this.topic_answer_new = topic_answer_new;
            }

            private String topic_answer_new;

            public String getTopic_answer() {
                return topic_answer;
            }

            public void setTopic_answer(String topic_answer) {
                this.topic_answer = topic_answer;
            }

            private String topic_answer;

            public String getTopic_comment() {
                return topic_comment;
            }

            public void setTopic_comment(String topic_comment) {
                this.topic_comment = topic_comment;
            }

            private String topic_comment;

            public String getTopic_one_answer() {
                return topic_one_answer;
            }

            public void setTopic_one_answer(String topic_one_answer) {
                this.topic_one_answer = topic_one_answer;
            }

            private String topic_one_answer;

            public String getTopic_comment_list() {
                return topic_comment_list;
            }

            public void setTopic_comment_list(String topic_comment_list) {
                this.topic_comment_list = topic_comment_list;
            }

            private String topic_comment_list;

            /**
             * Property derivation for getTopic_findAppTopicList gives topic_findAppTopicList,
             * keeping the inner capitals.
             */
            public String getTopic_findAppTopicList() {
                return topic_findAppTopicList;
            }

            public void setTopic_findAppTopicList(String topic_findAppTopicList) {
                this.topic_findAppTopicList = topic_findAppTopicList;
            }

            private String topic_findAppTopicList;

            /**
             * The spelling Anwer in this field and its accessors must stay identical in all three
             * places for the names to match.
             */
            public String getTopic_findUserAnwerContentPage() {
                return topic_findUserAnwerContentPage;
            }

            public void setTopic_findUserAnwerContentPage(String topic_findUserAnwerContentPage) {
                this.topic_findUserAnwerContentPage = topic_findUserAnwerContentPage;
            }

            private String topic_findUserAnwerContentPage;

            public String getTopic_findUserAnwerLikePage() {
                return topic_findUserAnwerLikePage;
            }

            public void setTopic_findUserAnwerLikePage(String topic_findUserAnwerLikePage) {
                this.topic_findUserAnwerLikePage = topic_findUserAnwerLikePage;
            }

            private String topic_findUserAnwerLikePage;

            public String getTopic_topicDetail() {
                return topic_topicDetail;
            }

            public void setTopic_topicDetail(String topic_topicDetail) {
                this.topic_topicDetail = topic_topicDetail;
            }

            private String topic_topicDetail;

            /**
             * tag_findAppTagList follows the same mixed-case pattern as topic_findAppTopicList.
             */
            public String getTag_findAppTagList() {
                return tag_findAppTagList;
            }

            public void setTag_findAppTagList(String tag_findAppTagList) {
                this.tag_findAppTagList = tag_findAppTagList;
            }

            private String tag_findAppTagList;

            /**
             * my_info is a separate field from info_my_info.
             */
            public String getMy_info() {
                return my_info;
            }

            public void setMy_info(String my_info) {
                this.my_info = my_info;
            }

            private String my_info;

            /**
             * new_cancel and answer_share are plain strings with no link to each other.
             */
            public String getNew_cancel() {
                return new_cancel;
            }

            public void setNew_cancel(String new_cancel) {
                this.new_cancel = new_cancel;
            }

            private String new_cancel;

            public String getAnswer_share() {
                return answer_share;
            }

            public void setAnswer_share(String answer_share) {
                this.answer_share = answer_share;
            }

            private String answer_share;

            public String getIndex_info() {
                return index_info;
            }

            public void setIndex_info(String index_info) {
                this.index_info = index_info;
            }

            private String index_info;

            /**
             * topic_best_v3 is independent of topic_oftag_best.
             */
            public String getTopic_best_v3() {
                return topic_best_v3;
            }

            public void setTopic_best_v3(String topic_best_v3) {
                this.topic_best_v3 = topic_best_v3;
            }

            private String topic_best_v3;

            /**
             * Decapitalizing EventNotice_findLiveNotice gives eventNotice_findLiveNotice, which
             * matches the field.
             */
            public String getEventNotice_findLiveNotice() {
                return eventNotice_findLiveNotice;
            }

            public void setEventNotice_findLiveNotice(String eventNotice_findLiveNotice) {
                this.eventNotice_findLiveNotice = eventNotice_findLiveNotice;
            }

            private String eventNotice_findLiveNotice;

            public String getIndex_static_page() {
                return index_static_page;
            }

            public void setIndex_static_page(String index_static_page) {
                this.index_static_page = index_static_page;
            }

            private String index_static_page;

            /**
             * comment_hot and comment_like differ from commenturl_like, each with its own
             * accessors.
             */
            public String getComment_hot() {
                return comment_hot;
            }

            public void setComment_hot(String comment_hot) {
                this.comment_hot = comment_hot;
            }

            private String comment_hot;

            public String getRelation_news() {
                return relation_news;
            }

            public void setRelation_news(String relation_news) {
                this.relation_news = relation_news;
            }

            private String relation_news;

            public String getNews_like() {
                return news_like;
            }

            public void setNews_like(String news_like) {
                this.news_like = news_like;
            }

            private String news_like;

            /**
             * ad_idx is separate from WwwBean.UrlsBean.ad and from advertisement_info.
             */
            public String getAd_idx() {
                return ad_idx;
            }

            public void setAd_idx(String ad_idx) {
                this.ad_idx = ad_idx;
            }

            private String ad_idx;

            public String getComment_like() {
                return comment_like;
            }

            public void setComment_like(String comment_like) {
                this.comment_like = comment_like;
            }

            private String comment_like;

            /**
             * like_state and like_me further down are two distinct fields.
             */
            public String getLike_state() {
                return like_state;
            }

            public void setLike_state(String like_state) {
                this.like_state = like_state;
            }

            private String like_state;

            public String getTopic_vote() {
                return topic_vote;
            }

            public void setTopic_vote(String topic_vote) {
                this.topic_vote = topic_vote;
            }

            private String topic_vote;

            /**
             * Four search-list fields exist in this class: list_search, list_search_v2,
             * list_search_or and list_search_or_v2. Each one is set and read on its own.
             */
            public String getList_search() {
                return list_search;
            }

            public void setList_search(String list_search) {
                this.list_search = list_search;
            }

            /**
             * p_comment_list is separate from topic_comment_list. Its derived property name
             * p_comment_list matches the field.
             */
            public String getP_comment_list() {
                return p_comment_list;
            }

            public void setP_comment_list(String p_comment_list) {
                this.p_comment_list = p_comment_list;
            }

            private String p_comment_list;

            public String getLike_me() {
                return like_me;
            }

            public void setLike_me(String like_me) {
                this.like_me = like_me;
            }

            private String like_me;

            /**
             * These accessors serve qupai_one, which is declared in the first block of AppUrls.
             */
            public String getQupai_one() {
                return qupai_one;
            }

            public void setQupai_one(String qupai_one) {
                this.qupai_one = qupai_one;
            }

            /**
             * local_sports_one and local_sports_list are unrelated to
             * WwwBean.UrlsBean.handle_local_sports.
             */
            public String getLocal_sports_one() {
                return local_sports_one;
            }

            public void setLocal_sports_one(String local_sports_one) {
                this.local_sports_one = local_sports_one;
            }

            private String local_sports_one;

            public String getLocal_sports_list() {
                return local_sports_list;
            }

            public void setLocal_sports_list(String local_sports_list) {
                this.local_sports_list = local_sports_list;
            }

            private String local_sports_list;

            /**
             * has_new_pdf and cancel_new_pdf are declared side by side but are set separately.
             */
            public String getHas_new_pdf() {
                return has_new_pdf;
            }

            public void setHas_new_pdf(String has_new_pdf) {
                this.has_new_pdf = has_new_pdf;
            }

            private String has_new_pdf;
            private String cancel_new_pdf;

            public String getCancel_new_pdf() {
                return cancel_new_pdf;
            }

            public void setCancel_new_pdf(String cancel_new_pdf) {
                this.cancel_new_pdf = cancel_new_pdf;
            }

            /**
             * paid_users and client_status are stored as given.
             */
            public String getPaid_users() {
                return paid_users;
            }

            public void setPaid_users(String paid_users) {
                this.paid_users = paid_users;
            }

            private String paid_users;

            public String getClient_status() {
                return client_status;
            }

            public void setClient_status(String client_status) {
                this.client_status = client_status;
            }

            private String client_status;

            /**
             * vcode2 is separate from verifycode and codeverify.
             */
            public String getVcode2() {
                return vcode2;
            }

            public void setVcode2(String vcode2) {
                this.vcode2 = vcode2;
            }

            private String vcode2;

            /**
             * This field is held as a plain String, like every other entry here.
             */
            public String getDuiba_tb_url() {
                return duiba_tb_url;
            }

            public void setDuiba_tb_url(String duiba_tb_url) {
                this.duiba_tb_url = duiba_tb_url;
            }

            private String duiba_tb_url;

            /**
             * The footOdds_ fields from here on keep camelCase after the underscore. Each derived
             * property name, such as footOdds_findMatchsPage, matches its field exactly.
             */
            public String getFootOdds_findMatchsPage() {
                return footOdds_findMatchsPage;
            }

            public void setFootOdds_findMatchsPage(String footOdds_findMatchsPage) {
                this.footOdds_findMatchsPage = footOdds_findMatchsPage;
            }

            private String footOdds_findMatchsPage;

            public String getFootOdds_findMatchDetailById() {
                return footOdds_findMatchDetailById;
            }

            public void setFootOdds_findMatchDetailById(String footOdds_findMatchDetailById) {
                this.footOdds_findMatchDetailById = footOdds_findMatchDetailById;
            }

            private String footOdds_findMatchDetailById;

            public String getFootOdds_findMatchOddsById() {
                return footOdds_findMatchOddsById;
            }

            public void setFootOdds_findMatchOddsById(String footOdds_findMatchOddsById) {
                this.footOdds_findMatchOddsById = footOdds_findMatchOddsById;
            }

            private String footOdds_findMatchOddsById;

            public String getFootOdds_analysisMatch() {
                return footOdds_analysisMatch;
            }

            public void setFootOdds_analysisMatch(String footOdds_analysisMatch) {
                this.footOdds_analysisMatch = footOdds_analysisMatch;
            }

            private String footOdds_analysisMatch;

            public String getFootOdds_findMatchLineups() {
                return footOdds_findMatchLineups;
            }

            public void setFootOdds_findMatchLineups(String footOdds_findMatchLineups) {
                this.footOdds_findMatchLineups = footOdds_findMatchLineups;
            }

            private String footOdds_findMatchLineups;

            public String getFootOdds_findUserProfit() {
                return footOdds_findUserProfit;
            }

            public void setFootOdds_findUserProfit(String footOdds_findUserProfit) {
                this.footOdds_findUserProfit = footOdds_findUserProfit;
            }

            private String footOdds_findUserProfit;

            public String getFootOdds_findUserGuessPage() {
                return footOdds_findUserGuessPage;
            }

            public void setFootOdds_findUserGuessPage(String footOdds_findUserGuessPage) {
                this.footOdds_findUserGuessPage = footOdds_findUserGuessPage;
            }

            private String footOdds_findUserGuessPage;

            public String getFootOdds_findAllUserProfit() {
                return footOdds_findAllUserProfit;
            }

            public void setFootOdds_findAllUserProfit(String footOdds_findAllUserProfit) {
                this.footOdds_findAllUserProfit = footOdds_findAllUserProfit;
            }

            private String footOdds_findAllUserProfit;

            public String getFootOdds_findUserBillRank() {
                return footOdds_findUserBillRank;
            }

            public void setFootOdds_findUserBillRank(String footOdds_findUserBillRank) {
                this.footOdds_findUserBillRank = footOdds_findUserBillRank;
            }

            private String footOdds_findUserBillRank;

            public String getFootOdds_findUserGuessBill() {
                return footOdds_findUserGuessBill;
            }

            public void setFootOdds_findUserGuessBill(String footOdds_findUserGuessBill) {
                this.footOdds_findUserGuessBill = footOdds_findUserGuessBill;
            }

            private String footOdds_findUserGuessBill;

            public String getFootOdds_betOdds() {
                return footOdds_betOdds;
            }

            public void setFootOdds_betOdds(String footOdds_betOdds) {
                this.footOdds_betOdds = footOdds_betOdds;
            }

            private String footOdds_betOdds;

            public String getFootOdds_findRecomendMatch() {
                return footOdds_findRecomendMatch;
            }

            public void setFootOdds_findRecomendMatch(String footOdds_findRecomendMatch) {
                this.footOdds_findRecomendMatch = footOdds_findRecomendMatch;
            }

            private String footOdds_findRecomendMatch;

            public String getFootOdds_findRecmendDetail() {
                return footOdds_findRecmendDetail;
            }

            public void setFootOdds_findRecmendDetail(String footOdds_findRecmendDetail) {
                this.footOdds_findRecmendDetail = footOdds_findRecmendDetail;
            }

            private String footOdds_findRecmendDetail;

            public String getFootOdds_userFollow() {
                return footOdds_userFollow;
            }

            public void setFootOdds_userFollow(String footOdds_userFollow) {
                this.footOdds_userFollow = footOdds_userFollow;
            }

            private String footOdds_userFollow;

            public String getFootOdds_cancelFollow() {
                return footOdds_cancelFollow;
            }

            public void setFootOdds_cancelFollow(String footOdds_cancelFollow) {
                this.footOdds_cancelFollow = footOdds_cancelFollow;
            }

            private String footOdds_cancelFollow;

            public String getFootOdds_myFollow() {
                return footOdds_myFollow;
            }

            public void setFootOdds_myFollow(String footOdds_myFollow) {
                this.footOdds_myFollow = footOdds_myFollow;
            }

            private String footOdds_myFollow;

            /**
             * footOdds_tgoldToGussBill and footOdds_gussBillToTgold are two separate entries, not
             * one value with a direction.
             */
            public String getFootOdds_tgoldToGussBill() {
                return footOdds_tgoldToGussBill;
            }

            public void setFootOdds_tgoldToGussBill(String footOdds_tgoldToGussBill) {
                this.footOdds_tgoldToGussBill = footOdds_tgoldToGussBill;
            }

            private String footOdds_tgoldToGussBill;

            public String getFootOdds_gussBillToTgold() {
                return footOdds_gussBillToTgold;
            }

            public void setFootOdds_gussBillToTgold(String footOdds_gussBillToTgold) {
                this.footOdds_gussBillToTgold = footOdds_gussBillToTgold;
            }

            private String footOdds_gussBillToTgold;

            public String getFootOdds_findTurnBillList() {
                return footOdds_findTurnBillList;
            }

            public void setFootOdds_findTurnBillList(String footOdds_findTurnBillList) {
                this.footOdds_findTurnBillList = footOdds_findTurnBillList;
            }

            private String footOdds_findTurnBillList;

            public String getFootOdds_findLeagus() {
                return footOdds_findLeagus;
            }

            public void setFootOdds_findLeagus(String footOdds_findLeagus) {
                this.footOdds_findLeagus = footOdds_findLeagus;
            }

            private String footOdds_findLeagus;

            public String getFootOdds_findGuessItems() {
                return footOdds_findGuessItems;
            }

            public void setFootOdds_findGuessItems(String footOdds_findGuessItems) {
                this.footOdds_findGuessItems = footOdds_findGuessItems;
            }

            private String footOdds_findGuessItems;

            /**
             * card_exchange and card_record are separate from the star_card_ fields further down.
             */
            public String getCard_exchange() {
                return card_exchange;
            }

            public void setCard_exchange(String card_exchange) {
                this.card_exchange = card_exchange;
            }

            private String card_exchange;

            public String getCard_record() {
                return card_record;
            }

            public void setCard_record(String card_record) {
                this.card_record = card_record;
            }

            private String card_record;

            /**
             * user_token is separate from token_get near the top of the class.
             */
            public String getUser_token() {
                return user_token;
            }

            public void setUser_token(String user_token) {
                this.user_token = user_token;
            }

            private String user_token;

            public String getFootOdds_liveMatch() {
                return footOdds_liveMatch;
            }

            public void setFootOdds_liveMatch(String footOdds_liveMatch) {
                this.footOdds_liveMatch = footOdds_liveMatch;
            }

            private String footOdds_liveMatch;

            /**
             * These accessors serve custom_root and custom_secondary, whose fields are in the
             * first block. The custom_follow accessors follow them.
             */
            public String getCustom_root() {
                return custom_root;
            }

            public void setCustom_root(String custom_root) {
                this.custom_root = custom_root;
            }

            public String getCustom_secondary() {
                return custom_secondary;
            }

            public void setCustom_secondary(String custom_secondary) {
                this.custom_secondary = custom_secondary;
            }


            public String getCustom_follow() {
                return custom_follow;
            }

            public void setCustom_follow(String custom_follow) {
                this.custom_follow = custom_follow;
            }

            public String getCustom_follow_list() {
                return custom_follow_list;
            }

            public void setCustom_follow_list(String custom_follow_list) {
                this.custom_follow_list = custom_follow_list;
            }

            /**
             * footOdds_findAsiaOdds and footOdds_findEuropeOdds are declared after their accessors
             * and are independent.
             */
            public String getFootOdds_findAsiaOdds() {
                return footOdds_findAsiaOdds;
            }

            public void setFootOdds_findAsiaOdds(String footOdds_findAsiaOdds) {
                this.footOdds_findAsiaOdds = footOdds_findAsiaOdds;
            }

            private String footOdds_findAsiaOdds;

            public String getFootOdds_findEuropeOdds() {
                return footOdds_findEuropeOdds;
            }

            public void setFootOdds_findEuropeOdds(String footOdds_findEuropeOdds) {
                this.footOdds_findEuropeOdds = footOdds_findEuropeOdds;
            }

            private String footOdds_findEuropeOdds;

            /**
             * These accessors belong to custom_list. custom_list_v2 keeps its own value.
             */
            public String getCustom_list() {
                return custom_list;
            }

            public void setCustom_list(String custom_list) {
                this.custom_list = custom_list;
            }

            private String advertisement_info;

            public String getAdvertisement_info() {
                return advertisement_info;
            }

            public void setAdvertisement_info(String advertisement_info) {
                this.advertisement_info = advertisement_info;
            }

            /**
             * mobile_package_record, mobile_package_list and mobile_package_status are three
             * separate fields placed at different spots in the class.
             */
            private String mobile_package_record;

            public String getMobile_package_record() {
                return mobile_package_record;
            }

            public void setMobile_package_record(String mobile_package_record) {
                this.mobile_package_record = mobile_package_record;
            }

            private String ruowei_order;

            public String getRuowei_order() {
                return ruowei_order;
            }

            public void setRuowei_order(String ruowei_order) {
                this.ruowei_order = ruowei_order;
            }

            /**
             * client_tgold is separate from pay2_tgold and from the footOdds tgold entries.
             */
            private String client_tgold;

            public String getClient_tgold() {
                return client_tgold;
            }

            public void setClient_tgold(String client_tgold) {
                this.client_tgold = client_tgold;
            }

            private String mobile_package_list;

            public String getMobile_package_list() {
                return mobile_package_list;
            }

            public void setMobile_package_list(String mobile_package_list) {
                this.mobile_package_list = mobile_package_list;
            }

            public String getCustom_news_by_id() {
                return custom_news_by_id;
            }

            public void setCustom_news_by_id(String custom_news_by_id) {
                this.custom_news_by_id = custom_news_by_id;
            }

            /**
             * active2_list does not fall back to active_list when it is null.
             */
            public String getActive2_list() {
                return active2_list;
            }

            public void setActive2_list(String active2_list) {
                this.active2_list = active2_list;
            }

            private String active2_list;

            /**
             * The pay2_ fields are separate from pay_tgoldbill and the other pay_ fields. Setting
             * pay2_tgoldbill leaves pay_tgoldbill unchanged.
             */
            public String getPay2_tgoldbill() {
                return pay2_tgoldbill;
            }

            public void setPay2_tgoldbill(String pay2_tgoldbill) {
                this.pay2_tgoldbill = pay2_tgoldbill;
            }

            private String pay2_tgoldbill;

            public String getPay2_goldbill() {
                return pay2_goldbill;
            }

            public void setPay2_goldbill(String pay2_goldbill) {
                this.pay2_goldbill = pay2_goldbill;
            }

            private String pay2_goldbill;

            /**
             * red_packet_status, red_packet_got and user_reward_send are declared further down,
             * after these accessors.
             */
            public String getRed_packet_status() {
                return red_packet_status;
            }

            public void setRed_packet_status(String red_packet_status) {
                this.red_packet_status = red_packet_status;
            }

            public String getUser_reward_send() {
                return user_reward_send;
            }

            public void setUser_reward_send(String user_reward_send) {
                this.user_reward_send = user_reward_send;
            }


            public String getRed_packet_got() {
                return red_packet_got;
            }

            public void setRed_packet_got(String red_packet_got) {
                this.red_packet_got = red_packet_got;
            }

            private String red_packet_status;
            private String red_packet_got;
            private String user_reward_send;

            /**
             * active_detail and active_got are independent entries.
             */
            public String getActive_detail() {
                return active_detail;
            }

            public void setActive_detail(String active_detail) {
                this.active_detail = active_detail;
            }

            private String active_detail;


            public String getActive_got() {
                return active_got;
            }

            public void setActive_got(String active_got) {
                this.active_got = active_got;
            }

            private String active_got;

            public String getPay2_tgold() {
                return pay2_tgold;
            }

            public void setPay2_tgold(String pay2_tgold) {
                this.pay2_tgold = pay2_tgold;
            }

            /**
             * pay2_tgold and mobile_package_status are declared together but are unrelated.
             */
            private String pay2_tgold;
            private String mobile_package_status;

            public String getMobile_package_status() {
                return mobile_package_status;
            }

            public void setMobile_package_status(String mobile_package_status) {
                this.mobile_package_status = mobile_package_status;
            }

            /**
             * The four member_ fields whose accessors start here are declared together further
             * down.
             */
            public String getMember_type_list() {
                return member_type_list;
            }

            public void setMember_type_list(String member_type_list) {
                this.member_type_list = member_type_list;
            }

            public String getMember_expire_list() {
                return member_expire_list;
            }

            public void setMember_expire_list(String member_expire_list) {
                this.member_expire_list = member_expire_list;
            }

            public String getMember_recharge_record_list() {
                return member_recharge_record_list;
            }

            public void setMember_recharge_record_list(String member_recharge_record_list) {
                this.member_recharge_record_list = member_recharge_record_list;
            }

            public String getMember_benefit_check() {
                return member_benefit_check;
            }

            public void setMember_benefit_check(String member_benefit_check) {
                this.member_benefit_check = member_benefit_check;
            }

            private String member_type_list;
            private String member_expire_list;
            private String member_recharge_record_list;
            private String member_benefit_check;

            /**
             * The lite_ fields each hold one string. list_lite, whose accessors sit among them, is
             * declared in the first block.
             */
            public String getLite_day_hots() {
                return lite_day_hots;
            }

            public void setLite_day_hots(String lite_day_hots) {
                this.lite_day_hots = lite_day_hots;
            }

            private String lite_day_hots;

            public String getLite_search() {
                return lite_search;
            }

            public void setLite_search(String lite_search) {
                this.lite_search = lite_search;
            }

            private String lite_search;

            public String getLite_keyword_subscribe() {
                return lite_keyword_subscribe;
            }

            public void setLite_keyword_subscribe(String lite_keyword_subscribe) {
                this.lite_keyword_subscribe = lite_keyword_subscribe;
            }

            private String lite_keyword_subscribe;

            public String getLite_keyword_list() {
                return lite_keyword_list;
            }

            public void setLite_keyword_list(String lite_keyword_list) {
                this.lite_keyword_list = lite_keyword_list;
            }

            private String lite_keyword_list;

            public String getList_lite() {
                return list_lite;
            }

            public void setList_lite(String list_lite) {
                this.list_lite = list_lite;
            }

            /**
             * lite_user_keyword_batch_delete and lite_user_keyword_batch_save are separate
             * entries.
             */
            public String getLite_user_keyword_batch_delete() {
                return lite_user_keyword_batch_delete;
            }

            public void setLite_user_keyword_batch_delete(String lite_user_keyword_batch_delete) {
                this.lite_user_keyword_batch_delete = lite_user_keyword_batch_delete;
            }

            private String lite_user_keyword_batch_delete;

            public String getLite_user_keyword_hots() {
                return lite_user_keyword_hots;
            }

            public void setLite_user_keyword_hots(String lite_user_keyword_hots) {
                this.lite_user_keyword_hots = lite_user_keyword_hots;
            }

            private String lite_user_keyword_hots;

            public String getLite_user_keyword_batch_save() {
                return lite_user_keyword_batch_save;
            }

            public void setLite_user_keyword_batch_save(String lite_user_keyword_batch_save) {
                this.lite_user_keyword_batch_save = lite_user_keyword_batch_save;
            }

            private String lite_user_keyword_batch_save;


            /**
             * discovery_content_list_v2 has no unsuffixed counterpart in this class.
             */
            public String getDiscovery_content_list_v2() {
                return discovery_content_list_v2;
            }

            public void setDiscovery_content_list_v2(String discovery_content_list_v2) {
                this.discovery_content_list_v2 = discovery_content_list_v2;
            }

            private String discovery_content_list_v2;


            public String getSpecial_management_list_v2() {
                return special_management_list_v2;
            }

            public void setSpecial_management_list_v2(String special_management_list_v2) {
                this.special_management_list_v2 = special_management_list_v2;
            }

            private String special_management_list_v2;

            /**
             * The spelling managerment is kept in the field and both accessors, so all three must
             * change together.
             */
            public String getMatch_managerment_list() {
                return match_managerment_list;
            }

            public void setMatch_managerment_list(String match_managerment_list) {
                this.match_managerment_list = match_managerment_list;
            }

            private String match_managerment_list;

            /**
             * pdf_one, pdf_sub, pdf_sub_remove and pdf_subscribe are four independent fields.
             */
            public String getPdf_one() {
                return pdf_one;
            }

            public void setPdf_one(String pdf_one) {
                this.pdf_one = pdf_one;
            }

            private String pdf_one;

            public String getPdf_sub() {
                return pdf_sub;
            }

            public void setPdf_sub(String pdf_sub) {
                this.pdf_sub = pdf_sub;
            }

            private String pdf_sub;


            public String getPdf_sub_remove() {
                return pdf_sub_remove;
            }

            public void setPdf_sub_remove(String pdf_sub_remove) {
                this.pdf_sub_remove = pdf_sub_remove;
            }

            private String pdf_sub_remove;


            public String getPdf_subscribe() {
                return pdf_subscribe;
            }

            public void setPdf_subscribe(String pdf_subscribe) {
                this.pdf_subscribe = pdf_subscribe;
            }

            private String pdf_subscribe;

            /**
             * The three star_card_ fields are stored on their own.
             */
            public String getStar_card_suit() {
                return star_card_suit;
            }

            public void setStar_card_suit(String star_card_suit) {
                this.star_card_suit = star_card_suit;
            }

            private String star_card_suit;

            public String getStar_card_suit_detail() {
                return star_card_suit_detail;
            }

            public void setStar_card_suit_detail(String star_card_suit_detail) {
                this.star_card_suit_detail = star_card_suit_detail;
            }

            private String star_card_suit_detail;

            public String getStar_card_pay() {
                return star_card_pay;
            }

            public void setStar_card_pay(String star_card_pay) {
                this.star_card_pay = star_card_pay;
            }

            private String star_card_pay;

            /**
             * Decapitalizing Pdf_pdf_pass gives pdf_pdf_pass. It is separate from pdf_pass_2 near
             * the top.
             */
            public String getPdf_pdf_pass() {
                return pdf_pdf_pass;
            }

            public void setPdf_pdf_pass(String pdf_pdf_pass) {
                this.pdf_pdf_pass = pdf_pdf_pass;
            }

            private String pdf_pdf_pass;

            /**
             * These accessors serve list_search_or from the first block. list_search_or_v2 is
             * declared just below them.
             */
            public String getList_search_or() {
                return list_search_or;
            }

            public void setList_search_or(String list_search_or) {
                this.list_search_or = list_search_or;
            }

            public String getList_search_or_v2() {
                return list_search_or_v2;
            }

            public void setList_search_or_v2(String list_search_or_v2) {
                this.list_search_or_v2 = list_search_or_v2;
            }

            private String list_search_or_v2;

            public String getOdds_one_top() {
                return odds_one_top;
            }

            public void setOdds_one_top(String odds_one_top) {
                this.odds_one_top = odds_one_top;
            }

            private String odds_one_top;

            /**
             * AppUrls.ttplus_info and OtherBean.ttplus_info are two different fields in two
             * holders. Setting one leaves the other unchanged.
             */
            public String getTtplus_info() {
                return ttplus_info;
            }

            public void setTtplus_info(String ttplus_info) {
                this.ttplus_info = ttplus_info;
            }

            private String ttplus_info;

            /**
             * member_recharge_type_list is separate from member_recharge_record_list.
             */
            public String getMember_recharge_type_list() {
                return member_recharge_type_list;
            }

            public void setMember_recharge_type_list(String member_recharge_type_list) {
                this.member_recharge_type_list = member_recharge_type_list;
            }

            private String member_recharge_type_list;

            /**
             * yearcard_list is declared below these accessors, and magazine_yearcard_pay even
             * further down. OtherBean.yearcard is a third, unrelated field.
             */
            public String getYearcard_list() {
                return yearcard_list;
            }

            public void setYearcard_list(String yearcard_list) {
                this.yearcard_list = yearcard_list;
            }

            public String getMagazine_yearcard_pay() {
                return magazine_yearcard_pay;
            }

            public void setMagazine_yearcard_pay(String magazine_yearcard_pay) {
                this.magazine_yearcard_pay = magazine_yearcard_pay;
            }

            private String yearcard_list;

            public String getNews_paper_type_list() {
                return news_paper_type_list;
            }

            public void setNews_paper_type_list(String news_paper_type_list) {
                this.news_paper_type_list = news_paper_type_list;
            }

            private String news_paper_type_list;

            private String magazine_yearcard_pay;

            /**
             * The coupon_ fields and the bare coupon field are five separate strings. They are
             * unrelated to OtherBean's coupon_shop_ fields.
             */
            public String getCoupon_buy() {
                return coupon_buy;
            }

            public void setCoupon_buy(String coupon_buy) {
                this.coupon_buy = coupon_buy;
            }

            private String coupon_buy;

            public String getCoupon_list() {
                return coupon_list;
            }

            public void setCoupon_list(String coupon_list) {
                this.coupon_list = coupon_list;
            }

            private String coupon_list;

            public String getCoupon_my_list() {
                return coupon_my_list;
            }

            public void setCoupon_my_list(String coupon_my_list) {
                this.coupon_my_list = coupon_my_list;
            }

            private String coupon_my_list;

            public String getCoupon_one() {
                return coupon_one;
            }

            public void setCoupon_one(String coupon_one) {
                this.coupon_one = coupon_one;
            }

            private String coupon_one;

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            private String coupon;

            /**
             * relation_videos is separate from relation_news.
             */
            public String getRelation_videos() {
                return relation_videos;
            }

            public void setRelation_videos(String relation_videos) {
                this.relation_videos = relation_videos;
            }

            private String relation_videos;

            public String getPdf_recent() {
                return pdf_recent;
            }

            public void setPdf_recent(String pdf_recent) {
                this.pdf_recent = pdf_recent;
            }

            private String pdf_recent;

            /**
             * Property derivation gives pdf_top3List, keeping the capital L, which matches the
             * field.
             */
            public String getPdf_top3List() {
                return pdf_top3List;
            }

            public void setPdf_top3List(String pdf_top3List) {
                this.pdf_top3List = pdf_top3List;
            }

            private String pdf_top3List;


            /**
             * The book_ fields are independent entries and close out the fields of AppUrls.
             */
            public String getBook_list() {
                return book_list;
            }

            public void setBook_list(String book_list) {
                this.book_list = book_list;
            }

            private String book_list;

            public String getBook_one() {
                return book_one;
            }

            public void setBook_one(String book_one) {
                this.book_one = book_one;
            }

            private String book_one;

            public String getBook_chapters() {
                return book_chapters;
            }

            public void setBook_chapters(String book_chapters) {
                this.book_chapters = book_chapters;
            }

            private String book_chapters;

            public String getBook_pay() {
                return book_pay;
            }

            public void setBook_pay(String book_pay) {
                this.book_pay = book_pay;
            }

            private String book_pay;

            public String getBook_section() {
                return book_section;
            }

            public void setBook_section(String book_section) {
                this.book_section = book_section;
            }

            private String book_section;


        }
    }

    /**
     * Pairs a base string with PkgUrls. It follows the same shape as AppBean and is held in
     * RequestUrl.pkg.
     */
    public static class PkgBean {

        private String base;
        private PkgUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public PkgUrls getUrls() {
            return urls;
        }

        public void setUrls(PkgUrls urls) {
            this.urls = urls;
        }

        /**
         * Holds three string entries, each with a plain getter and setter. They are null until
         * set.
         */
        public static class PkgUrls {

            private String pkg_version_check;
            private String pkg_shield_check;
            private String pkg_version_progress;

            public String getPkg_version_check() {
                return pkg_version_check;
            }

            public void setPkg_version_check(String pkg_version_check) {
                this.pkg_version_check = pkg_version_check;
            }

            public String getPkg_shield_check() {
                return pkg_shield_check;
            }

            public void setPkg_shield_check(String pkg_shield_check) {
                this.pkg_shield_check = pkg_shield_check;
            }

            public String getPkg_version_progress() {
                return pkg_version_progress;
            }

            public void setPkg_version_progress(String pkg_version_progress) {
                this.pkg_version_progress = pkg_version_progress;
            }
        }
    }

    /**
     * Pairs a base string with OsBean.UrlsBean. From outside OsBean, that type must be written as
     * OsBean.UrlsBean, because WwwBean declares a different UrlsBean.
     */
    public static class OsBean {

        private String base;
        private UrlsBean urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public UrlsBean getUrls() {
            return urls;
        }

        public void setUrls(UrlsBean urls) {
            this.urls = urls;
        }

        /**
         * Holds a single string entry, qr_confirm_login. This type is unrelated to
         * WwwBean.UrlsBean despite the shared simple name.
         */
        public static class UrlsBean {

            private String qr_confirm_login;

            public String getQr_confirm_login() {
                return qr_confirm_login;
            }

            public void setQr_confirm_login(String qr_confirm_login) {
                this.qr_confirm_login = qr_confirm_login;
            }
        }
    }

    /**
     * Pairs a base string with Data2Urls. It is held in RequestUrl.data2.
     */
    public static class Data2Bean {

        private String base;
        private Data2Urls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public Data2Urls getUrls() {
            return urls;
        }

        public void setUrls(Data2Urls urls) {
            this.urls = urls;
        }

        /**
         * Holds ten string entries in a flat set, with accessors that store and return values
         * unchanged.
         */
        public static class Data2Urls {

            private String data_schedule;
            private String data_list;
            private String data_periodscore;
            private String data_matchdata;
            private String zhibo_match;
            private String zhibo_match_live;
            private String zhibo_match_video;
            private String zhibo_video;
            private String feijing_match;
            private String feijing_change;

            /**
             * feijing_match and feijing_change are independent and have no link to
             * OtherBean.feijing_h5data.
             */
            public String getFeijing_match() {
                return feijing_match;
            }

            public void setFeijing_match(String feijing_match) {
                this.feijing_match = feijing_match;
            }

            public String getFeijing_change() {
                return feijing_change;
            }

            public void setFeijing_change(String feijing_change) {
                this.feijing_change = feijing_change;
            }

            /**
             * The four zhibo_ fields each keep their own value.
             */
            public String getZhibo_match() {
                return zhibo_match;
            }

            public void setZhibo_match(String zhibo_match) {
                this.zhibo_match = zhibo_match;
            }

            public String getZhibo_match_live() {
                return zhibo_match_live;
            }

            public void setZhibo_match_live(String zhibo_match_live) {
                this.zhibo_match_live = zhibo_match_live;
            }

            public String getZhibo_match_video() {
                return zhibo_match_video;
            }

            public void setZhibo_match_video(String zhibo_match_video) {
                this.zhibo_match_video = zhibo_match_video;
            }

            public String getZhibo_video() {
                return zhibo_video;
            }

            public void setZhibo_video(String zhibo_video) {
                this.zhibo_video = zhibo_video;
            }

            /**
             * The data_ entries are listed last among the accessors, but they were declared first,
             * and order has no effect.
             */
            public String getData_schedule() {
                return data_schedule;
            }

            public void setData_schedule(String data_schedule) {
                this.data_schedule = data_schedule;
            }

            public String getData_list() {
                return data_list;
            }

            public void setData_list(String data_list) {
                this.data_list = data_list;
            }

            public String getData_periodscore() {
                return data_periodscore;
            }

            public void setData_periodscore(String data_periodscore) {
                this.data_periodscore = data_periodscore;
            }

            public String getData_matchdata() {
                return data_matchdata;
            }

            public void setData_matchdata(String data_matchdata) {
                this.data_matchdata = data_matchdata;
            }
        }
    }

    /**
     * Pairs a base string with SchoolUrls. It is held in RequestUrl.school.
     */
    public static class SchoolBean {

        private String base;
        private SchoolUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public SchoolUrls getUrls() {
            return urls;
        }

        public void setUrls(SchoolUrls urls) {
            this.urls = urls;
        }

        /**
         * Holds two string entries, school_share and school_video.
         */
        public static class SchoolUrls {

            private String school_share;
            private String school_video;

            public String getSchool_share() {
                return school_share;
            }

            public void setSchool_share(String school_share) {
                this.school_share = school_share;
            }

            public String getSchool_video() {
                return school_video;
            }

            public void setSchool_video(String school_video) {
                this.school_video = school_video;
            }
        }
    }

    /**
     * Pairs a base string with PayUrls. It is held in RequestUrl.pay and is separate from the
     * pay-named fields in AppBean.AppUrls.
     */
    public static class PayBean {

        private String base;
        private PayUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public PayUrls getUrls() {
            return urls;
        }

        public void setUrls(PayUrls urls) {
            this.urls = urls;
        }

        /**
         * Holds ten string entries. Several are declared after the accessors that use them, which
         * has no effect.
         */
        public static class PayUrls {

            private String alipay_2_order;

            public String getAlipay_2_order() {
                return alipay_2_order;
            }

            public String getWxpay_2_order() {
                return wxpay_2_order;
            }

            public String getWxpay_2_result() {
                return wxpay_2_result;
            }

            public void setAlipay_2_order(String alipay_2_order) {
                this.alipay_2_order = alipay_2_order;
            }

            public void setWxpay_2_order(String wxpay_2_order) {
                this.wxpay_2_order = wxpay_2_order;
            }

            public void setWxpay_2_result(String wxpay_2_result) {
                this.wxpay_2_result = wxpay_2_result;
            }

            /**
             * The entries with _2_ in their names are independent of their counterparts without
             * it. Each is returned only as it was set.
             */
            private String wxpay_2_order;
            private String wxpay_2_result;
            private String pay_add;
            private String pay_send;
            private String alipay_order;
            private String wxpay_order;
            private String wxpay_result;
            private String applepay_order;
            private String applepay_verify;

            public String getPay_add() {
                return pay_add;
            }

            public void setPay_add(String pay_add) {
                this.pay_add = pay_add;
            }

            public String getPay_send() {
                return pay_send;
            }

            public void setPay_send(String pay_send) {
                this.pay_send = pay_send;
            }

            public String getAlipay_order() {
                return alipay_order;
            }

            public void setAlipay_order(String alipay_order) {
                this.alipay_order = alipay_order;
            }

            public String getWxpay_order() {
                return wxpay_order;
            }

            public void setWxpay_order(String wxpay_order) {
                this.wxpay_order = wxpay_order;
            }

            public String getWxpay_result() {
                return wxpay_result;
            }

            public void setWxpay_result(String wxpay_result) {
                this.wxpay_result = wxpay_result;
            }

            public String getApplepay_order() {
                return applepay_order;
            }

            public void setApplepay_order(String applepay_order) {
                this.applepay_order = applepay_order;
            }

            public String getApplepay_verify() {
                return applepay_verify;
            }

            public void setApplepay_verify(String applepay_verify) {
                this.applepay_verify = applepay_verify;
            }
        }
    }

    /**
     * Pairs a base string with ChatUrls, which holds one entry.
     */
    public static class ChatBean {

        private String base;
        private ChatUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public ChatUrls getUrls() {
            return urls;
        }

        public void setUrls(ChatUrls urls) {
            this.urls = urls;
        }

        public static class ChatUrls {

            private String chat_history;

            public String getChat_history() {
                return chat_history;
            }

            public void setChat_history(String chat_history) {
                this.chat_history = chat_history;
            }
        }
    }

    /**
     * Pairs a base string with ResUrls, which holds one entry.
     */
    public static class ResBean {

        private String base;
        private ResUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public ResUrls getUrls() {
            return urls;
        }

        public void setUrls(ResUrls urls) {
            this.urls = urls;
        }

        public static class ResUrls {

            private String newspaper_carousel;

            public String getNewspaper_carousel() {
                return newspaper_carousel;
            }

            public void setNewspaper_carousel(String newspaper_carousel) {
                this.newspaper_carousel = newspaper_carousel;
            }
        }
    }

    /**
     * Pairs a base string with LogUrls. It is held in RequestUrl.log.
     */
    public static class LogBean {

        private String base;
        private LogUrls urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public LogUrls getUrls() {
            return urls;
        }

        public void setUrls(LogUrls urls) {
            this.urls = urls;
        }

        /**
         * Holds six string entries. event and event_log are separate fields, as are analysis and
         * its suffixed variants.
         */
        public static class LogUrls {

            private String analysis;
            private String analysis_onlinetime;
            private String analysis_ad_log;
            private String newslogs;
            private String event_log;
            private String event;

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getAnalysis_onlinetime() {
                return analysis_onlinetime;
            }

            public void setAnalysis_onlinetime(String analysis_onlinetime) {
                this.analysis_onlinetime = analysis_onlinetime;
            }

            public String getAnalysis_ad_log() {
                return analysis_ad_log;
            }

            public void setAnalysis_ad_log(String analysis_ad_log) {
                this.analysis_ad_log = analysis_ad_log;
            }

            public String getNewslogs() {
                return newslogs;
            }

            public void setNewslogs(String newslogs) {
                this.newslogs = newslogs;
            }

            public String getEvent_log() {
                return event_log;
            }

            public void setEvent_log(String event_log) {
                this.event_log = event_log;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }
        }
    }

    public static class WwwBean {

        private String base;
        private UrlsBean urls;

        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public UrlsBean getUrls() {
            return urls;
        }

        public void setUrls(UrlsBean urls) {
            this.urls = urls;
        }

        /**
         * Holds twelve string entries, each with a plain accessor pair. Its simple name clashes
         * with OsBean.UrlsBean, so references from outside need the WwwBean prefix.
         */
        public static class UrlsBean {

            private String purl;

            public String getPurl() {
                return purl;
            }

            public void setPurl(String purl) {
                this.purl = purl;
            }

            public String getSectionidurl() {
                return sectionidurl;
            }

            public void setSectionidurl(String sectionidurl) {
                this.sectionidurl = sectionidurl;
            }

            private String sectionidurl;

            private String ad;
            private String handle;
            private String handle_live;
            private String handle_local_sports;
            /**
             * This String field named www is unrelated to RequestUrl.www, which holds the
             * enclosing WwwBean.
             */
            private String www;
            private String menu3;
            private String bootup_init;
            private String tipoffs;
            private String product_list;

            /**
             * handle_lot is declared apart from handle, handle_live and handle_local_sports, and
             * all four are independent.
             */
            private String handle_lot;

            public String getAd() {
                return ad;
            }

            public void setAd(String ad) {
                this.ad = ad;
            }

            public String getHandle() {
                return handle;
            }

            public void setHandle(String handle) {
                this.handle = handle;
            }

            public String getHandle_live() {
                return handle_live;
            }

            public void setHandle_live(String handle_live) {
                this.handle_live = handle_live;
            }

            public String getWww() {
                return www;
            }

            public void setWww(String www) {
                this.www = www;
            }

            public String getHandle_local_sports() {
                return handle_local_sports;
            }

            public void setHandle_local_sports(String handle_local_sports) {
                this.handle_local_sports = handle_local_sports;
            }

            public String getMenu3() {
                return menu3;
            }

            public void setMenu3(String menu3) {
                this.menu3 = menu3;
            }

            public String getBootup_init() {
                return bootup_init;
            }

            public void setBootup_init(String bootup_init) {
                this.bootup_init = bootup_init;
            }

            public String getTipoffs() {
                return tipoffs;
            }

            public void setTipoffs(String tipoffs) {
                this.tipoffs = tipoffs;
            }

            public String getProduct_list() {
                return product_list;
            }

            public void setProduct_list(String product_list) {
                this.product_list = product_list;
            }

            public String getHandle_lot() {
                return handle_lot;
            }

            public void setHandle_lot(String handle_lot) {
                this.handle_lot = handle_lot;
            }
        }
    }

    /**
     * Unlike the other holders, this one has no base or urls and stores its settings directly.
     * Every field is a String except match_video_play, which is an int.
     */
    public static class OtherBean {

        /**
         * The four access_ fields are independent strings, and nothing here combines them.
         */
        private String access_bucket;
        private String access_endpoint;
        private String access_domain;
        private String access_path;
        /**
         * Being a primitive int, this field cannot be null. When no value is ever assigned, it
         * reads as 0, so callers cannot tell "absent" from an explicit 0.
         */
        private int match_video_play;
        private String feijing_h5data;
        private String xmpp_server;

        private String share_icon;
        private String ttplus_info;

        private String special_area;
        private String member_agreement;
        private String worldcup;
        private String signin_index;
        private String yearcard;
        private String type;
        /**
         * Held only as a String. Nothing in this class computes or checks a digest.
         */
        private String pdf_so_md5;
        private String topic_h5;
        private String libmupdf_so;

        private String tab_init;

        private String coupon_shop_picture;
        private String coupon_shop_url;
        private String coupon_help_newsid;
        private String xkshare_jpg;
        private String xkshare_h5;

        private String user_default_icon;

        /**
         * close_h5 is separate from topic_h5 and xkshare_h5.
         */
        private String close_h5;
        private String app_match_data;

        private String app_match_odds;

        private String info_score_rules;
        private String info_auth;
        private String info_benefit;
        private String info_level;
        private String find_url;

        /**
         * Returns close_h5 as stored, or null.
         */
        public String getClose_h5() {
            return close_h5;
        }

        public void setClose_h5(String close_h5) {
            this.close_h5 = close_h5;
        }

        /**
         * The info_ setters here belong to OtherBean and are unrelated to the info_ fields in
         * AppBean.AppUrls.
         */
        public void setInfo_score_rules(String info_score_rules) {
            this.info_score_rules = info_score_rules;
        }

        public void setInfo_auth(String info_auth) {
            this.info_auth = info_auth;
        }

        public void setInfo_benefit(String info_benefit) {
            this.info_benefit = info_benefit;
        }

        public void setInfo_level(String info_level) {
            this.info_level = info_level;
        }

        public void setFind_url(String find_url) {
            this.find_url = find_url;
        }

        public String getInfo_score_rules() {
            return info_score_rules;
        }

        public String getInfo_auth() {
            return info_auth;
        }

        public String getInfo_benefit() {
            return info_benefit;
        }

        public String getInfo_level() {
            return info_level;
        }

        public String getFind_url() {
            return find_url;
        }

        public void setAccess_bucket(String access_bucket) {
            this.access_bucket = access_bucket;
        }

        public void setAccess_endpoint(String access_endpoint) {
            this.access_endpoint = access_endpoint;
        }

        public void setAccess_domain(String access_domain) {
            this.access_domain = access_domain;
        }

        public void setAccess_path(String access_path) {
            this.access_path = access_path;
        }

        public String getAccess_bucket() {
            return access_bucket;
        }

        public String getAccess_endpoint() {
            return access_endpoint;
        }

        public String getAccess_domain() {
            return access_domain;
        }

        public String getAccess_path() {
            return access_path;
        }

        /**
         * Returns the int value, which defaults to 0 when never assigned.
         */
        public int getMatch_video_play() {
            return match_video_play;
        }

        /**
         * Accepts any int, including negatives, without checks.
         */
        public void setMatch_video_play(int match_video_play) {
            this.match_video_play = match_video_play;
        }

        public String getFeijing_h5data() {
            return feijing_h5data;
        }

        public void setFeijing_h5data(String feijing_h5data) {
            this.feijing_h5data = feijing_h5data;
        }

        public String getXmpp_server() {
            return xmpp_server;
        }

        public void setXmpp_server(String xmpp_server) {
            this.xmpp_server = xmpp_server;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public String getTtplus_info() {
            return ttplus_info;
        }

        public void setTtplus_info(String ttplus_info) {
            this.ttplus_info = ttplus_info;
        }

        public String getSpecial_area() {
            return special_area;
        }

        public void setSpecial_area(String special_area) {
            this.special_area = special_area;
        }

        public String getMember_agreement() {
            return member_agreement;
        }

        public void setMember_agreement(String member_agreement) {
            this.member_agreement = member_agreement;
        }

        public String getLibmupdf_so() {
            return libmupdf_so;
        }

        public void setLibmupdf_so(String libmupdf_so) {
            this.libmupdf_so = libmupdf_so;
        }

        public String getUser_default_icon() {
            return user_default_icon;
        }

        public void setUser_default_icon(String user_default_icon) {
            this.user_default_icon = user_default_icon;
        }

        public String getXkshare_h5() {
            return xkshare_h5;
        }

        public void setXkshare_h5(String xkshare_h5) {
            this.xkshare_h5 = xkshare_h5;
        }

        public String getXkshare_jpg() {
            return xkshare_jpg;
        }

        public void setXkshare_jpg(String xkshare_jpg) {
            this.xkshare_jpg = xkshare_jpg;
        }

        public String getApp_match_data() {
            return app_match_data;
        }

        public void setApp_match_data(String app_match_data) {
            this.app_match_data = app_match_data;
        }

        public String getApp_match_odds() {
            return app_match_odds;
        }

        public void setApp_match_odds(String app_match_odds) {
            this.app_match_odds = app_match_odds;
        }


        public String getTopic_h5() {
            return topic_h5;
        }

        public void setTopic_h5(String topic_h5) {
            this.topic_h5 = topic_h5;
        }

        public String getPdf_so_md5() {
            return pdf_so_md5;
        }

        public void setPdf_so_md5(String pdf_so_md5) {
            this.pdf_so_md5 = pdf_so_md5;
        }

        /**
         * The field is a plain String named type, and no validation or enum mapping happens here.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getYearcard() {
            return yearcard;
        }

        public void setYearcard(String yearcard) {
            this.yearcard = yearcard;
        }

        public String getSignin_index() {
            return signin_index;
        }

        public void setSignin_index(String signin_index) {
            this.signin_index = signin_index;
        }

        public String getWorldcup() {
            return worldcup;
        }

        public void setWorldcup(String worldcup) {
            this.worldcup = worldcup;
        }

        public String getTab_init() {
            return tab_init;
        }

        public void setTab_init(String tab_init) {
            this.tab_init = tab_init;
        }

        /**
         * The coupon_shop_ fields and coupon_help_newsid are independent strings.
         */
        public String getCoupon_shop_picture() {
            return coupon_shop_picture;
        }

        public void setCoupon_shop_picture(String coupon_shop_picture) {
            this.coupon_shop_picture = coupon_shop_picture;
        }

        public String getCoupon_shop_url() {
            return coupon_shop_url;
        }

        public void setCoupon_shop_url(String coupon_shop_url) {
            this.coupon_shop_url = coupon_shop_url;
        }

        /**
         * Returned as a String, even though the name ends in newsid. Callers that need a number
         * must parse it themselves and handle null.
         */
        public String getCoupon_help_newsid() {
            return coupon_help_newsid;
        }

        public void setCoupon_help_newsid(String coupon_help_newsid) {
            this.coupon_help_newsid = coupon_help_newsid;
        }

    }
}
