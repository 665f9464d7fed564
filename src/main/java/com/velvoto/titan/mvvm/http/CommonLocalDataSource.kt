/*
 * Reads and replaces the RequestUrl stored in the database through its requestUrlDoa DAO. Reads
 * come back as a Maybe on the db scheduler.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.addDbScheduler
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.db.MyDataBase
import io.reactivex.Maybe

class CommonLocalDataSource(
        val db: MyDataBase
) : ILocalDataSource {

    fun queryRequestUrlFromDb(): Maybe<RequestUrl> {
        return db.requestUrlDoa()
                .queryItem()
                .addDbScheduler()
    }

    /**
     * The clear runs in its own transaction and finishes before the insert, which runs outside
     * that transaction on the calling thread.
     */
    fun insertRequestUrlToDb(requestUrl: RequestUrl) {
        db.runInTransaction{
            db.requestUrlDoa().clearItem()
        }
        db.requestUrlDoa().insert(requestUrl)
    }
}
