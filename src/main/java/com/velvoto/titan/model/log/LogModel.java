package com.velvoto.titan.model.log;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.db.log.LogCommonTable;
import com.velvoto.titan.db.manager.MyDbManger;
import com.velvoto.titan.utils.DeviceUuidFactory;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;

import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of user-action logs: each action becomes a LogCommonTable row in log.db, which
 * UploadLogManager reads, sends as JSON in batches and deletes once the server took them.
 */
public class LogModel {

    private static class LazyHolder {
        private static final LogModel INSTANCE = new LogModel();
    }

    public static LogModel getInstance() {
        return LazyHolder.INSTANCE;
    }

    private LogModel() {
    }

    /**
     * Saves one action with its value (a JSON object of LogValueFactory, or "") and the time,
     * user and device, on a worker thread.
     */
    public void putLogToDb(Context context, LogIdEnum logId, String value) {
        final LogCommonTable row = new LogCommonTable();
        row.setEventId(logId.getId());
        row.setEventValue(value == null ? "" : value);
        row.setEventTime(System.currentTimeMillis());
        row.setUserId(SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "");
        String deviceId = SPUtils.getInstance().get_device_ID();
        if (deviceId.isEmpty() && context != null) {
            deviceId = new DeviceUuidFactory(context.getApplicationContext()).getDeviceUuid().toString();
        }
        row.setDeviceId(deviceId);
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    MyDbManger.getInstance().getDb().save(row);
                } catch (DbException e) {
                    LogUtils.error("putLogToDb", e);
                }
            }
        });
    }

    /**
     * Every stored row, oldest first; an empty list when there are none or the table cannot be
     * read.
     */
    public List<LogCommonTable> selectLogTable() {
        try {
            List<LogCommonTable> rows = MyDbManger.getInstance().getDb().selector(LogCommonTable.class).orderBy("id").findAll();
            return rows == null ? new ArrayList<LogCommonTable>() : new ArrayList<>(rows);
        } catch (DbException e) {
            LogUtils.error("selectLogTable", e);
            return new ArrayList<>();
        }
    }

    public void deleteLogTable(List<LogCommonTable> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        try {
            MyDbManger.getInstance().getDb().delete(new ArrayList<>(rows));
        } catch (DbException e) {
            LogUtils.error("deleteLogTable", e);
        }
    }

    /**
     * The rows as a JSON array of their fields; "" when there are none.
     */
    public String castToJsonStr(List<LogCommonTable> rows) {
        if (rows == null || rows.isEmpty()) {
            return "";
        }
        return JSON.toJSONString(rows);
    }
}
