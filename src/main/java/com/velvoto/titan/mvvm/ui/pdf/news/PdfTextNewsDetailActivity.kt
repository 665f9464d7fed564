/*
 * Shows one PDF text news item. The activity reads a news id from the launching intent into the
 * view model, then watches the view model's detail LiveData for as long as the activity's scope
 * lasts. Each time the detail changes, it fills the time, the HTML body, the title and the author
 * views. The view model comes from a retained Kodein container that extends the parent container
 * with this screen's module.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityPdfTextNewsDetailBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.utils.DateFormedUtils
import com.velvoto.titan.utils.NewsDetailWebHtml
import com.velvoto.titan.view.MyWebView
import com.velvoto.titan.view.autofit.AutofitTextView
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class PdfTextNewsDetailActivity : MvvmBaseActivity<ActivityPdfTextNewsDetailBinding>() {
    override fun isSwipeBack(): Boolean {
        return false
    }

    /**
     * Both calls forbid overrides, so a binding defined in both the parent container and the
     * module fails when the container is built.
     */
    override val kodein: Kodein by retainedKodein(allowSilentOverride = false) {
        extend(parentKodein, allowOverride = false)
        import(pdftextnewsdetailKodeinModule, allowOverride = false)
    }
    val viewModel: PdfTextNewsDetailViewModel by instance()
    override val layoutId: Int get() = R.layout.activity_pdf_text_news_detail

    override fun initView() {
        // When the intent has no "pdfnewsId" extra, -1 is stored as the id.
        viewModel.newsId.value = intent.getIntExtra("pdfnewsId", -1)
        // The subscription is disposed through scopeProvider, and every emission calls showUI,
        // which reads the LiveData's current value rather than the emitted item.
        viewModel.pdfNewsDetailEntity.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    showUI()
                }, {
        })
        findViewById<LinearLayout>(R.id.layout_top_left).setOnClickListener { finish() }
    }

    fun showUI() {
        // A null value becomes None and leaves every view untouched.
        viewModel.pdfNewsDetailEntity.value.toOption().let {
            when(it) {
                is None -> Unit
                is Some -> {
                    it.t.let {
                        // A missing create_date is formatted as timestamp 0.
                        findViewById<TextView>(R.id.pdfTextNewsTimeTv).text = DateFormedUtils.getTime_MM_dd_HH_MM(it.create_date ?: 0L)
                        // Newlines become <br> so line breaks survive in HTML, and the wrapping
                        // div cancels selection-start events; the base URL is null.
                        findViewById<MyWebView>(R.id.pdfTextNewsWebview).loadDataWithBaseURL(null,"<div onselectstart = \"return false\">"+ NewsDetailWebHtml.getHtmlData(it.content?.replace(Regex("\n"),"<br>")) +"</div>", "text/html", "UTF-8", null)
                        findViewById<AutofitTextView>(R.id.pdfTextNewsTitleTv).text = it.title
                        findViewById<TextView>(R.id.pdfTextNewsAuthorTv).text = it.author
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Starts this activity from the given activity and returns that same activity.
         */
        fun launch(activity: FragmentActivity) = activity
                .apply {
                    startActivity(Intent(this@apply, PdfTextNewsDetailActivity::class.java))

                }

    }

    override fun onNotifyThisClass(bean: EventMessage?) {
    }
}
