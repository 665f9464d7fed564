/*
 * Holds the form state for publishing an intelligence post about one match, and drives both the
 * image upload and the final submission. The init block observes the form fields: title, content
 * and the first bet choice recompute publishEnable, the two-slot bet array is split into two
 * single indexes, and the profile's first pay option sets the price. Images go through
 * uploadOssPublishProcessor one at a time. Each Success emits the next index until pics is used
 * up, and every state is reported through uploadImgFinish and then uploadIntelligenceStatus.
 * matchId, the OSS token and the bet play data must be loaded before uploading or sending, and
 * requestSend then pairs the uploaded URLs with local image sizes for the repository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.Some
import arrow.core.toOption
import com.alibaba.sdk.android.oss.ServiceException
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.mvvm.aliyunoss.OssImpl
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors.ResultsErrorInfo
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose.autoDisposable
import com.yanzhenjie.album.AlbumFile
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import java.util.ArrayList
import java.util.UUID

/**
 * repo supplies the OSS token and the match plays and submits the post, while commonRepo loads the
 * user profile.
 */
class SendIntelligenceViewModel(
    private val repo: SendIntelligenceDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    companion object {
        /**
         * Goes through ViewModelProviders with the activity as scope, so every fragment of the
         * same activity that asks gets the same instance instead of a new one from the factory.
         */
        fun instance(
            activity: FragmentActivity,
            repo: SendIntelligenceDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ): SendIntelligenceViewModel =
            ViewModelProviders.of(activity, SendIntelligenceViewModelFactory(repo, commonRepo))
                .get(SendIntelligenceViewModel::class.java)
    }


    /**
     * Payload of the Success posted to uploadIntelligenceStatus after the last picture has
     * uploaded.
     */
    val IMAGS_UPLOAD_FINISH = 10

    /**
     * Position in pics of the picture being uploaded. It advances on each Success and is reset to
     * 0 on start, on error and after the last picture.
     */
    var index: Int = 0
    /**
     * Both lists are appended in the same Success step, which is what lets requestIntelligence
     * pair index i of one list with index i of the other.
     */
    val alreadyUploadList: ArrayList<String> = arrayListOf()//已经上传的图片地址
    val remoteUploadedLit: ArrayList<String> = arrayListOf()//已经上传到服务器的地址
    var selectFiles: ArrayList<AlbumFile> = ArrayList()//用户选择的图片
    var selectImgs: Array<String> = Array(8) { "" }

    var matchId: String = ""
    val tokenEntity = MutableLiveData<OssTokenEntity>()
    val betPlayBean = MutableLiveData<MatchPlayBean>()
    val uploadImgFinish =
        MutableLiveData<MyResult<String>>()// 单个图片上传到阿里云的状态
    val uploadIntelligenceStatus = MutableLiveData<MyResult<Any>>()// 上传情报到服务器的状态
    // 选择的是否收费标识
    val selectPriceIndex = MutableLiveData<Int>()
    // 戳容上显示的收费金额
    val priceShow = MutableLiveData<String>()
    // 用户实际选择的 金额
    val priceAmount = MutableLiveData<Int>()
    // 选择的竞猜项目
    val selectBetIndex = MutableLiveData<Array<Int>>()
    val selectBetOneIndex = MutableLiveData<Int>()
    val selectBetTwoIndex = MutableLiveData<Int>()
    // 情报标题
    val inputTitle = MutableLiveData<String>()
    // 情报内容
    val inputContent = MutableLiveData<String>()
    // 情报介绍
    val inputInfo = MutableLiveData<String>()
    //比赛信息
    val matchBean = MutableLiveData<MatchTimelyBean.MatchBean>()
    val publishEnable = MutableLiveData<Boolean>()

    val personalInfo = MutableLiveData<PersonalInfoEntity>()

    // 发布情报成功通知finish界面
    val sendFinish = MutableLiveData<Int>()
    /**
     * The list the upload chain indexes into; it is replaced only when no upload is running.
     */
    var pics: ArrayList<AlbumFile> = ArrayList()//用户选择的图片，封装到了这里
    /**
     * Each onNext carries an index and starts one picture upload; the subscriber emits the next
     * index itself, so one outside call uploads the whole list.
     */
    val uploadOssPublishProcessor: PublishProcessor<Int> = PublishProcessor.create<Int>()
    /**
     * Set only by the uploadImgFinish observer: true from a Loading until the final Success or
     * Failure. It blocks a new uploadImgToOss and decides whether the chain turns results into
     * Loading.
     */
    var isUploadImg: Boolean = false

    /**
     * Sent as the infoType; requestSend picks the pay value when selectPriceIndex is nonzero.
     */
    val FREE_INFOTYPE_VALUE = "free"
    val PAY_INFOTYPE_VALUE = "pay"
    var sportType: String = ""


    init {

        // Title, content and the first bet index each rerun the publish check, so the button
        // follows whichever of them changed last.
        inputTitle.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            changeInputEnable()
        }
        inputContent.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            changeInputEnable()
        }

        selectBetOneIndex.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            changeInputEnable()
        }

        // Splits the two-slot selection into the single fields, and slot 0 also drives the publish
        // check. Example: [2, -1] posts 2 and -1.
        selectBetIndex.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            it.forEachIndexed { index, betIndex ->
                when (index) {
                    0 -> selectBetOneIndex.postValue(betIndex)
                    1 -> selectBetTwoIndex.postValue(betIndex)
                }
            }
        }

        // The first pay_types entry becomes the default price; a null or empty list leaves the
        // price fields unset.
        personalInfo.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            if (it.pay_types != null && it.pay_types.isNotEmpty()) {
                priceShow.value = "收费 ${it.pay_types[0]}T币 >"
                priceAmount.value = it.pay_types[0]
            }
        }
        priceAmount.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            priceShow.value = "收费 ${it}T币 >"
        }




        // Turns the raw upload states into uploadIntelligenceStatus values and keeps isUploadImg
        // in step with them.
        uploadImgFinish.toReactiveStream().`as`(autoDisposable(this)).subscribe {
            when (it) {
                is MyResult.Loading -> {
                    isUploadImg = true
                    uploadIntelligenceStatus.postValue(it)
                }
                is MyResult.Success -> {
                    isUploadImg = false
                    // The final Success is swapped for one carrying IMAGS_UPLOAD_FINISH before it
                    // reaches uploadIntelligenceStatus.
                    uploadIntelligenceStatus.postValue(MyResult.success(IMAGS_UPLOAD_FINISH))
                }
                is MyResult.Failure -> {
                    isUploadImg = false
                    uploadIntelligenceStatus.postValue(it)
                }
                is MyResult.ProgressStr -> uploadIntelligenceStatus.postValue(it)
                else -> {
                    isUploadImg = false
                    uploadIntelligenceStatus.postValue(it)
                }
            }

        }
        // An empty matchId or a missing token turns the emission into an error. doOnError reports
        // it and retry() resubscribes, so the processor still accepts later onNext calls.
        uploadOssPublishProcessor
            .flatMap {
                if (matchId.isEmpty()) {
                    Flowable.error(
                        ResultsErrorInfo("比赛id获取失败")
                    )
                } else {
                    Flowable.just(it)
                }
            }
            .flatMap {
                if (tokenEntity.value == null) {
                    Flowable.error(
                        ResultsErrorInfo("比赛token获取失败")
                    )
                } else {
                    Flowable.just(it)
                }
            }
            .flatMap {
                // Fills the placeholders in the server-supplied access_path template; the random
                // UUID gives each picture its own object key, even when the same file is sent
                // again.
                val access =
                    TTApp.getApp().initEntity.other.access_path
                        .replace("{matchId}", matchId)
                        .replace("{userId}", SPUtils.getInstance().uid)
                        .replace("{uuid}", UUID.randomUUID().toString())
                        .replace("{suffix}", "jpg")

                // The !! is covered by the token check above. pics[index] needs index inside pics,
                // which the subscriber checks before it emits the next index.
                OssImpl.getInstance(tokenEntity.value!!).myService.asyncPutImage(
                    access,
                    pics[index].path,
                    alreadyUploadList
                )
            }
            .flatMap {
                // Until the uploadImgFinish observer has seen Loading and set isUploadImg, any
                // result other than Failure is replaced by Loading. Because postValue delivers
                // later, that switch lags behind the emission.
                if (!isUploadImg && it !is MyResult.Failure) {
                    Flowable.just(MyResult.Loading)
                } else {
                    when (it) {
                        is MyResult.Success -> {
                            // index is advanced before the lists change, so pics[index - 1] is the
                            // picture just finished. Example: with 3 pics the first Success moves
                            // index from 0 to 1 and records pics[0]. A Progress result meanwhile
                            // is shown as text numbered index + 1.
                            index++
                            val accessDomain =
                                TTApp.getApp().initEntity.other.access_domain
                            if (!remoteUploadedLit.contains(accessDomain + "/" + it.data)) {
                                remoteUploadedLit.add(accessDomain + "/" + it.data)
                            }
                            if (!alreadyUploadList.contains(pics[index - 1].path)) {
                                alreadyUploadList.add(pics[index - 1].path)
                            }
                            Flowable.just(it)
                        }
                        is MyResult.Loading -> Flowable.just(it)
                        is MyResult.Progress -> Flowable.just(
                            MyResult.progressStr(
                                "正在上传第${index + 1}张..." + it.progress + "%"
                            )
                        )
                        is MyResult.Failure -> {
                            // An OSS ServiceException becomes a generic resubmit message; any
                            // other failure passes its own error through.
                            if (it.error is ServiceException) {
                                Flowable.error(
                                    ResultsErrorInfo(
                                        "上传失败,请重新提交"
                                    )
                                )
                            } else Flowable.error(it.error)

                        }
                        else -> Flowable.error(
                            ResultsErrorInfo(
                                "上传失败,请重新提交"
                            )
                        )
                    }
                }

            }
            .doOnError {
                // Posts the failure to uploadImgFinish, whose observer clears isUploadImg so that
                // uploadImgToOss accepts a new attempt.
                index = 0
                uploadImgFinish.postValue(MyResult.failure(it))
            }
            .retry()
            .observeOn(RxSchedulers.io)
            .subscribeOn(RxSchedulers.ui)
            .`as`(autoDisposable(this))
            .subscribe({
                // Only a Success with pictures left emits again. Example with 2 pics: after the
                // first Success index is 1 < 2, so 1 is emitted. After the second, index is 2, so
                // it resets and the Success is posted as finished.
                if (it is MyResult.Success) {
                    if (index < pics.size) {
                        uploadOssPublishProcessor.onNext(index)
                    } else {
                        index = 0
                        uploadImgFinish.postValue(it)
                    }
                } else {
                    uploadImgFinish.postValue(it)
                }
            }, {
                index = 0
                uploadImgFinish.postValue(MyResult.failure(it))
            })
        // The profile feeds personalInfo, whose observer sets the default price.
        commonRepo.fetPersonalInfo(SPUtils.getInstance().uid, null)
            .`as`(autoDisposable(this))
            .subscribe({
                when (it) {
                    is MyResult.Success -> {

                        personalInfo.postValue(it.data)
                    }
                    is MyResult.Failure -> showToast(it.error)
                    else -> {
                    }
                }
            }, { })
    }

    /**
     * Only stores the OSS token in tokenEntity, and a failure becomes a toast. The upload chain
     * reads tokenEntity and errors while it is still null.
     */
    fun fetchTokenAndUpload() {
        repo.fetchToken()
            .`as`(autoDisposable(this))
            .subscribe({
                when (it) {
                    is MyResult.Success -> {
                        tokenEntity.postValue(it.data)
                    }
                    is MyResult.Failure -> showToast(it.error)
                    else -> {
                    }
                }
            }, { })
    }

    /**
     * Ignored while an upload is running; otherwise it replaces pics, clears both URL lists and
     * starts from index 0.
     */
    fun uploadImgToOss(pics: ArrayList<AlbumFile>) {
        if (!isUploadImg) {
            this.pics = pics
            index = 0
            remoteUploadedLit.clear()
            alreadyUploadList.clear()
            uploadOssPublishProcessor.onNext(index)
        }

    }

    /**
     * Builds the bet list from the play data and the two selected indexes, skipping unset or -1
     * entries. Example: indexes 2 and -1 give one bet type, for index 2. selectPriceIndex and
     * betPlayBean must already hold values, since both are read with !!.
     */
    fun requestSend(loseRefund: Boolean = false) {
        val bet = arrayListOf<String>()
        betPlayBean.value.toOption().fold({}, { plays ->
            selectBetOneIndex.value.toOption().fold({}, {
                if (it != null && it != -1) {
                    bet.add(IntelligenceBindUtil.getBetType(plays.content.play_type, it))
                }
            })
            selectBetTwoIndex.value.toOption().fold({}, {
                if (it != null && it != -1) {
                    bet.add(IntelligenceBindUtil.getBetType(plays.content.play_type, it))
                }
            })
        })
        // Any nonzero selectPriceIndex means paid; the amount is sent only for paid posts and is
        // null for free ones.
        val infoType = if (selectPriceIndex.value!! != 0) PAY_INFOTYPE_VALUE else FREE_INFOTYPE_VALUE
        val amount = if (infoType != PAY_INFOTYPE_VALUE) null else priceAmount.value.toString()
        val title = inputTitle.value ?: ""
        val content = inputContent.value ?: ""
        val intro = inputInfo.value

        requestIntelligence(
            infoType = infoType,
            amount = amount,
            matchType = sportType,
            title = title,
            content = content,
            intro = intro,
            betType = bet,
            betPlayType = betPlayBean.value!!.content.play_type,
            loseRefund = loseRefund
        ).observeOn(RxSchedulers.ui)
            .`as`(autoDisposable(this))
            .subscribe({
                // A Success shows the server's message and sets sendFinish.
                when (it) {
                    is MyResult.Success -> {
                        ToastUtils.getInstance().makeToast(it.data.content.msg)
                        sendFinish.value = 1
                    }
                    is MyResult.Failure -> showToast(it.error)
                    else -> {
                    }
                }
            }, { })
    }

    /**
     * Needs matchId and sportType set first; the result fills betPlayBean, which requestSend
     * requires.
     */
    fun fetchBetPlay() {
        repo.fetchPlayBet(
            matchId,
            sportType
        )
            .`as`(autoDisposable(this))
            .subscribe({
                when (it) {
                    is MyResult.Success -> {
                        betPlayBean.postValue(it.data)
                    }
                    is MyResult.Failure -> showToast(it.error)
                    else -> {
                    }
                }
            }, { })
    }


    fun requestIntelligence(
        infoType: String,
        amount: String? = null,
        matchType: String,
        title: String,
        content: String,
        intro: String? = null,
        betType: List<String>,
        betPlayType: String,
        loseRefund: Boolean = false
    ): Flowable<MyResult<StatusBean>> {
        // Images are attached only when selectFiles is non-empty, as four fields per uploaded URL.
        // Example: two uploads give imgDto[0].* and imgDto[1].*; large and thumb both hold the
        // remote URL, and width and height come from the local file at the same index.
        val imgFields = hashMapOf<String,String>()



        if (selectFiles.size > 0) {
            for (i in 0 until remoteUploadedLit.size){
                // Reads alreadyUploadList at the index of the remote URL, so it relies on the two
                // lists being filled together.
                var size= BitmapUtil.getImageSize(alreadyUploadList[i])
                imgFields.put("imgDto[$i].large" , remoteUploadedLit[i])
                imgFields.put("imgDto[$i].thumb" , remoteUploadedLit[i])
                imgFields.put("imgDto[$i].width" , size[0].toString())
                imgFields.put("imgDto[$i].height" , size[1].toString())
            }
        }

        return repo.uploadIntelligence(
            infoType,
            amount,
            matchType,
            matchId,
            title,
            content,
            intro,
            imgFields,
            betType,
            betPlayType,
            loseRefund
        )
    }

    /**
     * Toggles one option in the two-slot selectBetIndex. Each step either updates the array and
     * ends the chain with Single.never or passes the index on. The error from the last step lands
     * in an empty handler, so a third choice is silently dropped.
     */
    fun eventJCZQ(index: Int) {
        // 1.判断是否初始化
        Single.just(index)
            .subscribeOn(RxSchedulers.ui)
            .observeOn(RxSchedulers.ui)
            .flatMap { selectIndex ->
                if (selectBetIndex.value == null) {
                    // The first choice gives [index, -1].
                    val inits = Array<Int>(2) {
                        if (it == 0) {
                            selectIndex
                        } else -1
                    }
                    selectBetIndex.postValue(inits)
                    Single.never<Int>()
                } else {
                    Single.just(selectIndex)
                }
            }
            // 2.判断是否已经选择过
            .flatMap {
                // Tapping a chosen option clears its slot in the same array; example: [2, 5]
                // tapping 5 gives [2, -1].
                if (selectBetIndex.value!!.contains(it)) {
                    val tempArray = selectBetIndex.value
                    val tempIndex = tempArray!!.indexOf(it)
                    tempArray[tempIndex] = -1
                    selectBetIndex.postValue(tempArray)
                    Single.never<Int>()
                } else {
                    Single.just(it)
                }
            }
            // 3.判断是否有冲突
            .flatMap {
                if (jczqConflicIndex(it)) {
                    Single.just(it)
                } else {
                    // A choice from the other group drops both earlier choices. setValue, unlike
                    // postValue, applies at once, so the next step already sees [-1, -1] and puts
                    // the index in slot 0.
                    selectBetIndex.value = Array(2) { -1 }
                    Single.just(it)
                }
            }// 4.判断是否超过两个下标
            .flatMap {
                // With both slots full the choice is rejected; otherwise the first free slot takes
                // it. Example: [2, -1] tapping 3 gives [2, 3].
                if (!selectBetIndex.value!!.contains(-1)) {
                    Single.error<Int>(ResultsErrorInfo("最多只能选择2个"))
                } else {
                    val tempArray = selectBetIndex.value
                    if (tempArray!![0] == -1) tempArray[0] = it
                    else tempArray[1] = it
                    selectBetIndex.postValue(tempArray)
                    Single.never<Int>()
                }
            }
            .`as`(autoDisposable(this))
            .subscribe({ }, { })
    }

    /**
     * Single-choice version on selectBetOneIndex: the first tap selects, tapping the same index
     * sets -1, and any other index replaces it.
     */
    fun eventNotJCZQ(index: Int) {
        // 1.判断是否已经初始化
        Single.just(index)
            .subscribeOn(RxSchedulers.ui)
            .observeOn(RxSchedulers.ui)
            .flatMap {
                if (selectBetOneIndex.value == null) {
                    selectBetOneIndex.postValue(it)
                    Single.never<Int>()
                } else {
                    Single.just(it)
                }
            }
            // 2.判断是否选择过
            .flatMap {
                if (selectBetOneIndex.value!! == it) {
                    selectBetOneIndex.postValue(-1)
                    Single.never<Int>()
                } else {
                    Single.just(it)
                }
            }
            // 3.选择
            .flatMap {
                selectBetOneIndex.postValue(it)
                Single.never<Int>()
            }
            .`as`(autoDisposable(this))
            .subscribe({ }, { })
    }

    /**
     * Returns true when newIndex may join the current choices. If any of 1 to 3 is chosen,
     * newIndex must be at most 3; otherwise it must be above 3. Examples: [1, -1] with 5 gives
     * false, [2, -1] with 3 gives true, [5, -1] with 0 gives false. [-1, -1] gives true and null
     * gives false; apply is inline, so these returns leave the whole function.
     */
    private fun jczqConflicIndex(newIndex: Int): Boolean {
        selectBetIndex.value.toOption().apply {
            if (this is Some) {
                if (selectBetIndex.value!![0] == -1 && selectBetIndex.value!![1] == -1) {
                    return true
                }

                val jczqModifyIndex_RANGQIU = t.contains(1) || t.contains(2) || t.contains(3)
                return if (jczqModifyIndex_RANGQIU) {
                    newIndex <= 3
                } else {
                    newIndex > 3
                }
            }
            return false
        }
    }


    /**
     * Does nothing while the title is null. An empty title disables publishing; otherwise the
     * content must be non-empty and the first bet index set and not -1.
     */
    private fun changeInputEnable() {
        inputTitle.value.toOption().apply {
            if (this is Some) {
                if (t.isEmpty()) {
                    changeInputInternal(false)
                } else {
                    val contentVal = inputContent.value
                    val betVal = selectBetOneIndex.value
                    if (contentVal.isNullOrEmpty() || betVal == null || betVal == -1) {
                        changeInputInternal(false)
                    } else {
                        changeInputInternal(true)
                    }
                }
            }
        }
    }

    /**
     * Posts only on the first call or when the value changes, so observers aren't notified again
     * with the same state.
     */
    private fun changeInputInternal(isEanable: Boolean) {
        val value = publishEnable.value
        if (value == null) {
            publishEnable.postValue(isEanable)
        } else if (value != isEanable) {
            publishEnable.postValue(isEanable)
        }
    }
}
