package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * The upload token (OSS) of the signed-in user, kept in the oss_token table.
 */
class SendIntelligenceLocalDataSource(private val db: MyDataBase) : ILocalDataSource {

    /** The stored token of the current user; completes empty when there is none. */
    fun fetchTestToken(): Maybe<OssTokenEntity> =
            db.oSSTokenDao().queryItem(SPUtils.getInstance().uid)
                    .subscribeOn(RxSchedulers.io)

    /** Stores the token as the current user's, on the io scheduler once subscribed. */
    fun insertToken(token: OssTokenEntity): Completable =
            Completable.fromAction {
                token.myUserId = SPUtils.getInstance().uid
                db.oSSTokenDao().insert(token)
            }.subscribeOn(RxSchedulers.io)
}
