/*
 * Holds the injected MyDataBase as an ILocalDataSource for match detail and adds no methods.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class MatchDetailLocalDataSource(private val db: MyDataBase) : ILocalDataSource
