package com.velvoto.titan.mvvm.ui.pdf.imags

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityPicTextPdfBinding
import com.velvoto.titan.databinding.ItemPdfTextBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.PdfTextNews
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * The e-paper in picture-and-text mode: the pages slide at the top, and the articles of
 * the chosen page are listed below (a tap opens one). Started with the extra "pdfId".
 */
class PicTextPdfActivity : MvvmBaseActivity<ActivityPicTextPdfBinding>() {

    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(pictextpdfKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_pic_text_pdf

    val viewModel: PicTextPdfViewModel by instance()

    val context: Context get() = this

    /** The articles of the current page; reaching the last one loads the next batch. */
    val adapter = BaseDataBindingAdapter<PdfTextNews, ItemPdfTextBinding>(
            R.layout.item_pdf_text,
            { viewModel.imgNewsList.value ?: emptyList() },
            { ItemPdfTextBinding.bind(it) },
            PicTextPdfItemAction(this),
            { _, _ -> viewModel.fetchImgNews() })

    override fun initView() {
        val imagesAdapter = PicTextPdfImagsAdapterFactory(this).invoke()
        viewModel.imagEntity.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    imagesAdapter.setData(it)
                    if (viewModel.currentImg.value == null && it.isNotEmpty()) {
                        viewModel.currentImg.value = it[0]
                    }
                }
        viewModel.imgNewsList.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { adapter.forceUpdate() }
        viewModel.loadNewsStatus
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    val noData = findViewById<TextView>(R.id.noDataTv)
                    when (it) {
                        LOADING_FINISH -> noData.visibility = View.GONE
                        LOADING_STATUS -> noData.apply { visibility = View.VISIBLE; text = "加载中..." }
                        ERROR_STATUS -> noData.apply { visibility = View.VISIBLE; text = "新闻加载异常,请稍后重试" }
                        EMPTY_STATUS -> noData.apply { visibility = View.VISIBLE; text = "该版面暂无新闻" }
                    }
                }
        viewModel.pdfOrder = intent.getIntExtra("pdforder", -1)
        viewModel.pdfId.value = intent.getStringExtra("pdfId")
    }

    override fun isSwipeBack(): Boolean = false

    override fun onNotifyThisClass(bean: EventMessage?) {}
}
