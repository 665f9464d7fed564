/*
 * Builds the screen for reporting a user: it shows selectable report reasons, lets the user attach
 * up to three images and submits the report through the view model. The activity keeps no list
 * state of its own. Both adapters pull their data from the view model, and each refresh rebuilds
 * the rows from selectIndex, reportItemData and selectFiles. A report is sent only after a reason
 * is selected, and the response stream drives the progress dialog until the request succeeds or
 * fails.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer as RhineConsumer
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityReportIntelligenceBinding
import com.velvoto.titan.databinding.ItemIntelligenceReportBinding
import com.velvoto.titan.databinding.ItemReportImgBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.util.LongWaitDialog
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.Widget
import io.reactivex.functions.Consumer
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class ReportIntelligenceActivity : MvvmBaseActivity<ActivityReportIntelligenceBinding>() {

    /**
     * The retained container extends the parent container and adds this screen's module, and the
     * viewModel instance is resolved from it.
     */
    override val kodein by retainedKodein {
        extend(parentKodein)
        import(reportintelligenceKodeinModule)
    }

    override fun onNotifyThisClass(bean: EventMessage?) {

    }

    companion object {
        /**
         * The intent carries no extras, so initView reads infoId as 0 and nickName as null for
         * screens opened this way.
         */
        fun launch(activity: FragmentActivity): FragmentActivity {
            activity.startActivity(Intent(activity, ReportIntelligenceActivity::class.java))
            return activity
        }
    }

    val viewModel: ReportIntelligenceViewModel by instance()

    lateinit var progressDialog: LongWaitDialog

    override val layoutId: Int = R.layout.activity_report_intelligence

    /**
     * Each reason row gets the shared selectIndex LiveData and this activity as lifecycle owner,
     * so every row can react when another row is tapped.
     */
    val adapter: BaseDataBindingAdapter<RepoetItemTypeEntity, ItemIntelligenceReportBinding> = BaseDataBindingAdapter(
        R.layout.item_intelligence_report,
        { viewModel.reportItemData.value ?: arrayListOf() },
        { view ->
            ItemIntelligenceReportBinding.bind(view).apply {
                selectIndex = viewModel.selectIndex
                lifecycleOwner = this@ReportIntelligenceActivity
            }
        },
        { data, bind, i ->
            bind.setData(data)
            bind.setIndex(i)
            bind.itemEvent = object : RhineConsumer<RepoetItemTypeEntity> {
                override fun accept(t: RepoetItemTypeEntity) {
                    // The row's position, not the entity, is stored as the selection. eventReport
                    // later only checks that this value is non-null.
                    viewModel.selectIndex.value = i
                }
            }
        }
    )

    override fun initView() {
        progressDialog = LongWaitDialog(this)
        findViewById<ImageView>(R.id.reportBackIv).setImageDrawable(
            BitmapUtil.tintDrawable(
                resources.getDrawable(R.mipmap.top_arrow_back_red),
                ColorStateList.valueOf(0xFF242424.toInt())
            )
        )
        // The value falls back to 0 when the intent has no "infoId" extra.
        viewModel.infoId = intent.getIntExtra("infoId", 0)
        viewModel.nickName.value = intent.getStringExtra("nickName")

        // The reason list is redrawn whenever reportItemData emits, and the subscription is
        // disposed through scopeProvider.
        viewModel.reportItemData.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(Consumer {
                adapter.forceUpdate()
            })
    }

    fun eventReport() {
        // With no reason selected, the user gets a toast and nothing is sent.
        when (viewModel.selectIndex.value.toOption()) {
            is Some -> viewModel.apply {
                when {
                    // This branch has no else, so a null item list sends no request and shows no
                    // message.
                    reportItemData.value.toOption() is Some -> viewModel.requestRepoet()
                        .observeOn(RxSchedulers.ui)
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(
                            Consumer<MyResult<StatusBean>> {
                                when (it) {
                                    is MyResult.Success -> {
                                        // The success text is set just before the dialog closes.
                                        // The toast then shows the message returned by the server,
                                        // and the screen finishes.
                                        progressDialog.setInfoText("举报成功")
                                        closeProgressDialog()
                                        ToastUtils.getInstance().makeToast(it.data.content.msg)
                                        finish()
                                    }
                                    is MyResult.Failure -> {
                                        closeProgressDialog()
                                        showToast(it.error)
                                    }
                                    is MyResult.Loading -> {
                                        // The loading text depends on whether any images are
                                        // attached, for example "正在上传图片" when selectFiles is not
                                        // empty.
                                        progressDialog.setInfoText(
                                            if (viewModel.selectFiles.isNullOrEmpty()) "正在提交..." else "正在上传图片"
                                        )
                                        showProgressDialog()
                                    }
                                    is MyResult.Progress -> {
                                        // Each progress emission only updates the text of the
                                        // dialog that Loading opened, for example "上传中...40%".
                                        progressDialog.setInfoText("上传中...${it.progress}%")
                                    }
                                    else -> {
                                    }
                                }
                            },
                            eventReportErrorConsumer
                        )
                }
            }
            else -> {
                ToastUtils.getInstance().makeToast("请选择举报选项")
            }
        }
    }

    fun eventSelectPhoto() {
        // Up to three images can be picked, with the camera allowed. The current selectFiles are
        // passed in as already checked, so re-opening the picker edits the existing choice.
        Album.image(this)
            .multipleChoice()
            .camera(true)
            .columnCount(4)
            .selectCount(3)
            .checkedList(viewModel.selectFiles)
            .widget(Widget.newDarkBuilder(this).title("选择图片").build())
            .onResult {
                // The picker result replaces the whole selection, and the image grid is then
                // rebuilt from it.
                viewModel.selectFiles = it
                imgAdapter.forceUpdate()
            }
            .onCancel {
            }
            .start()
    }

    fun refreshAdapter() {
        imgAdapter.forceUpdate()
    }

    /**
     * Rows come from initImgData, so each refresh also rewrites selectImgs and selectNum.
     */
    val imgAdapter: BaseDataBindingAdapter<String, ItemReportImgBinding> = BaseDataBindingAdapter(
        R.layout.item_report_img,
        { initImgData() },
        { view ->
            ItemReportImgBinding.bind(view).apply {
                selectNum = viewModel.selectNum
                lifecycleOwner = this@ReportIntelligenceActivity
            }
        },
        { data, bind, i ->
            bind.data = data
            // Only the slot whose index equals the selection count is the add slot. With 3 images
            // selected no index reaches 3, so no add slot appears.
            bind.show = i == viewModel.selectFiles.size
            bind.addEvent = object : RhineConsumer<String> {
                override fun accept(t: String) {
                    eventSelectPhoto()
                }
            }
            bind.deleteEvent = object : RhineConsumer<String> {
                override fun accept(t: String) {
                    // The image at this position is removed from selectFiles. The row is cleared
                    // right away, then the grid is rebuilt so the later images shift up.
                    viewModel.selectFiles.removeAt(i)
                    bind.data = ""
                    bind.show = false
                    refreshAdapter()
                }
            }
        }
    )

    // Selected thumbnails plus one empty slot for adding, at most 3 entries
    fun initImgData(): List<String> {
        // The grid has the selection count plus one entries, capped at 3. With 0 files it is [""],
        // with 2 it is [t0, t1, ""], and with 3 it is [t0, t1, t2].
        viewModel.selectImgs = MutableList(
            if (viewModel.selectFiles.size + 1 <= 3) viewModel.selectFiles.size + 1 else 3,
            { it -> if (viewModel.selectFiles.size > it) viewModel.selectFiles[it].thumbPath else "" }).toTypedArray()
        // selectNum is updated on every rebuild, so image bindings that observe it follow the
        // current count.
        viewModel.selectNum.value = viewModel.selectFiles.size
        return viewModel.selectImgs.toList()
    }

    private val eventReportErrorConsumer = Consumer<Throwable> {
    }

    fun showProgressDialog() {
        // Dismissing first means a dialog that is already showing is closed before it is shown
        // again.
        progressDialog.dismiss()
        progressDialog.show()
    }

    fun closeProgressDialog() {
        progressDialog.dismiss()
    }

    override fun isSwipeBack(): Boolean {
        return false
    }
}
