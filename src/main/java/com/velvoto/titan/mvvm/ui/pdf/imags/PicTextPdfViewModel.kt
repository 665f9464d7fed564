/*
 * Keeps the state for a paged image viewer of a PDF and a news feed for each image, loading both
 * through the repository. Each new pdfId value fetches the PDF detail, and every result of that
 * fetch then loads image pages. fetchImagList uses the viewer position and the loaded orders to
 * choose earlier pages, later pages or nothing. A change of currentImg clears the news and reloads
 * it after a debounce. Later news pages are appended to imgNewsList, and loadNewsStatus reports
 * loading, empty or error while that list is empty.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.entity.PdfTextNews
import com.velvoto.titan.mvvm.entity.PdfTextNewsEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.uber.autodispose.AutoDispose

import io.reactivex.processors.PublishProcessor

import android.os.Handler
import android.os.Looper

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class PicTextPdfViewModel(private val repo: PicTextPdfDataSourceRepository) : BaseViewModel() {

    /**
     * Codes returned by loadDataStrategy; PAGE_LIMIT is the default number of images asked for per
     * page.
     */
    val AFT_LOAD = 1
    var PRE_LOAD = 0
        private set
    val CUR_LOAD = 2
    val NONE_LOAD = 3
    val PAGE_LIMIT = 10

    /**
     * Set from each successful image page (0 when missing), and compared with the last loaded
     * order to tell whether later pages remain.
     */
    var totalPage = 0
    val pdfId = MutableLiveData<String>()
    /**
     * -1 means no start order; any other value makes fetchPdfDetail load images beginning at that
     * order.
     */
    var pdfOrder = -1

    val imagEntity = MutableLiveData<List<PdfTextImg>>()
    var currentImg = MutableLiveData<PdfTextImg>()
    val pdfImgPosition = MutableLiveData<Int>()

    val imgNewsEntity = MutableLiveData<PdfTextNewsEntity>()
    val imgNewsList = MutableLiveData<List<PdfTextNews>>()

    val pdfDetailEntity = MutableLiveData<PdfInForDetail>()

    val downloadServer = PdfTextDownloadServer()

    /**
     * Emits the status constants for the news list, mostly while that list is still empty.
     */
    val loadNewsStatus = PublishProcessor.create<Int>()

    init {
        pdfId.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Each new pdfId value reloads the detail, which in turn reloads the images.
                fetchPdfDetail()
            }, { })

        // Only the last selection after 500 ms without another one passes, on the main thread.
        // The filter then drops it if another image has been chosen since.
        currentImg.toReactiveStream()
            .debounce(500, TimeUnit.MILLISECONDS, Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .filter {
                it == currentImg.value
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Clearing both values first makes fetchImgNews request the first page (null
                // lastId) instead of stopping on the old has_more flag or appending to the old
                // list.
                imgNewsEntity.value = null
                imgNewsList.value = null
                fetchImgNews()
            }, { })
    }

    /**
     * Needs pdfId to be set, since every branch reads it with !!. An explicit order always loads
     * PAGE_LIMIT images starting there.
     */
    fun fetchImagList(data: MutableList<PdfTextImg>? = null, order: Int? = null) {
        if (order != null) {
            internalFetchImages(pdfId.value!!, idx = order, limit = PAGE_LIMIT)
        } else {
            val strategy = loadDataStrategy(data)
            if (strategy == CUR_LOAD) {
                internalFetchImages(pdfId = pdfId.value!!)
            } else if (strategy == PRE_LOAD) {
                var limit = PAGE_LIMIT
                // Fetches the images just before the first loaded one, with first order 7 giving
                // idx 1 and limit 6 (orders 1 to 6), and first order 25 giving idx 15 and limit 10
                // (orders 15 to 24).
                val idx = if (data!![0].orders!! in (2..10)) 1 else data[0].orders!! - 10
                if (idx == 1 && data[0].orders?.let { it <= 10 } == true) {
                    limit = data[0].orders!! - 1
                }
                internalFetchImages(pdfId.value!!, idx = idx, limit = limit)
            } else if (strategy == AFT_LOAD) {
                // Continues from the order after the last loaded image.
                internalFetchImages(pdfId.value!!, idx = data!!.last().orders!! + 1, limit = PAGE_LIMIT)
            }
        }
    }

    fun fetchImgNews() {
        // Stops once the server reports no more pages; a null entity means the first page and
        // passes.
        if (imgNewsEntity.value?.has_more == false) return

        repo.fetchPdfNews(
            imagId = currentImg.value?.id.toString(),
            lastId = imgNewsEntity.value?.let { it.nextLastId.toString() }
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                when (it) {
                    is MyResult.Success -> {
                        loadNewsStatus.onNext(LOADING_FINISH)
                        imgNewsEntity.value = it.data
                        // With no list yet the page becomes the list, otherwise it is appended to
                        // a copy so that observers get a new list.
                        imgNewsList.value.toOption().let { option ->
                            when (option) {
                                is None -> {
                                    imgNewsList.value = it.data.list
                                }
                                is Some -> {
                                    val mutableList = option.t.toMutableList()
                                    it.data.list?.let { nextPage -> mutableList.addAll(nextPage) }
                                    imgNewsList.value = mutableList
                                }
                            }
                        }
                    }
                    is MyResult.Failure -> {
                        showToast(it.error)
                        // While news is already shown, a failure only raises the toast and leaves
                        // the status unchanged.
                        if (imgNewsList.value.isNullOrEmpty()) {
                            (it.error == Errors.EmptyError).let {
                                if (it) {
                                    loadNewsStatus.onNext(EMPTY_STATUS)
                                } else if (!it) {
                                    loadNewsStatus.onNext(ERROR_STATUS)
                                }
                            }
                        }
                    }
                    is MyResult.Loading -> {
                        // Loading is reported only for an empty list, so fetching a later page
                        // does not replace the shown items.
                        if (imgNewsList.value.isNullOrEmpty()) {
                            loadNewsStatus.onNext(LOADING_STATUS)
                        }
                    }
                    else -> {
                    }
                }
            }, { })
    }

    private fun internalFetchImages(
        pdfId: String,
        tag: String? = null,
        idx: Int? = null,
        limit: Int? = null
    ) {
        repo.fetchPdfTextImages(pdfId = pdfId, tag = tag, idx = idx, limit = limit)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it is MyResult.Success) {
                    // Posts only this page, not a merged list, so observers must join pages
                    // themselves.
                    imagEntity.postValue(it.data.list)
                    totalPage = it.data.total_page ?: 0
                }
            }, { })
    }

    private fun fetchPdfDetail() {
        repo.fetchPdfDetail(pdfId = pdfId.value!!)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                val isLoadAll = it is MyResult.Success
                if (it is MyResult.Success) {
                    pdfDetailEntity.value = it.data
                } else if (it is MyResult.Failure) {
                    showToast(it.error)
                }

                // pdfOrder is used only on success or failure; any other result loads the first
                // page through fetchImagList.
                val fetch = (isLoadAll || it is MyResult.Failure) && pdfOrder != -1
                when (fetch) {
                    true ->
                        fetchImagList(order = pdfOrder)
                    false ->
                        fetchImagList()
                }
            }, { })
    }

    // Decides whether to load the first page, earlier pages, later pages or nothing,
    // based on the current position within the loaded images.
    fun loadDataStrategy(data: MutableList<PdfTextImg>? = null) = if (data == null || data.isEmpty())
        CUR_LOAD
    else if (pdfImgPosition.value ?: 0 <= 2 && data[0].orders.let { it == null || it != 1 }) {
        PRE_LOAD
    } else if (pdfImgPosition.value ?: 0 >= data.size - 3 && data.last().orders.let {
            it == null || it != totalPage
        }) {
        AFT_LOAD
    } else {
        NONE_LOAD
    }

    companion object {

        /**
         * ViewModelProviders keeps one instance per activity, so repo is used only on the first
         * call.
         */
        fun instance(
            activity: FragmentActivity,
            repo: PicTextPdfDataSourceRepository
        ): PicTextPdfViewModel {
            return ViewModelProviders.of(
                activity, PicTextPdfViewModelFactory(repo)
            ).get(PicTextPdfViewModel::class.java)
        }
    }

}
