/*
 * Runs the screen for writing and publishing an intelligence post about one match, whose match
 * bean arrives in the launching intent. eventPublish checks the title and content lengths against
 * the limits in viewModel.personalInfo and then asks the view model for a token. Each token
 * emission either sends the post straight away or first uploads the selected images, and the send
 * happens once uploadIntelligenceStatus reports IMAGS_UPLOAD_FINISH. viewModel.selectFiles is
 * shared by the album picker, the image grid adapter and the upload step, and a sendFinish
 * emission closes the screen.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import arrow.core.toOption
import com.bigkoo.pickerview.OptionsPickerView
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.bean.TTNews
import com.velvoto.titan.databinding.ActivitySendIntelligenceBinding
import com.velvoto.titan.databinding.ItemSendIntelligenceImgBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.util.LongWaitDialog
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class SendIntelligenceActivity : MvvmBaseActivity<ActivitySendIntelligenceBinding>() {

    companion object {
        /**
         * The bundle is copied into the intent only when it is non-null. initView casts the
         * "matchDetailBean" extra to MatchTimelyBean.MatchBean, so callers must put it in this
         * bundle. The same activity that was passed in is returned.
         */
        fun launch(activity: FragmentActivity, data: Bundle?): FragmentActivity {
            val intent = Intent(activity, SendIntelligenceActivity::class.java)
            if (data != null) {
                intent.putExtras(data)
            }
            activity.startActivity(intent)
            return activity
        }
    }

    /**
     * retainedKodein keeps this container across configuration changes. It extends the parent
     * container and adds the module that supplies viewModel through instance().
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(sendintelligenceKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_send_intelligence

    val viewModel: SendIntelligenceViewModel by instance()

    /**
     * 选择付费价格
     */
    private lateinit var priceSelect: OptionsPickerView<Int>
    /**
     * This is created in initView, so showProgressDialog and closeProgressDialog must not run
     * before initView.
     */
    lateinit var progressDialog: LongWaitDialog

    override fun isSwipeBack(): Boolean {
        return false
    }


    override fun onNotifyThisClass(bean: EventMessage?) {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        progressDialog = LongWaitDialog(this@SendIntelligenceActivity)
        // Index 0 is the starting price mode, so the first showPirceSelect call switches to index
        // 1 instead of opening the picker.
        viewModel.selectPriceIndex.postValue(0)
        viewModel.matchBean.postValue(intent.getSerializableExtra("matchDetailBean") as MatchTimelyBean.MatchBean)
        viewModel.matchBean.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // matchId and sportType are set before fetchBetPlay so the fetch uses the current
                // match.
                viewModel.matchId = it.matchID.toString()
                viewModel.sportType = it.getSportsType()
                viewModel.fetchBetPlay()
            }

        // A token emission is the second step of publishing. With no images the post is sent at
        // once, using the refund checkbox state. Otherwise the images are uploaded first and the
        // send waits for the upload-finished status below.
        viewModel.tokenEntity.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                if (viewModel.selectFiles.size == 0) {
                    viewModel.requestSend(findViewById<CheckBox>(R.id.reFundCk).isChecked)
                } else {
                    viewModel.uploadImgToOss(viewModel.selectFiles)
                }
            }

        viewModel.uploadIntelligenceStatus.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // Loading shows the dialog and ProgressStr updates its text. Failure closes the
                // dialog and shows the server message for ResultsErrorInfo, or a generic retry
                // message for any other error. All other results are ignored.
                when (it) {
                    is MyResult.Loading -> {
                        showProgressDialog()
                    }
                    is MyResult.ProgressStr -> progressDialog.setInfoText(it.progress)


                    is MyResult.Failure -> {
                        closeProgressDialog()
                        when (it.error) {
                            is Errors.ResultsErrorInfo -> ToastUtils.getInstance()
                                .makeToast(it.error.message)
                            else -> {
                                ToastUtils.getInstance().makeToast("上传失败,请重新上传")
                            }
                        }
                    }

                    is MyResult.Success<*> -> {
                        progressDialog.setInfoText("上传完成")
                        closeProgressDialog()
                        // Only the image-upload-finished payload triggers the send. Other Success
                        // payloads just close the dialog.
                        if (it.data == viewModel.IMAGS_UPLOAD_FINISH) {
                            viewModel.requestSend(findViewById<CheckBox>(R.id.reFundCk).isChecked)
                        }
                    }
                    else -> {
                    }
                }
            }

        viewModel.sendFinish.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                finish()
            }


    }

    fun eventSelectPhoto() {
        // The picker allows up to 8 images with a camera option and preselects the current files.
        // A result replaces selectFiles and redraws the grid, while cancelling leaves the
        // selection unchanged.
        Album.image(this)
            .multipleChoice()
            .camera(true)
            .columnCount(4)
            .selectCount(8)
            .checkedList(viewModel.selectFiles)
            .widget(
                Widget.newDarkBuilder(this)
                    .title("选择图片")
                    .build()
            )
            .onResult { result ->
                viewModel.selectFiles = result
                adapter.forceUpdate()
            }
            .onCancel {

            }
            .start()
    }

    /**
     * The grid always has one more slot than there are files. For example, 3 files give [thumb0,
     * thumb1, thumb2, ""] and 0 files give [""]. The empty last slot is the one the adapter marks
     * as the add button.
     */
    fun initImgData(): List<String> {
        // one thumbnail per selected file plus an empty slot for the add button
        viewModel.selectImgs = Array(viewModel.selectFiles.size + 1) {
            if (viewModel.selectFiles.size > it) {
                viewModel.selectFiles[it].thumbPath
            } else {
                ""
            }
        }
        return viewModel.selectImgs.toList()
    }

    /**
     * data is passed as a function, so the list is rebuilt from selectFiles through initImgData
     * and not held as a fixed list.
     */
    val adapter = BaseDataBindingAdapter(
        layoutResId = R.layout.item_send_intelligence_img,
        data = { initImgData() },
        init = {
            ItemSendIntelligenceImgBinding.bind(it)
        }, bind = { data, bind, position ->
            bind.data = data
            bind.show = position == viewModel.selectFiles.size
            bind.addEvent = object : Consumer<String> {
                override fun accept(t: String) {
                    eventSelectPhoto()
                }
            }
            bind.deleteEvent = object : Consumer<String> {
                override fun accept(t: String) {
                    // The file is removed at the position captured when this item was bound. The
                    // binding is cleared and hidden before refreshAdapter rebuilds the list from
                    // the shortened selectFiles.
                    viewModel.selectFiles.removeAt(position)
                    bind.data = ""
                    bind.show = false
                    refreshAdapter()
                }
            }
        })

    fun refreshAdapter() {
        adapter.forceUpdate()
    }

    fun eventPriceLyt(index: Int) {
        viewModel.selectPriceIndex.postValue(index)
    }

    fun eventPublish() {
        // Nothing happens if personalInfo has no value. For example, with content_limit 50, a
        // 30-character body shows a toast and stops. fetchTokenAndUpload runs only when both
        // length checks pass.
        viewModel.personalInfo.value.toOption().map { persionBean ->
            if (findViewById<EditText>(R.id.sendInetlligenceTitleEv).text.length > persionBean.title_limit) {
                ToastUtils.getInstance().makeToast("情报标题字数不可多于${persionBean.title_limit}")
                return@map
            }
            if (findViewById<EditText>(R.id.sendInetlligenceContentEv).text.length < persionBean.content_limit) {
                ToastUtils.getInstance().makeToast("情报字数不可少于${persionBean.content_limit}")
                return@map
            }
            viewModel.fetchTokenAndUpload()
        }
    }

    fun eventScoreInfo() {
        val news = TTNews()
        news.type = "perusal"
        // A null info_score_rules gives a jump_id of 0. Otherwise its value is converted with
        // toInt().
        news.jump_id = if (TTApp.getApp().initEntity.other.info_score_rules != null) {
            TTApp.getApp().initEntity.other.info_score_rules.toInt()
        } else {
            0
        }
        IntentUtils.intent(this, news)
    }

    fun showPirceSelect() {
        // Nothing happens if personalInfo or its pay_types is null. When the index is already 1, a
        // new picker is built over pay_types on every call. Choosing option i posts pay_types[i]
        // into priceAmount.
        viewModel.personalInfo.value?.let { bean ->
            bean.pay_types?.let {
                when (viewModel.selectPriceIndex.value) {
                    1 -> {
                        priceSelect = OptionsPickerView(this)
                        priceSelect.setPicker(ArrayList(it))
                        priceSelect.setCyclic(false)
                        priceSelect.setTitle("选择付费价格")
                        priceSelect.setCancelable(true)
                        priceSelect.setOnoptionsSelectListener { options1, _, _ ->
                            viewModel.priceAmount.postValue(
                                viewModel.personalInfo.value!!.pay_types!!.get(
                                    options1
                                )
                            )
                        }
                        priceSelect.show()
                    }
                    else -> viewModel.selectPriceIndex.value = 1
                }
            }
        }
    }

    fun showProgressDialog() {
        // The dialog is dismissed before it is shown, so a Loading emission while it is already
        // visible shows the same dialog again.
        progressDialog.dismiss()
        progressDialog.show()
    }

    fun closeProgressDialog() {
        progressDialog.dismiss()
    }

}
