/*
 * Declares a repository that passes its remote data source to BaseRepositoryRemote and adds
 * nothing of its own.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote

class PdfTextTabFragmentRepository(remoteDataSource: PdfTextTabFragmentRemoteDataSource) :
    BaseRepositoryRemote<PdfTextTabFragmentRemoteDataSource>(remoteDataSource)
