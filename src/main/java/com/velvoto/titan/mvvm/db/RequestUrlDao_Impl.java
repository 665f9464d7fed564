/*
 * Stores and reads RequestUrl rows in the request_url table through Room. insert binds time as a
 * long and the other eleven fields as strings produced by RequestUrlConverter. clearItem deletes
 * every row, and queryItem rebuilds one RequestUrl from the first row using the converter's
 * reverse methods. Writes and reads share one converter instance, so each storeXBeanToString and
 * storeStringToXBean pair must stay inverse for a field to round-trip. insert and clearItem run
 * synchronously inside a transaction on the calling thread, while queryItem's SQL runs only when
 * the returned Maybe is subscribed.
 */
package com.velvoto.titan.mvvm.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.entity.RequestUrlConverter;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class RequestUrlDao_Impl implements RequestUrlDao {
    /**
     * Database that every method uses for its transactions and queries.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each insert call; it binds one RequestUrl into
     * the INSERT statement below.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRequestUrl;

    /**
     * Prepared DELETE that clearItem acquires and releases on each call, so the same statement can
     * be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearItem;

    /**
     * One converter for both directions, so what bind writes is read back by the matching
     * storeStringTo methods in queryItem.
     */
    private final RequestUrlConverter __requestUrlConverter = new RequestUrlConverter();

    public RequestUrlDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRequestUrl = new EntityInsertionAdapter<RequestUrl>(__db) {
            @Override
            public String createQuery() {
                // The column order here sets the bind indexes 1 to 12 used in bind, so adding or
                // moving a column means changing both places. OR REPLACE overwrites a conflicting
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `request_url`(`time`,`www`,`log`,`res`,`chat`,`pay`,`school`,`data2`,`pkg`,`other`,`app`,`os`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RequestUrl value) {
                // Index 1 is time, bound directly as a long because the getter returns a primitive
                // that cannot be null.
                stmt.bindLong(1, value.getTime());
                String _tmp;
                _tmp = __requestUrlConverter.storeWwwBeanToString(value.getWww());
                // A null from the converter is bound as SQL NULL because bindString does not
                // accept null. The same pattern repeats for indexes 3 to 12, one per converter
                // pair.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1;
                _tmp_1 = __requestUrlConverter.storeLogBeanToString(value.getLog());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                String _tmp_2;
                _tmp_2 = __requestUrlConverter.storeResBeanToString(value.getRes());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                String _tmp_3;
                _tmp_3 = __requestUrlConverter.storeChatBeanToString(value.getChat());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                String _tmp_4;
                _tmp_4 = __requestUrlConverter.storePayBeanToString(value.getPay());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                String _tmp_5;
                _tmp_5 = __requestUrlConverter.storeSchoolBeanToString(value.getSchool());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_5);
                }
                String _tmp_6;
                _tmp_6 = __requestUrlConverter.storeData2BeanToString(value.getData2());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                String _tmp_7;
                _tmp_7 = __requestUrlConverter.storePkgBeanToString(value.getPkg());
                if (_tmp_7 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_7);
                }
                String _tmp_8;
                _tmp_8 = __requestUrlConverter.storeOtherBeanToString(value.getOther());
                if (_tmp_8 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_8);
                }
                String _tmp_9;
                _tmp_9 = __requestUrlConverter.storeAppBeanToString(value.getApp());
                if (_tmp_9 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_9);
                }
                String _tmp_10;
                _tmp_10 = __requestUrlConverter.storeOsBeanToString(value.getOs());
                if (_tmp_10 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_10);
                }
            }
        };
        // Its query takes no arguments, so the same statement can be executed again without
        // rebinding.
        this.__preparedStmtOfClearItem = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM request_url";
                return _query;
            }
        };
    }

    @Override
    public void insert(RequestUrl url) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRequestUrl.insert(url);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearItem() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block, so the statement goes
        // back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearItem.acquire();
        __db.beginTransaction();
        try {
            // Removes all rows; the returned count of affected rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearItem.release(_stmt);
        }
    }

    @Override
    public Maybe<RequestUrl> queryItem() {
        // There is no ORDER BY or LIMIT, so when several rows exist, this query does not fix which
        // one comes first and gets read.
        final String _sql = "SELECT * FROM request_url";
        // The statement is acquired when queryItem is called, not at subscription, and is released
        // only from the callable's finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the cursor work until subscription, on whatever scheduler the
        // subscriber chooses. A null return makes the Maybe complete with no value, and an
        // exception is delivered as onError.
        return Maybe.fromCallable(new Callable<RequestUrl>() {
            @Override
            public RequestUrl call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indexes are looked up by name once before any row is read. A missing
                    // column throws IllegalArgumentException, which the Maybe reports as an error.
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfWww = CursorUtil.getColumnIndexOrThrow(_cursor, "www");
                    final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
                    final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
                    final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chat");
                    final int _cursorIndexOfPay = CursorUtil.getColumnIndexOrThrow(_cursor, "pay");
                    final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
                    final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data2");
                    final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
                    final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
                    final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
                    final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
                    final RequestUrl _result;
                    // Only the first row is used. An empty table leaves _result null, so the
                    // subscriber sees completion without a value.
                    if(_cursor.moveToFirst()) {
                        _result = new RequestUrl();
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _result.setTime(_tmpTime);
                        final String _tmpWww;
                        // getString returns null for a column stored as SQL NULL, and that null is
                        // passed straight to the converter. Each storeStringTo method therefore
                        // receives null for any field that bind wrote as NULL.
                        _tmpWww = _cursor.getString(_cursorIndexOfWww);
                        _result.setWww(__requestUrlConverter.storeStringToWwwBean(_tmpWww));
                        final String _tmpLog;
                        _tmpLog = _cursor.getString(_cursorIndexOfLog);
                        _result.setLog(__requestUrlConverter.storeStringToLogBean(_tmpLog));
                        final String _tmpRes;
                        _tmpRes = _cursor.getString(_cursorIndexOfRes);
                        _result.setRes(__requestUrlConverter.storeStringToResBean(_tmpRes));
                        final String _tmpChat;
                        _tmpChat = _cursor.getString(_cursorIndexOfChat);
                        _result.setChat(__requestUrlConverter.storeStringToChatBean(_tmpChat));
                        final String _tmpPay;
                        _tmpPay = _cursor.getString(_cursorIndexOfPay);
                        _result.setPay(__requestUrlConverter.storeStringToPayBean(_tmpPay));
                        final String _tmpSchool;
                        _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
                        _result.setSchool(__requestUrlConverter.storeStringToSchoolBean(_tmpSchool));
                        final String _tmpData2;
                        _tmpData2 = _cursor.getString(_cursorIndexOfData2);
                        _result.setData2(__requestUrlConverter.storeStringToData2Bean(_tmpData2));
                        final String _tmpPkg;
                        _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
                        _result.setPkg(__requestUrlConverter.storeStringToPkgBean(_tmpPkg));
                        final String _tmpOther;
                        _tmpOther = _cursor.getString(_cursorIndexOfOther);
                        _result.setOther(__requestUrlConverter.storeStringToOtherBean(_tmpOther));
                        final String _tmpApp;
                        _tmpApp = _cursor.getString(_cursorIndexOfApp);
                        _result.setApp(__requestUrlConverter.storeStringToAppBean(_tmpApp));
                        final String _tmpOs;
                        _tmpOs = _cursor.getString(_cursorIndexOfOs);
                        _result.setOs(__requestUrlConverter.storeStringToOsBean(_tmpOs));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in the finally block, so a failing converter call or column lookup
                    // still frees the cursor.
                    _cursor.close();
                }
            }

            // The RoomSQLiteQuery goes back to Room's pool only when this callable is
            // garbage-collected. Until then, resubscribing to the same Maybe reuses the same
            // statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
