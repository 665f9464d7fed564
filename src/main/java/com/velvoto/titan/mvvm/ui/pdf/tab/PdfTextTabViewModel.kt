/*
 * Loads the tab titles of a PDF and tracks which tab is selected. Setting pdfId makes the init
 * subscription call fetchTabList, which asks repo for that id's tabs. On success it selects the
 * tab whose title equals tabString, then publishes the list to tabList. Errors show as toasts, and
 * each subscription ends with the view model through AutoDispose. Because the match runs inside
 * the fetch, tabString must be set before pdfId for the selection to apply.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.uber.autodispose.AutoDispose

class PdfTextTabViewModel(private val repo: PdfTextTabDataSourceRepository,
                          private val picRepo: PicTextPdfDataSourceRepository):BaseViewModel() {

    companion object {

        /**
         * ViewModelProviders keeps one instance per activity, so the repositories passed here are
         * used only when that instance is first created.
         */
        fun instance(
                activity: FragmentActivity, repo: PdfTextTabDataSourceRepository,
                picRepo: PicTextPdfDataSourceRepository): PdfTextTabViewModel =
                ViewModelProviders.of(activity, PdfTextTabViewModelFactory(
                        repo, picRepo)).get(PdfTextTabViewModel::class.java)
    }

    val tabList = MutableLiveData<List<String>>()
    val pdfId = MutableLiveData<String>()
    val tabString = MutableLiveData<String>()
    var currentIndex = 0
    @SuppressLint("CheckResult")
    fun fetchTabList() {
        // While pdfId is null the option is empty and no request is made.
        pdfId.value.toOption().map {
            repo.fetchPdfTab(it).`as`(AutoDispose.autoDisposable(this@PdfTextTabViewModel))
                    .subscribe({
                        if (it is MyResult.Success) {
                            // Select the tab whose title matches the requested tab string
                            tabString.value.toOption().map { tabStr ->
                                it.data.withIndex().forEach { tab ->
                                    if (tabStr == tab.value){
                                        // The loop does not stop at a match, so the last equal
                                        // title wins: with tabs [A, B, A] and tabString A,
                                        // currentIndex becomes 2.
                                        currentIndex = tab.index
                                        currentTabString = tab.value
                                    }
                                }
                            }
                            // Selection is set before tabList is posted, so tabList observers read
                            // the matching currentIndex. With no match, the earlier index and
                            // title stay.
                            tabList.value = it.data
                        } else if (it is MyResult.Failure) showToast(it.error)
                    }, { showToast(it) })
        }
    }

    var currentTabString = ""

    var orders = -1

    init {
        // Reload the tabs whenever the pdf id changes
        pdfId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this@PdfTextTabViewModel))
                .subscribe({
                    fetchTabList()
                }, { showToast(it) })
    }
}
