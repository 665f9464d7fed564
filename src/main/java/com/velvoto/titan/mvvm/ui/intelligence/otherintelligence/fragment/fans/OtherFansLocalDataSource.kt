/*
 * Local fans data source that holds the app database and implements ILocalDataSource with no
 * members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.velvoto.titan.mvvm.db.MyDataBase

class OtherFansLocalDataSource(private val db: MyDataBase): ILocalDataSource
