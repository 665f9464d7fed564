/*
 * Holds app-wide constants: credential strings for external SDKs, text sizes, integer identifiers
 * for screens and statuses, phone and password patterns, and many URL query-string fragments.
 * Callers join the fragments with values by string concatenation. Fragments starting with ? open a
 * query string, and those starting with & append further parameters. Two fields are static but not
 * final, so they act as process-wide shared state.
 */
package com.velvoto.titan.constants;

public class Constants {

    /**
     * Constants like these are inlined into the classes that read them, so changing a value
     * requires rebuilding those callers.
     */
    public static final String APP_ID_WEI_XIN = "YOUR_WEIXIN_APP_ID";
    public static final String APP_SECRET_WEI_XIN = "YOUR_WEIXIN_APP_SECRET";
    /**
     * Ordered by value these are MIN 16, MID 18, MAX 20, SUPER 22 and BIG_MAC 24, so MAX is not
     * the largest.
     */
    public static final int TEXT_SIZE_MAX = 20;
    public static final int TEXT_SIZE_MID = 18;
    public static final int TEXT_SIZE_MIN = 16;
    public static final int TEXT_SIZE_BIG_MAC = 24;
    public static final int TEXT_SIZE_SUPER = 22;
    public static final String PAY_WEI_ID = "YOUR_WEIXIN_PAY_APP_ID";


    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
    public static final String APP_KEY_QQ = "YOUR_QQ_APP_KEY";

    public static final String APP_ID_SINA = "YOUR_SINA_APP_ID";
    public static final String APP_SECRET_SINA = "YOUR_SINA_APP_SECRET";

    public static final String USER_ACTIVE_FRIST = "0";
    public static final String USER_ACTIVE_REGIN = "1";
    public static final String USER_ACTIVE_LOGIN = "2";
    public static final String USER_ACTIVE_OPEN = "5";
    /**
     * The screen and tag identifiers in this file are 1, 3, 16, 20 to 24, 1111, 10293, 19203,
     * 10298 and -10298. All of them are distinct, so they can be compared or switched on together.
     */
    public static final int NEWS_DETAIL_ACTIVITY =1;
    public static final int NEWS_LIVE_ACTIVITY =21;
    public static final int IMAGE_PAGER_ACTIVITY =3;

    /**
     * Matches exactly 11 digits: one of the allowed three-digit prefixes (13x, 15x, 18x, 145, 147,
     * 149, 166, 170, 173, 175 to 178, 197 to 199) followed by 8 digits. For example, 13812345678
     * matches as 138 plus 12345678, while 14612345678 fails because 146 is not listed.
     */
    public static final String phoneNumRegex = "^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$";
    /**
     * With find(), these report any non-digit in a phone number or any whitespace in a password.
     * With matches(), they only accept strings made entirely of such characters.
     */
    public static final String errorPhoneNumRegex = "\\D+";
    public static final String errorPwdRegex = "\\s+";


    /**
     * For example, base + KEY_WORD_PAGE_NUM + 1 + KEY_WORD_AND_SIZE + 20 gives
     * base?pagenum=1&size=20. Values are appended as they are, so callers must encode any reserved
     * characters themselves.
     */
    public static final String MATCH_ID_AND = "&matchId=";
    public static final String KEY_WORD_AND_PID = "&pid=";
    public static final String KEY_WORD_AND_NEWS_ID = "&newsid=";
    public static final String KEY_WORD_AND_VIDEOID = "&videoid=";
    public static final String KEY_WORD_AND_NOTICE_ID= "&noticeid=";
    public static final String KEY_WORD_AND_A_ID = "&aid=";
    public static final String KEY_WORD_AND_EDITOR_ID = "&editorid=";
    public static final String KEY_WORD_AND_ID = "&id=";
    public static final String KEY_WORD_AND_GUESSID = "&guessid=";

    public static final String KEY_WORD_AND_MENUS= "&menus=";
    public static final String KEY_WORD_AND_ORDER = "&order=";
    /**
     * Starts with ? despite its group, so it must open the query rather than follow another
     * parameter.
     */
    public static final String KEY_WORD_AND_REWARD_CONTENT = "?content=";
    public static final String KEY_WORD_AND_SCORE = "&score=";
    public static final String KEY_WORD_AND_COMMENT = "&comment=";
    public static final String KEY_WORD_AND_USER_ID = "&userid=";
    public static final String KEY_WORD_AND_TITLE = "&title=";
    public static final String KEY_WORD_AND_DURATION = "&duration=";
    public static final String KEY_WORD_AND_TYPE= "&type=";
    public static final String KEY_WORD_AND_SOURCE = "&source=";
    public static final String KEY_WORD_AND_DETAILS = "&details=";
    public static final String KEY_WORD_AND_URL = "&url=";
    public static final String KEY_WORD_AND_TOPIC = "&topic=";
    public static final String KEY_WORD_AND_CONTENT = "&content=";
    public static final String KEY_WORD_AND_COMMONID = "&commonid=";
    public static final String KEY_WORD_AND_SIZE = "&size=";
    public static final String KEY_WORD_AND_PAGE_NUM = "&pagenum=";

    public static final String KEY_WORD_PAGE_NUM = "?pagenum=";
    public static final String KEY_WORD_USER_ID= "?userid=";
    public static final String MATCH_ID = "?matchId=";
    public static final String KEY_WORD_NEWS_ID= "?newsid=";
    public static final String KEY_WORD_NOTICE_ID= "?noticeid=";
    public static final String KEY_WORD_TITLE = "?title=";
    /**
     * Starts with &, unlike its neighbours, so it must follow a parameter that already opened the
     * query. KEY_WORD_SOURCE below likewise has the same value as KEY_WORD_AND_SOURCE.
     */
    public static final String KEY_WORD_CATEGORY_ID = "&categoryId=";
    public static final String KEY_WORD_ID= "?id=";
    public static final String KEY_WORD_GUESSID= "?guessid=";
    public static final String KEY_WORD_TIP_TYPE= "&tip_type=";
    public static final String KEY_WORD_VIDEOID= "?videoid=";
    public static final String KEY_WORD_TYPE = "?type=";
    public static final String KEY_WORD_SOURCE = "&source=";
    public static final String KEY_WORD_DEV_TYPE = "?dev_type=";
    public static final String KEY_WORD_DEV_OS = "&dev_os=";
    public static final String KEY_WORD_DEV_ID = "&dev_id=";
    public static final String KEY_WORD_TINFO_VERSION = "&tinfo_version=";
    public static final String KEY_WORD_DEVID= "&devid=";
    public static final String KEY_WORD_MOBILETYPE= "&mobile_type=";
    public static final String KEY_WORD_DATE = "?date=";
    public static final String KEY_WORD_EDITOR_ID = "?editorid=";
    public static final String KEY_WORD_PAGESIZE = "?pageSize=";

    /**
     * Parameter names are case-sensitive, so pagenum, pageNumber, userid, userId and user_id are
     * distinct keys. Use the one each endpoint reads.
     */
    public static final String KEY_PAGESIZE = "&pageSize=";
    public static final String KEY_PAGENUMBER = "?pageNumber=";

    public static final String KEY_WORD_PAGENUMBER = "&pageNumber=";

    public static final String KEY_ADID = "&ad_id=";
    public static final String KEY_USERID = "&user_id=";
    public static final String KEY_EVENTID= "&event_id=";
    public static final String KEY_ADSOURCE = "&ad_source=";

    public static final String KEY_WORD = "?keywords=";
    public static final String KEY_USER_ID = "?userId=";
    public static final String KEY_WORD_AMOUNT = "&amount=";
    public static final String KEY_WORD_OPTIONID = "&optionid=";

    public static final String USER_ID_AND = "&userId=";
    public static final String KEY_WORD_LIVE_ID = "&liveid=";
    public static final String KEY_WORD_STATUS = "&status=";

    /**
     * The three status values are distinct, so a status field can be compared with ==.
     */
    public static final int STATUS_LOADING = 948576;//数据加载中
    public static final int STATUS_NO_DATA = -948576;//没有数据
    public static final int STATUS_THE_DATA = 48576;//有数据


    public static final String KEY_CHANNEL = "&channel=";
    public static final String KEY_EXTRA= "&extra=";


    public static final int FRAGMENT_LIVE_TEXT = 10293;
    public static final int PREVIEW_ACTIVITY = 19203;
    public static final int TT_VEDIO_ACTIVITY = 20;
    public static final int CHANNEL_ACTIVITY = 16;
    public static final int TOPIC_DETAILS_ACTIVITY = 22;
    public static final int TOPIC_ANSWER_DETAILS_ACTIVITY = 23;
    public static final int COMMON_HEADER_WEB_ACTIVITY = 24;

    public static final int TAG_REGIN = 10298;
    public static final int TAG_FORGET_PWD = -10298;
    public static final int ADACTIVITY_SETTING_REQUEST = 1111;

    public static final String DEFAULT_ERROR_URL = "file:///android_asset/offline/index.html";
    /**
     * This field and CAN_COMMENT below are not final, so any code may change them at runtime and
     * the change is seen process-wide until the process restarts. CAN_COMMENT is a boxed Boolean
     * that starts as true, and setting it to null makes any unboxing of it throw
     * NullPointerException.
     */
    public static String CANT_COMMEN_INFO = "本文已关闭评论功能";
    //当前点击的是否可以评论
    public static Boolean CAN_COMMENT = true;



    public static final String HEADER_LEFT_WHITE = "white";
    public static final String HEADER_LEFT_BLACK = "black";
    /**
     * Both prefixes end in an underscore, so appending an identifier gives a separate key per
     * item; for example, pdfURL_ followed by 42 gives pdfURL_42.
     */
    public static final String KEY_PDF_URL= "pdfURL_";
    public static final String KEY_PDF_MODIFY_TIME= "pdfmodifyTime_";
}
