/*
 * Pages the text images of one PDF tab into LiveData for a screen. fetchImg requests the page that
 * follows the one stored in imgEntity, saves the new page there, appends its items to imgList and
 * pushes status codes to loadStatusProcessor. The stored page's has_more and nextLastId decide
 * whether the next call fetches and where it starts.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.entity.PdfTextImgEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor

class PdfTextTabFragmentViewModel(private val repo: PicTextPdfDataSourceRepository) :
    BaseViewModel() {
    companion object {
        /**
         * Goes through ViewModelProviders, so a fragment gets back its existing instance and the
         * factory is only used when none is stored yet.
         */
        fun instance(
            fragment: Fragment,
            repo: PicTextPdfDataSourceRepository
        ): PdfTextTabFragmentViewModel {
            val factory = PdfTextTabFragmentViewModelFactory(
                repo
            )
            return ViewModelProviders.of(fragment, factory).get(
                PdfTextTabFragmentViewModel::class.java
            )
        }
    }

    val pdfId: MutableLiveData<String> = MutableLiveData()
    val imgEntity: MutableLiveData<PdfTextImgEntity> = MutableLiveData()
    val imgList: MutableLiveData<List<PdfTextImg>> = MutableLiveData()
    /**
     * Emits loading, finish, empty and error codes; a PublishProcessor keeps nothing, so observers
     * must subscribe before fetchImg runs to see them.
     */
    val loadStatusProcessor: PublishProcessor<Int> = PublishProcessor.create()

    /**
     * Tab key sent with each request; while it is empty, fetchImg does nothing.
     */
    var tabString: String = ""

    fun fetchImg() {
        // A null entity means no page has arrived yet, so only an explicit has_more of false ends
        // paging.
        if (imgEntity.value?.has_more == false) {
            return
        }
        if (tabString.isEmpty()) {
            return
        }
        // pdfId must be set first, as !! throws on null; lastId is null for the first page.
        repo.fetchPdfTextImages(pdfId.value!!, tabString, lastId = imgEntity.value?.nextLastId?.toString())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer<MyResult<PdfTextImgEntity>> {
                val tempResult = it
                when (tempResult) {
                    is MyResult.Success -> {
                        loadStatusProcessor.onNext(LOADING_FINISH)
                        imgEntity.value = tempResult.data
                        // Example: 10 shown items plus a page of 5 yields a new list of 15, so
                        // LiveData receives a fresh instance.
                        when (val option = imgList.value.toOption()) {
                            is None -> imgList.value = tempResult.data.list
                            is Some -> {
                                // append the new page to a copy of the current list
                                val list = ArrayList(option.t)
                                tempResult.data.list?.let { newItems -> list.addAll(newItems) }
                                imgList.value = list
                            }
                        }
                    }
                    is MyResult.Failure -> {
                        showToast(tempResult.error)
                        // Status is only pushed while nothing is shown, so a failed later page
                        // leaves the loaded items visible and just shows the toast.
                        if (imgList.value?.isEmpty() != false) {
                            when (tempResult.error) {
                                is Errors.EmptyError -> {
                                    loadStatusProcessor.onNext(EMPTY_STATUS)
                                }
                                else -> {
                                    loadStatusProcessor.onNext(ERROR_STATUS)
                                }
                            }
                        }
                    }
                    is MyResult.Loading -> {
                        if (imgList.value?.isEmpty() != false) {
                            loadStatusProcessor.onNext(LOADING_STATUS)
                        }
                    }
                    else -> {
                    }
                }
            }, Consumer<Throwable> { })

    }
}
