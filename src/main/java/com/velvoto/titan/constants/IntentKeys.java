/*
 * Provides intent extra key names as instance fields of one lazily created object, read as
 * getInstance().WEB_URL and so on.
 */
package com.velvoto.titan.constants;

public  class IntentKeys {

    private IntentKeys(){

    }
    /**
     * The holder class is initialized only on the first call here, and JVM class initialization
     * makes that creation happen once, even across threads.
     */
    public static final IntentKeys getInstance(){
      return LazyHolder.instance;
    }
    private static class LazyHolder{
      private static final IntentKeys instance = new IntentKeys();
    }

    public final String MATCH_TEAM_ID_KEY = "team_id";


    public final String WEB_URL = "web_url";
    public final String WEB_JSON = "web_json";
    public final String HEADER_BG_COLOR = "header_bg_color";
    public final String HEADER_LEfT_COLOR_TYPE = "header_left_type";
    public final String HEADER_TITLE_COLOR = "header_title";
    public final String CAN_SHARE= "canShare";
    public final String WATCH_NUM_KEY= "watchNum";
    public final String WATCH_NUM_UPDATE_ID_KEY= "watchNumID";
    public final String WATCH_NUM_UPDATE_CANCEL_OR_ADD_KEY= "watchNumCancelOrAdd";


}
