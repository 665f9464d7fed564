package com.velvoto.titan.glidelistener;

/**
 * Download progress of one image, in percent (0 to 100).
 */
public interface ProgressListener {

    void onProgress(int progress);
}
