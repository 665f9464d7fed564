package com.velvoto.titan.network;

/**
 * Base of the app's HTTP helper (NetworkUtils); TAG is the log tag of the network layer, which
 * CustomCallback logs its request URLs and replies under.
 */
public abstract class NetworkBase {

    public static final String TAG = "Network";
}
