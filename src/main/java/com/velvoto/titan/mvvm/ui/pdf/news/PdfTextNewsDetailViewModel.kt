/*
 * Holds the news detail shown on the page: each new newsId starts a fetch through the repository,
 * and the first item of a successful result is published in pdfNewsDetailEntity. Failed results
 * and stream errors from the request end in a toast. Subscriptions are bound to this view model
 * with AutoDispose, and callers get the instance per activity through instance and the factory.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetail
import com.velvoto.titan.mvvm.ext.showToast
import com.uber.autodispose.AutoDispose

/**
 * 资讯详情页面 viewModel
 */
class PdfTextNewsDetailViewModel(private val repo: PdfTextNewsDetailDataSourceRepository) :
        BaseViewModel() {

    /**
     * 资讯详情
     */
    val pdfNewsDetailEntity = MutableLiveData<PdfTextNewsDetail>()


    /**
     * 资讯id
     */
    val newsId = MutableLiveData<Int>()

    /**
     * Every value emitted by newsId reruns fetchNewsDetail; the error handler is empty, so a
     * stream error ends this subscription without notice.
     */
    init {
        newsId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                        {
                            fetchNewsDetail()
                        },
                        { }
                )
    }


    /**
     * 获取新闻详情
     */
    fun fetchNewsDetail() {
        // A null id gives None and no request is made; an id of 42 is sent to the repository as
        // the string "42".
        val option = newsId.value.toOption()
        when (option) {
            is None -> Unit
            is Some -> {
                repo.fetchPdfTextNewsDetail(option.t.toString())
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe(
                                {
                                    // Only the item named one from the data is kept; results that
                                    // are neither Success nor Failure are ignored.
                                    when (it) {
                                        is MyResult.Success -> {

                                            pdfNewsDetailEntity.value = it.data.one
                                        }
                                        is MyResult.Failure -> {
                                            showToast(it.error)
                                        }
                                        else -> {
                                        }
                                    }
                                },
                                { showToast(it) }
                        )
            }
        }
    }

    companion object {

        /**
         * ViewModelProviders returns the view model already held for this activity when one
         * exists, so repo only reaches a newly created instance.
         */
        fun instance(activity: FragmentActivity, repo: PdfTextNewsDetailDataSourceRepository): PdfTextNewsDetailViewModel {
            return ViewModelProviders.of(activity, PdfTextNewsDetailViewModelFactory(repo))
                    .get(PdfTextNewsDetailViewModel::class.java)
        }
    }
}
