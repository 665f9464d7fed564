/*
 * Keeps one lazily created xUtils database handle for the "log.db" file in the directory that
 * SDUtil reports. The private constructor builds the DaoConfig, which turns on write-ahead logging
 * each time the database opens. On an upgrade to version 2, the config adds three columns to the
 * PdfPassWord table. The nested holder class delays all of this until the first getInstance call.
 */
package com.velvoto.titan.db.manager;

import com.velvoto.titan.db.pdf.PdfPassWord;
import com.velvoto.titan.utils.SDUtil;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyDbManger {
    private DbManager.DaoConfig dc;
    private DbManager db;
    /**
     * Schema version passed to the config. The upgrade listener acts only when the new version is
     * exactly 2, so raising this to 3 runs nothing from that branch.
     */
    private final int VERSION = 2;
    private MyDbManger(){

        dc = new DbManager.DaoConfig()
                .setDbName("log.db")
                .setDbDir(new File(SDUtil.getInstance().getPDFPassWord_StorageDirectory()))
                .setDbVersion(VERSION)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        if(newVersion==2){
                            // Each addColumn call is separate. If one throws, the remaining
                            // columns are skipped and the error is only printed, so the listener
                            // still returns normally.
                            try {
                                db.addColumn(PdfPassWord.class, "name");
                                db.addColumn(PdfPassWord.class, "size");
                                db.addColumn(PdfPassWord.class, "downloadMills");
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // 获取dbManager
        db = x.getDb(dc);
    }
    /**
     * The JVM initializes LazyHolder once, on the first getInstance call, so concurrent first
     * calls still build a single MyDbManger and open the database only once.
     */
    private static class LazyHolder {
        private static MyDbManger instance = new MyDbManger();
    }


    public static MyDbManger getInstance() {
        return LazyHolder.instance;
    }

    public DbManager.DaoConfig getDc() {
        return dc;
    }

    public DbManager getDb() {
        return db;
    }

    public int getVERSION() {
        return VERSION;
    }

}
