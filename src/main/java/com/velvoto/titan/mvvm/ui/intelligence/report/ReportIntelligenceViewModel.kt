/*
 * Holds the report screen's state. On creation it loads the report item types into reportItemData,
 * or shows a toast when loading fails. The screen then records the chosen index, the selected
 * files and infoId. requestRepoet turns that state into a report upload through the repository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.uber.autodispose.autoDispose
import com.yanzhenjie.album.AlbumFile
import io.reactivex.Flowable

class ReportIntelligenceViewModel(private val repo: ReportIntelligenceDataSourceRepository): BaseViewModel() {
    companion object {
         /**
          * Scoped to the activity, so later calls with the same activity return the first instance
          * and their repo is not used.
          */
         fun instance(activity: FragmentActivity, repo: ReportIntelligenceDataSourceRepository): ReportIntelligenceViewModel {
            return ViewModelProviders.of(activity, ReportIntelligenceViewModelFactory(repo)).get(
                ReportIntelligenceViewModel::class.java)
        }
    }

    /**
     * Sent as a string and stays 0 until the screen sets it.
     */
    var infoId = 0
    val reportItemData: MutableLiveData<List<RepoetItemTypeEntity>> = MutableLiveData()
    val selectIndex: MutableLiveData<Int> = MutableLiveData()
    val nickName: MutableLiveData<String> = MutableLiveData()
    val selectNum: MutableLiveData<Int> = MutableLiveData()
    var selectFiles : java.util.ArrayList<AlbumFile> = arrayListOf()
    var selectImgs : Array<String> = arrayOf("", "", "")

    /**
     * autoDispose(this) ends the subscription with the view model; a left value from toEither
     * becomes a toast, a right value replaces reportItemData.
     */
    init {
        repo.fetchRepoetItem()
            .autoDispose(this)
            .subscribe({ result ->
                return@subscribe result.toEither()
                    .fold({
                        showToast(it)
                    }, {
                        reportItemData.value = it
                    })
            }, { })
    }

    fun requestRepoet():Flowable<MyResult<StatusBean>>{
        val list = arrayListOf<String>()
        // Collects the path of each selected AlbumFile; no selection gives an empty list.
        if(!selectFiles.isNullOrEmpty()){
            selectFiles.forEach {
                list.add(it.path)
            }
        }
        // Requires reportItemData to be loaded, since !! throws otherwise; a null selectIndex
        // falls back to 0, so the first item's name and code are sent.
        return repo.requestReport(infoId.toString(), reportItemData.value!![selectIndex.value?:0].name,reportItemData.value!![selectIndex.value?:0].code, list)
    }
}
