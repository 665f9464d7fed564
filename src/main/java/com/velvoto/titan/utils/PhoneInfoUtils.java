package com.velvoto.titan.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What the device tells about itself: Wi-Fi MAC address, model, system version and an id in
 * place of the IMEI.
 */
public class PhoneInfoUtils {

    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * The MAC address of wlan0 as aa:bb:cc:dd:ee:ff, or DEFAULT_MAC when the system hides it.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.logE("PhoneInfoUtils", "getMacAddress: " + e);
        }
        return DEFAULT_MAC;
    }

    /**
     * Apps may not read the IMEI, so the device's ANDROID_ID stands in for it ("" if none).
     */
    public static String getDeviceImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }
}
