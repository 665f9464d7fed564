/*
 * Stores notification preferences (sound, vibration, do-not-disturb, sound file) as strings
 * through SPUtils and turns them into a JPush channel name. Sound and vibration count as enabled
 * when their stored value is empty and disabled when it is "1". Do-not-disturb is the reverse,
 * where empty means off. getChannel reads the same keys the setters write, so a setter call
 * changes the next channel chosen.
 */
package com.velvoto.titan.jpush;

import android.media.RingtoneManager;
import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.SPUtils;

public class NotificationStatusModel {

    /**
     * Keys for the SPUtils string store, shared by the getters, the setters and getChannel.
     */
    public static String SOUND_KEY = "sound_key";
    public static String VIBRAT_KEY = "vibrat_key";
    public static String SOUND_FILE_KEY = "sound_file_key";
    public static String UNDSITURB_KEY = "undsiturb_key";
    /**
     * Both sound URIs are computed when the class loads, so RingtoneManager and
     * TTApp.getAppContext() must already be usable at that point.
     */
    public static String DEFAULT_SOUND = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
    public static String SHAOSHENG_SOUND = "android.resource://"+TTApp.getAppContext().getPackageName()+"/raw/notify_ring";
    /**
     * Do-not-disturb wins over everything. Otherwise: both enabled gives ALL_DEFULT_CHANNEL,
     * vibration disabled gives ONLY_SOUND_DEFAULT_CHANNEL, sound disabled gives
     * ONLY_VIBRAT_CHANNEL, and both disabled gives MUTE_CHANNEL.
     */
    public String getChannel(){
        String vibrat = SPUtils.getInstance().getOneUrl(VIBRAT_KEY);
        String sound = SPUtils.getInstance().getOneUrl(SOUND_KEY);
        if(isUndisturb())return  JPushUtils.MUTE_CHANNEL;
        if(vibrat.equals("")&&sound.equals("")){
             return    JPushUtils.ALL_DEFULT_CHANNEL;
        }
        if(!vibrat.equals("")&&sound.equals("")){
           return  JPushUtils.ONLY_SOUND_DEFAULT_CHANNEL;
        }
        if(vibrat.equals("")&&!sound.equals("")){
           return  JPushUtils.ONLY_VIBRAT_CHANNEL;
        }
        if(!vibrat.equals("")&&!sound.equals("")){
           return   JPushUtils.MUTE_CHANNEL;
        }
        return JPushUtils.ALL_DEFULT_CHANNEL;
    }

    public boolean isUndisturb(){
        // Returns true only when the flag is stored and getHour() returns a value below 7 or above
        // 23.
        boolean isundisturb =  getUndisturb();
        int hour = DateFormedUtils.getHour();
        if(isundisturb&&(hour>23||hour<7))return true;
        return false;
    }
    public void setEnableSound(boolean isopen){
        if(isopen){
            SPUtils.getInstance().setOneUrl("",SOUND_KEY);
        }else{
            SPUtils.getInstance().setOneUrl("1",SOUND_KEY);
        }
    }
    public boolean getEnableSound(){
        String sound = SPUtils.getInstance().getOneUrl(SOUND_KEY);
        if(sound.equals(""))return true;
        return false;
    }
    public void setEnableVibrat(boolean isopen){
        if(isopen){
            SPUtils.getInstance().setOneUrl("",VIBRAT_KEY);
        }else{
            SPUtils.getInstance().setOneUrl("1",VIBRAT_KEY);
        }
    }
    public boolean getEnableVibrat(){
        String vibrat = SPUtils.getInstance().getOneUrl(VIBRAT_KEY);
        if(vibrat.equals(""))return true;
        return false;
    }
    public void setSoundFile(String soudnfile){
        SPUtils.getInstance().setOneUrl(soudnfile,SOUND_FILE_KEY);
    }
    public String getSoundFile(){
        String sound = SPUtils.getInstance().getOneUrl(SOUND_FILE_KEY);
        // If nothing is stored, or the stored value is empty, this falls back to the system
        // default notification sound URI.
        if(TextUtils.isEmpty(sound))return DEFAULT_SOUND;
        return sound;
    }
    public boolean getUndisturb(){
        String undisturb = SPUtils.getInstance().getOneUrl(UNDSITURB_KEY);
        if(undisturb.equals(""))return false;
        return true;
    }
    public void setUndisturb(boolean isopen){
        if(isopen){
            SPUtils.getInstance().setOneUrl("1",UNDSITURB_KEY);
        }else{
            SPUtils.getInstance().setOneUrl("",UNDSITURB_KEY);
        }
    }
}
