/*
 * Uploads locally stored log rows in batches of at most twenty and deletes each batch from the
 * database once the server accepts it. startUpload reloads the pending rows and starts a chain in
 * which each network callback calls runningUpload again, so batches go out one at a time. The
 * chain ends when the queue empties or stopStartUpload sets the pause flag.
 */
package com.velvoto.titan.utils;

import android.util.Log;

import com.velvoto.titan.db.log.LogCommonTable;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UploadLogManager  {


    /**
     * Batch cap: 45 pending rows go out as 20, 20 and 5.
     */
    private static final int MAX_SINGLE_UPLPAD_NUM = 20;

    /**
     * Set by stopStartUpload and checked before each batch.
     */
    private boolean isPause = false;

    /**
     * True while a chain runs, so startUpload cannot begin a second one.
     */
    private boolean isStart = false;

    /**
     * The request in flight, kept so stopStartUpload can cancel it.
     */
    private Call call;
    //正在运行的上传队列
    private List<LogCommonTable> runningQueen = new ArrayList<>();

    //等待中的上传队列
    private List<LogCommonTable> waiteQueen = LogModel.getInstance().selectLogTable();


    /**
     * The holder class initialises, and so builds the instance, on the first getInstance call.
     */
    private static class LazyHolder {
        private static UploadLogManager instance = new UploadLogManager();
    }

    public static UploadLogManager getInstance() {
        return LazyHolder.instance;
    }

    private UploadLogManager() {
    }

    /**
     * Ignored while a batch or chain is active; otherwise it reloads the rows from the database.
     */
    public void startUpload() {
        if (runningQueen.size() == 0 && !isStart) {
            waiteQueen = LogModel.getInstance().selectLogTable();
            isStart = true;
            isPause = false;
            runningUpload();
        }
    }

    public void stopStartUpload() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        isPause = true;
    }

    private void runningUpload() {
        if (isPause) {
            isStart = false;
            return;
        }

        if (waiteQueen.size() == 0) {
            isStart = false;
            return;
        }

        // runningQueen is a subList view, so clearing it later also removes those rows from the
        // front of waiteQueen, and the next call sees the rest.
        if (waiteQueen.size() >= MAX_SINGLE_UPLPAD_NUM) {
            runningQueen = waiteQueen.subList(0, MAX_SINGLE_UPLPAD_NUM);
        }

        if (waiteQueen.size() < MAX_SINGLE_UPLPAD_NUM) {
            runningQueen = waiteQueen.subList(0, waiteQueen.size());
        }

        String uploadJsonStr = LogModel.getInstance().castToJsonStr(runningQueen);
        // Rows whose JSON is empty are deleted without being uploaded.
        if (android.text.TextUtils.isEmpty(uploadJsonStr)) {
            LogModel.getInstance().deleteLogTable(runningQueen);
            runningQueen.clear();
            runningUpload();
            return;
        }


        Log.e("UploadManager", "uploadNum:" + runningQueen.size());
      call = NetworkUtils.getInstance().uploadClickLog(uploadJsonStr, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                Log.e("UploadManager", "uploadSuccess:" + result +" uploadNum:"+runningQueen.size());
                // 删除数据库中已经上传记录
                LogModel.getInstance().deleteLogTable(runningQueen);
                // 清空已经上传记录
                runningQueen.clear();
                // 继续下一批上传
                runningUpload();
            }

            @Override
            public void error(Call call, IOException e) {
                // The failed batch leaves memory but stays in the database until the next
                // startUpload reloads it.
                runningQueen.clear();
                // 继续下一批上传
                runningUpload();
            }
        });
    }
}
