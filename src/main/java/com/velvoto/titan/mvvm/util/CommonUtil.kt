/*
 * Helpers for the PDF newspaper and user-input screens. getPdfName gives the file name that
 * pdfIsDownload checks. pdfIsDownload uses SPUtils to remember, per content id, the URL a file
 * came from. The other helpers copy a detail into a list bean, check nicknames and comments
 * against fixed character sets, and detect a custom error body in JSON.
 */
package com.velvoto.titan.mvvm.util

import android.os.Environment

import arrow.core.toOption

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.PdfInFor
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.StatusErrorBean
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Single

import java.io.File

/**
 * Both regexes are used with matches(), so every character of the string must be a listed one; the
 * trailing + means an empty string never matches.
 */
private val allowedNickNameRegex = "[\\u4e00-\\u9fa5A-Za-z0-9\\-_—]+".toRegex()
private val allowedCommentRegex = "[\\u4e00-\\u9fa5A-Za-z0-9_!@#$%^&*()+{}\\[\\];:'\",.?/~`|\\\\～！＠＃＄％＾＆＊（）＿－＋＝｛［｝］：；＂＇＜，＞．？／｜＼\\s-¥“”。、【】=—《》·…‘]+".toRegex()

/**
 * This name plus .pdf is the file looked up under TTPlus/pdf, so two details with the same type
 * and updatetime share one file.
 */
fun getPdfName(pdfInfo: PdfInForDetail): String = "《${pdfInfo.content.newspapertype}》${pdfInfo.content.updatetime}"

/**
 * 判断pdf文件是否已经完整下载
 * @param pdfInfo
 * @return
 */
fun pdfIsDownload(pdfInfo: PdfInForDetail): Single<Boolean> = Single.just(pdfInfo)
        .observeOn(RxSchedulers.io)
        .subscribeOn(RxSchedulers.ui)
        .flatMap { data: PdfInForDetail ->
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                // Failing here ends the chain with an error, not false, when external storage is
                // not mounted.
                Single.error<PdfInForDetail>(Errors.ResultsErrorInfo("SD卡权限异常"))
            } else {
                Single.just(data)
            }
        }
        .flatMap { data: PdfInForDetail ->
            //获取天天体育目录的pdf文件
            File("${Environment.getExternalStorageDirectory()}/TTPlus/pdf/").apply {
                exists().toOption().fold({
                    mkdirs()
                }, {
                })
            }.let {
                // The directory block's result is discarded; the same detail is passed on.
                Single.just(data)
            }
        }
        .flatMap {
            // This path must match where the downloaded PDF is written.
            val root = File("${Environment.getExternalStorageDirectory()}/TTPlus/pdf/")
            val file = File(root, "${getPdfName(pdfInfo)}.pdf")
            file.exists().toBooleanOption().fold({
                Single.just(false)
            }, { exist ->
                //没有保存的下载地址时，取当前地址并保存
                val pdfUrl = SPUtils.getInstance().getPdfUrl(pdfInfo.content.id.toString()).let { savedUrl ->
                    if (savedUrl.isNullOrEmpty()) {
                        pdfInfo.content.pdfurl?.toString().toOption().fold({
                            pdfInfo.content.enpdfurl
                        }, {
                            it
                        }).also {
                            SPUtils.getInstance().setPdfUrl(pdfInfo.content.id.toString(), it)
                        }
                    } else {
                        savedUrl
                    }
                }
                ((pdfUrl == pdfInfo.content.pdfurl.toString() || pdfUrl == pdfInfo.content.enpdfurl)
                        && file.length() == pdfInfo.content.enpdfsize.toLong()).toBooleanOption().fold({
                    Single.just(false).also {
                        // The file is deleted only when the saved URL differs from the current
                        // pdfurl; a short file from that same URL is kept.
                        if (pdfUrl != pdfInfo.content.pdfurl.toString()) {
                            file.delete()
                        }
                    }
                }, {
                    Single.just(true)
                })
            })
        }

/**
 * Copies the listed fields of detail.content into a new NewsdatasBean, so a field added to both
 * beans must be added here too.
 */
fun reFormPdfInFor(detail: PdfInForDetail) :PdfInFor.NewsdatasBean {
    val bean = PdfInFor.NewsdatasBean()
    with(bean) {
        id = detail.content.id
        imgurl = detail.content.imgurl
        thumbnail = detail.content.thumbnail
        totalnum = detail.content.totalnum
        size = detail.content.size
        enpdfsize = detail.content.enpdfsize
        updatetime = detail.content.updatetime
        summary = detail.content.summary
        desc = detail.content.desc
        pdfurl = detail.content.pdfurl
        enpdfurl = detail.content.enpdfurl
        newspapertype = detail.content.newspapertype
        share = detail.content.share
        isIs_subscribe = detail.content.isIs_subscribe
        isIs_member = detail.content.isIs_member
        newspaper_describe = detail.content.newspaper_describe
        info = detail.content.info
        pay = detail.content.pay
        user_pass = detail.content.user_pass
        isIs_tb_subscribe = detail.content.isIs_tb_subscribe
        isIs_new_member = detail.content.isIs_new_member
        isIs_year_member = detail.content.isIs_year_member
        pay_discount_show = detail.content.pay_discount_show
        pay_show = detail.content.pay_show
        typeId = detail.content.typeId
        type = detail.content.type
        is_new = detail.content.is_new
        title = detail.content.title
        modifytime = detail.content.modifytime
    }
    return bean
}

/**
 * 判断用户昵称是否符合规范
 * @param nickName
 * @return
 */
fun matchNickName(nickName: String) = nickName.matches(allowedNickNameRegex)

/**
 * 判断用户评论是否符合规范
 * @param comment
 * @return
 */
fun matchComment(comment: String) = comment.matches(allowedCommentRegex)

/**
 * 是否是自定义的错误格式
 * @param json
 * @return
 */
fun isNewJsonType(json: String): StatusErrorBean? {
    // Gives null if parsing yields null, code is 200 or type is null; code 401 with a type set
    // returns the parsed bean.
    return GsonUtils.INSTANCE.fromJson(json, StatusErrorBean::class.java)?.let {
        when {
            it.code == 200 -> null
            it.type == null -> null
            else -> it
        }
    }
}
