/*
 * Callbacks a download reports to: its outcome, a pause, a cancellation and integer progress.
 */
package com.velvoto.titan.listener;

public interface DownLoadListener {

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();

    void onProgress(int progress);

}
