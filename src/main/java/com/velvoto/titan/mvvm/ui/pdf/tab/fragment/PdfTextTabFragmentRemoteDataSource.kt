/*
 * Declares a remote data source that holds a ServiceManager and implements IRemoteDataSource
 * without adding any members.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class PdfTextTabFragmentRemoteDataSource(private val serviceManager: ServiceManager) :
    IRemoteDataSource
