/*
 * Wraps PicTextPdfRemoteDataSource so that each fetch returns a Flowable of MyResult, built by
 * fetchlocalOrRemoteToFlowable from the fetchRemote hook. The two list fetches emit a loading
 * result first. They then pass a successful response through codeJugement with its content and
 * errMsg, and turn an empty list into an EmptyError failure. The detail fetch emits no loading
 * result and keeps a success only when the response type equals "success". Results that are not
 * Success pass through each stage unchanged.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import arrow.core.Some
import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextImgBean
import com.velvoto.titan.mvvm.entity.PdfTextImgEntity
import com.velvoto.titan.mvvm.entity.PdfTextNewsBean
import com.velvoto.titan.mvvm.entity.PdfTextNewsEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable

import io.reactivex.Flowable

/**
 * The non-success branches cast results typed on the response bean to the entity type, which the
 * compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
class PicTextPdfDataSourceRepository constructor(
         remoteDataSource: PicTextPdfRemoteDataSource
) : BaseRepositoryRemote<PicTextPdfRemoteDataSource>(remoteDataSource){
    /**
     * Only pdfId is required; tag, idx, limit and lastId default to null and go to
     * requestPdfTextImages unchanged. With no paging arguments, the stream emits loading and then
     * either the entity or a failure.
     */
    fun fetchPdfTextImages(pdfId:String, tag:String?=null ,idx:Int?=null,limit:Int?=null,lastId:String?=null): Flowable<MyResult<PdfTextImgEntity>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfTextImgEntity>() {

            override fun fetchRemote(): Flowable<MyResult<PdfTextImgEntity>> {
              // startWith puts the loading result ahead of the remote response, so the first
              // flatMap also sees it and passes it on through the else branch.
              return  remoteDataSource.requestPdfTextImages(pdfId, tag, idx, limit, lastId)
                        .startWith (MyResult.loading<PdfTextImgBean>())// 开启加载视图
                    .flatMap<MyResult<PdfTextImgEntity>> {  myResult_ ->
                        when(myResult_){
                            is MyResult.Success->{
                               // codeJugement is called on the non-null code to map the response
                               // to a result stream, and a null code becomes an
                               // IllegalStateException failure.
                               return@flatMap myResult_.data.code?. codeJugement(myResult_.data.content,myResult_.data.errMsg)
                                       ?: Flowable.just(MyResult.failure<PdfTextImgEntity>(IllegalStateException("Response code is missing")))
                            }
                            else->return@flatMap Flowable.just(myResult_ as MyResult<PdfTextImgEntity>)
                        }
                    }
                        .flatMap<MyResult<PdfTextImgEntity>> {  myResult_ ->
                            when(myResult_){
                                is MyResult.Success->{
                                    // This runs after the code check, so a success here carries
                                    // the entity, and a null or zero-size list is reported as
                                    // EmptyError instead of an empty success.
                                    if(myResult_.data.list.isNullOrEmpty())
                                        return@flatMap Flowable.just(MyResult.failure(Errors.EmptyError))
                                    else
                                        return@flatMap Flowable.just(myResult_)
                                }
                                else->return@flatMap Flowable.just(myResult_)
                            }
                        }
            }

        })
    }
    /**
     * Follows the same pipeline as fetchPdfTextImages for the news under an image; limit defaults
     * to 10 and lastId to null, both passed to requestPdfTextNews as is.
     */
    fun fetchPdfNews(imagId:String, lastId:String?=null ,limit:Int?=10): Flowable<MyResult<PdfTextNewsEntity>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfTextNewsEntity>() {
            override fun fetchRemote(): Flowable<MyResult<PdfTextNewsEntity>> {
                return  remoteDataSource.requestPdfTextNews(imagId, lastId, limit)
                        .startWith (MyResult.loading<PdfTextNewsBean>())// 开启加载视图
                        .flatMap<MyResult<PdfTextNewsEntity>> {  myResult_ ->
                            when(myResult_){
                                is MyResult.Success->{
                                    // Here too a missing response code yields an
                                    // IllegalStateException failure instead of calling
                                    // codeJugement.
                                    return@flatMap myResult_.data.code?. codeJugement(myResult_.data.content,myResult_.data.errMsg)
                                            ?: Flowable.just(MyResult.failure<PdfTextNewsEntity>(IllegalStateException("Response code is missing")))
                                }
                                else->return@flatMap Flowable.just(myResult_ as MyResult<PdfTextNewsEntity>)
                            }
                        }
                        .flatMap<MyResult<PdfTextNewsEntity>> {  myResult_ ->
                            when(myResult_){
                                is MyResult.Success->{
                                    if(myResult_.data.list.isNullOrEmpty())
                                        return@flatMap Flowable.just(MyResult.failure(Errors.EmptyError))
                                    else
                                        return@flatMap Flowable.just(myResult_)
                                }
                                else->return@flatMap Flowable.just(myResult_)
                            }
                        }
            }

        })
    }
    /**
     * Unlike the list fetches, no loading result is prepended, so the first item is the remote
     * result itself.
     */
    fun fetchPdfDetail(pdfId:String): Flowable<MyResult<PdfInForDetail>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfInForDetail>() {
            override fun fetchRemote(): Flowable<MyResult<PdfInForDetail>> {
                return  remoteDataSource.requestPdfDetail(pdfId)
                        .flatMap {
                            when(it){
                                is MyResult.Success->{
                                    // Only the Some case keeps the success unchanged; any other
                                    // value that toBooleanOption returns for the comparison
                                    // becomes an EmptyResultsError failure.
                                    when(it.data.type.equals("success").toBooleanOption()){
                                        is Some ->{
                                            return@flatMap Flowable.just(it)
                                        }
                                        else->{
                                            return@flatMap Flowable.just(MyResult.Failure(Errors.EmptyResultsError) as MyResult<PdfInForDetail>)
                                        }
                                    }
                                }
                                else->return@flatMap Flowable.just(it)
                            }
                        }
            }

        })
    }
}
