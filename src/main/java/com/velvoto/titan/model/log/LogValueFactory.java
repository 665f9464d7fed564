/*
 * Turns the fields of one user action into the JSON text of a log row's value. Each public create
 * method hands a fixed list of alternating key names and its own arguments to the package-private
 * helper value. That helper drops null entries, replaces any ValueEnum argument with its short
 * string, and has fastjson serialize the rest as one object whose keys follow the argument order.
 * The class keeps no state of its own; each call builds a fresh map.
 */
package com.velvoto.titan.model.log;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the value of a log row: a JSON object of what the user acted on, one create method per
 * event, keys in the order of the arguments. A ValueEnum argument is written as its value.
 */
public class LogValueFactory {

    /**
     * Choices that log values carry (share target, sport, switch state, ...).
     */
    public enum ValueEnum {
        /**
         * The strings are not unique. ADD and SUBSCRIBE_ADD both write "add", CANCEL and
         * SUBSCRIBE_CANCEL both write "cancel", and BOOK_READ and PDF_READ both write "read". Once
         * logged, each pair can only be told apart by the key beside it and the event the row
         * belongs to.
         */
        ADD("add"),
        BOOK_BUY("buy"),
        BOOK_READ("read"),
        BOOK_TRYREAD("tryread"),
        CANCEL("cancel"),
        LISTTYPE_ALL("all"),
        PDF_DOWNLOAD("download"),
        PDF_READ("read"),
        PDF_SUB("sub"),
        POSITION_DOWN("down"),
        POSITION_UP("up"),
        SHARE_QQ("qq"),
        SHARE_WEIBO("weibo"),
        SHARE_WEIXIN("weixin"),
        SHARE_WEIXIN_CRICLE("weixin_circle"),
        SOUND_DEFAULT("default"),
        SOUND_SHAOZI("shaozi"),
        SPORTS_BASKET("basket"),
        SPORTS_SOCCER("soccer"),
        SUBSCRIBE_ADD("add"),
        SUBSCRIBE_CANCEL("cancel"),
        SWITCH_OFF("off"),
        SWITCH_ON("on");

        /**
         * This is the string that lands in the JSON. The helper value reads it through getValue,
         * not name(), so renaming a constant leaves logged output unchanged, while editing this
         * string changes it.
         */
        private final String value;

        ValueEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * toString returns the same short string. A ValueEnum turned into text by concatenation or
         * String.valueOf therefore reads as, for example, qq rather than SHARE_QQ.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * JSON object of the key/value pairs; null values are left out.
     */
    static String value(Object... keysAndValues) {
        // LinkedHashMap keeps keys in insertion order, which here is argument order. For example,
        // createNewsdetailShareValue(5, "t", ValueEnum.SHARE_WEIXIN) gives
        // {"id":5,"title":"t","shareType":"weixin"}.
        Map<String, Object> map = new LinkedHashMap<>();
        // The loop walks the array two at a time, with the key at i and its value at i + 1. The
        // bound i + 1 < length drops a trailing key that has no value, so an odd count never reads
        // past the end. A call with no arguments leaves the map empty and returns {}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            // A null value leaves its key out instead of writing null. For example,
            // createLivedetailViewValue(null, null) yields {}, so readers must treat an absent key
            // as a null field.
            if (v != null) {
                // Keys go through String.valueOf, so a null key becomes the text null. Only a
                // ValueEnum passed directly is swapped for its string; any other object goes to
                // fastjson as it is. A repeated key keeps its first position but takes the later
                // value.
                map.put(String.valueOf(keysAndValues[i]), v instanceof ValueEnum ? ((ValueEnum) v).getValue() : v);
            }
        }
        // fastjson writes the map as one JSON object in which numbers stay bare and strings are
        // quoted. For example, an amount of 30 gives {"amount":30}.
        return JSON.toJSONString(map);
    }

    /**
     * operate leads the object, ahead of id. Passing ValueEnum.ADD or CANCEL writes "add" or
     * "cancel", because the helper unwraps enums.
     */
    public static String createAllnewspaperlistOperateValue(Object operate, Object id, Object updatetime, Object newspapertype) {
        return value("operate", operate, "id", id, "updatetime", updatetime, "newspapertype", newspapertype);
    }

    /**
     * Example: (ValueEnum.BOOK_TRYREAD, 12, "a", null) gives
     * {"operate":"tryread","id":12,"book_name":"a"}. The null author_name is dropped.
     */
    public static String createBookListButtonClickValue(Object operate, Object id, Object book_name, Object author_name) {
        return value("operate", operate, "id", id, "book_name", book_name, "author_name", author_name);
    }

    /**
     * This produces the same key set as createBookReadButtonClickValue, so the two JSON values are
     * identical for the same book. Only the row's event separates them.
     */
    public static String createBookListClickValue(Object id, Object book_name, Object author_name) {
        return value("id", id, "book_name", book_name, "author_name", author_name);
    }

    public static String createBookReadButtonClickValue(Object id, Object book_name, Object author_name) {
        return value("id", id, "book_name", book_name, "author_name", author_name);
    }

    /**
     * This method and the two buying-coupon methods below build the same four keys in the same
     * order.
     */
    public static String createBuycouponlistBuycouponcontentValue(Object id, Object name, Object price, Object gold) {
        return value("id", id, "name", name, "price", price, "gold", gold);
    }

    public static String createBuyingcoupondetailBuybottonValue(Object id, Object name, Object price, Object gold) {
        return value("id", id, "name", name, "price", price, "gold", gold);
    }

    public static String createBuyingcoupondetailBuyconfirmValue(Object id, Object name, Object price, Object gold) {
        return value("id", id, "name", name, "price", price, "gold", gold);
    }

    /**
     * The object has only one key, so a null amount gives {}.
     */
    public static String createBuytgoldBuytgoldamountValue(Object amount) {
        return value("amount", amount);
    }

    /**
     * Passing ValueEnum.LISTTYPE_ALL as listType writes "all".
     */
    public static String createChannelotherValue(Object name, Object listType) {
        return value("name", name, "listType", listType);
    }

    public static String createCommentlistInputValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createCommentlistInputcommentcancelValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createCommentlistInputcommentsendValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    /**
     * commentId is appended after id and title. If it is null, the result matches
     * createCommentlistInputValue for the same id and title.
     */
    public static String createCommentlistLikeValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createCommentlistReplyValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createCommentlistReplycancelValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createCommentlistReplysendValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createCommentlistReportValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createContentMoreValue(Object type_name) {
        return value("type_name", type_name);
    }

    /**
     * The key order here puts newspapertype first, then updatetime, then type_name, whatever order
     * a reader might expect.
     */
    public static String createContentValue(Object newspapertype, Object updatetime, Object type_name) {
        return value("newspapertype", newspapertype, "updatetime", updatetime, "type_name", type_name);
    }

    public static String createCoupondetailCopycouponValue(Object id, Object name, Object price) {
        return value("id", id, "name", name, "price", price);
    }

    public static String createCoupondetailSavealbumValue(Object id, Object name, Object price) {
        return value("id", id, "name", name, "price", price);
    }

    /**
     * A position of 2 gives {"position":2}. A string "2" would be quoted instead, because types
     * pass through unchanged.
     */
    public static String createCouponlistBuycouponValue(Object position) {
        return value("position", position);
    }

    public static String createCustomChannelValue(Object name) {
        return value("name", name);
    }

    /**
     * authorName is the last key, so a null author drops only that key and leaves id, title and
     * type in place.
     */
    public static String createCustomContentValue(Object id, Object title, Object type, Object authorName) {
        return value("id", id, "title", title, "type", type, "authorName", authorName);
    }

    public static String createEverytaskdetailGetbagValue(Object name) {
        return value("name", name);
    }

    public static String createExchangegoldExchangegoldamountValue(Object gold) {
        return value("gold", gold);
    }

    /**
     * The key is "switch", a word Java reserves, so the parameter carries a different name.
     * Passing ValueEnum.SWITCH_ON gives {"switch":"on"}.
     */
    public static String createFastNewsSwitchValue(Object switchState) {
        return value("switch", switchState);
    }

    public static String createFlashCommentValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    public static String createFlashLikeValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    /**
     * shareType goes last. For example, ValueEnum.SHARE_WEIBO gives "weibo", and
     * SHARE_WEIXIN_CRICLE gives "weixin_circle".
     */
    public static String createFlashShareValue(Object id, Object shorttitle, Object shareType) {
        return value("id", id, "shorttitle", shorttitle, "shareType", shareType);
    }

    public static String createFlashdetailCommentinputValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    /**
     * The flash-detail comment methods use shorttitle where the news and video ones use title, so
     * readers must look for a different key per content kind.
     */
    public static String createFlashdetailCommentlikeValue(Object id, Object shorttitle, Object commentId) {
        return value("id", id, "shorttitle", shorttitle, "commentId", commentId);
    }

    public static String createFlashdetailCommentlistValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    public static String createFlashdetailCommentreplyValue(Object id, Object shorttitle, Object commentId) {
        return value("id", id, "shorttitle", shorttitle, "commentId", commentId);
    }

    public static String createFlashdetailCommentreportValue(Object id, Object shorttitle, Object commentId) {
        return value("id", id, "shorttitle", shorttitle, "commentId", commentId);
    }

    public static String createFlashdetailInputcommentcancelValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    public static String createFlashdetailInputcommentsendValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    public static String createFlashdetailViewValue(Object id, Object shorttitle) {
        return value("id", id, "shorttitle", shorttitle);
    }

    /**
     * template is written as given. No enum applies here unless the caller passes one.
     */
    public static String createHomeChannelValue(Object name, Object template) {
        return value("name", name, "template", template);
    }

    public static String createLivedetailNavigationbarValue(Object tab, Object id, Object title) {
        return value("tab", tab, "id", id, "title", title);
    }

    public static String createLivedetailViewValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    /**
     * The login event reuses the shareType key, so a ValueEnum share constant writes the same
     * strings used for sharing.
     */
    public static String createLoginThirdloginValue(Object shareType) {
        return value("shareType", shareType);
    }

    public static String createLoopImageValue(Object position, Object type) {
        return value("position", position, "type", type);
    }

    public static String createMagazineTabClickValue(Object name) {
        return value("name", name);
    }

    /**
     * sportsType takes ValueEnum.SPORTS_SOCCER or SPORTS_BASKET as "soccer" or "basket" when an
     * enum is passed; a plain string is written unchanged.
     */
    public static String createMatchNavigationbarValue(Object tab, Object sportsType) {
        return value("tab", tab, "sportsType", sportsType);
    }

    public static String createMatchSportValue(Object sportsType) {
        return value("sportsType", sportsType);
    }

    /**
     * This is the full match set: six match fields, then tab, then sportsType. It has eight keys
     * when none are null.
     */
    public static String createMatchdetailafterNavigationbarValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object tab, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "tab", tab, "sportsType", sportsType);
    }

    /**
     * Unlike the other match methods, hostName comes before matchId here, and the JSON keeps that
     * order.
     */
    public static String createMatchdetailafterTeamlogoValue(Object hostName, Object matchId, Object sportsType) {
        return value("hostName", hostName, "matchId", matchId, "sportsType", sportsType);
    }

    /**
     * This is the same match fields as the navigation-bar method, without tab, so it has seven
     * keys at most.
     */
    public static String createMatchfollowlistVideohighlightsValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "sportsType", sportsType);
    }

    /**
     * This method, createMatchimportantlistFollowValue and createMatchlivelistFollowValue build
     * identical objects. operate sits between matchStatus and sportsType.
     */
    public static String createMatchfollowlistlistFollowValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object operate, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "operate", operate, "sportsType", sportsType);
    }

    public static String createMatchimportantlistFollowValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object operate, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "operate", operate, "sportsType", sportsType);
    }

    public static String createMatchimportantlistRefreshValue(Object sportsType) {
        return value("sportsType", sportsType);
    }

    public static String createMatchimportantlistVideohighlightsValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "sportsType", sportsType);
    }

    public static String createMatchlivelistFilterValue(Object sportsType) {
        return value("sportsType", sportsType);
    }

    public static String createMatchlivelistFollowValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object operate, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "operate", operate, "sportsType", sportsType);
    }

    public static String createMatchlivelistVideohighlightsValue(Object matchId, Object hostName, Object guestName, Object leagueName, Object matchTime, Object matchStatus, Object sportsType) {
        return value("matchId", matchId, "hostName", hostName, "guestName", guestName, "leagueName", leagueName, "matchTime", matchTime, "matchStatus", matchStatus, "sportsType", sportsType);
    }

    /**
     * date goes through untouched, so its JSON form is whatever fastjson makes of the object
     * passed in.
     */
    public static String createMatchschedulelistDateselectValue(Object date, Object sportsType) {
        return value("date", date, "sportsType", sportsType);
    }

    public static String createMatchschedulelistFilterValue(Object sportsType) {
        return value("sportsType", sportsType);
    }

    public static String createMiddleAearValue(Object area) {
        return value("area", area);
    }

    public static String createMybookshelflistProgramatypeValue(Object name) {
        return value("name", name);
    }

    public static String createMycouponlistNavigationValue(Object name) {
        return value("name", name);
    }

    public static String createMymessagelistNavigationbarValue(Object name) {
        return value("name", name);
    }

    /**
     * The parameter named value does not hide the helper method value. Java keeps method and
     * variable names apart, so the call still reaches the helper. The resulting keys are literally
     * "name" and "value".
     */
    public static String createNewsPaperDetailMemberOperateValue(Object name, Object value) {
        return value("name", name, "value", value);
    }

    public static String createNewsPaperMagazineClickValue(Object id, Object updatetime, Object newspapertype) {
        return value("id", id, "updatetime", updatetime, "newspapertype", newspapertype);
    }

    public static String createNewsdetailAdValue(Object id, Object title, Object ad_title) {
        return value("id", id, "title", title, "ad_title", ad_title);
    }

    /**
     * position sits between the author fields and the article fields, and the output keeps that
     * order.
     */
    public static String createNewsdetailAuthorphotoValue(Object authorId, Object authorName, Object position, Object id, Object title) {
        return value("authorId", authorId, "authorName", authorName, "position", position, "id", id, "title", title);
    }

    public static String createNewsdetailCollectValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewsdetailCommentinputValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewsdetailCommentlikeValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createNewsdetailCommentlistValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewsdetailCommentreplyValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createNewsdetailCommentreportValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createNewsdetailInputcommentcancelValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewsdetailInputcommentsendValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewsdetailLikeValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewsdetailMorerelatenewsValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    /**
     * The related item's id and title follow the current item's, under the keys relateId and
     * relateTitle.
     */
    public static String createNewsdetailRelatenewsValue(Object id, Object title, Object relateId, Object relateTitle) {
        return value("id", id, "title", title, "relateId", relateId, "relateTitle", relateTitle);
    }

    public static String createNewsdetailShareValue(Object id, Object title, Object shareType) {
        return value("id", id, "title", title, "shareType", shareType);
    }

    /**
     * subscribe goes last. Passing ValueEnum.SUBSCRIBE_ADD or SUBSCRIBE_CANCEL writes "add" or
     * "cancel".
     */
    public static String createNewsdetailSubscribeValue(Object position, Object authorId, Object authorName, Object id, Object title, Object subscribe) {
        return value("position", position, "authorId", authorId, "authorName", authorName, "id", id, "title", title, "subscribe", subscribe);
    }

    public static String createNewsdetailTagValue(Object id, Object title, Object name) {
        return value("id", id, "title", title, "name", name);
    }

    public static String createNewsdetailViewValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createNewspaperViewpaperValue(Object id, Object updatetime, Object newspapertype) {
        return value("id", id, "updatetime", updatetime, "newspapertype", newspapertype);
    }

    public static String createNewspaperdetailAllValue(Object id, Object updatetime, Object newspapertype) {
        return value("id", id, "updatetime", updatetime, "newspapertype", newspapertype);
    }

    public static String createNewspaperdetailOperateValue(Object operate, Object id, Object updatetime, Object newspapertype) {
        return value("operate", operate, "id", id, "updatetime", updatetime, "newspapertype", newspapertype);
    }

    /**
     * This has six keys: the shown newspaper's three fields first, then the previous one's under
     * previous-prefixed keys.
     */
    public static String createNewspaperdetailPreviousnewspaperValue(Object id, Object updatetime, Object newspapertype, Object previousId, Object previousUpdatetime, Object previousNewspapertype) {
        return value("id", id, "updatetime", updatetime, "newspapertype", newspapertype, "previousId", previousId, "previousUpdatetime", previousUpdatetime, "previousNewspapertype", previousNewspapertype);
    }

    public static String createNewspaperdetailViewValue(Object id, Object updatetime, Object newspapertype) {
        return value("id", id, "updatetime", updatetime, "newspapertype", newspapertype);
    }

    public static String createPhotochannelPhotolistValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createPhotodetailCollectValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createPhotodetailCommentinputValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createPhotodetailCommentlistValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createPhotodetailInputcommentcancelValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createPhotodetailInputcommentsendValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createPhotodetailShareValue(Object id, Object title, Object shareType) {
        return value("id", id, "title", title, "shareType", shareType);
    }

    public static String createPhotodetailViewValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    /**
     * The three push switch methods above each build only {"switch": ...}. Only the event tells
     * them apart.
     */
    public static String createPushsetupdetailNodisturbingswitchValue(Object switchState) {
        return value("switch", switchState);
    }

    public static String createPushsetupdetailPushsetupswitchValue(Object switchState) {
        return value("switch", switchState);
    }

    public static String createPushsetupdetailShakeswitchValue(Object switchState) {
        return value("switch", switchState);
    }

    /**
     * sound follows switch. For example, (ValueEnum.SWITCH_ON, ValueEnum.SOUND_DEFAULT) gives
     * {"switch":"on","sound":"default"}.
     */
    public static String createPushsetupdetailSoundswitchValue(Object switchState, Object sound) {
        return value("switch", switchState, "sound", sound);
    }

    /**
     * relation_id and title describe the related video, and they follow the current one's id and
     * shorttitle.
     */
    public static String createRelationVideosValue(Object id, Object shorttitle, Object relation_id, Object title) {
        return value("id", id, "shorttitle", shorttitle, "relation_id", relation_id, "title", title);
    }

    public static String createSearchlistHotSearchValue(Object position, Object title) {
        return value("position", position, "title", title);
    }

    public static String createSubscribemanagedetailChannelValue(Object name) {
        return value("name", name);
    }

    /**
     * version and newVersion are written as passed. No comparison between them happens here.
     */
    public static String createUpdateremindOperateValue(Object version, Object newVersion) {
        return value("version", version, "newVersion", newVersion);
    }

    public static String createVideochannelDetailValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideochannelShareValue(Object id, Object title, Object shareType) {
        return value("id", id, "title", title, "shareType", shareType);
    }

    public static String createVideodetailAuthordetailValue(Object id, Object title, Object authorId, Object authorName) {
        return value("id", id, "title", title, "authorId", authorId, "authorName", authorName);
    }

    /**
     * This method extends createVideodetailAuthordetailValue with a trailing subscribe key.
     */
    public static String createVideodetailAuthorsubscribeValue(Object id, Object title, Object authorId, Object authorName, Object subscribe) {
        return value("id", id, "title", title, "authorId", authorId, "authorName", authorName, "subscribe", subscribe);
    }

    public static String createVideodetailCollectValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailCommentinputValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailCommentlikeValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createVideodetailCommentlistValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailCommentreplyValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createVideodetailCommentreportValue(Object id, Object title, Object commentId) {
        return value("id", id, "title", title, "commentId", commentId);
    }

    public static String createVideodetailFullscreenValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailInputcommentcancelValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailInputcommentsendValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailLikeValue(Object id, Object title) {
        return value("id", id, "title", title);
    }

    public static String createVideodetailShareValue(Object id, Object title, Object shareType) {
        return value("id", id, "title", title, "shareType", shareType);
    }

    /**
     * The view event carries only id and title. A null title leaves {"id": ...}.
     */
    public static String createVideodetailViewValue(Object id, Object title) {
        return value("id", id, "title", title);
    }
}
