/*
 * A fragment that shows a tab's PDF text images in a two-column grid. It draws its data from its
 * own view model and from a parent view model, both resolved through Kodein. initView copies the
 * parent's pdfId and the tab string from the arguments, sets up the grid, subscribes to imgList
 * and the load-status stream, and then calls fetchImg. Each imgList emission makes the adapter
 * re-read its data. Tapping an item finishes the host activity, returning the item's orders when
 * they differ from the parent's.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentPdfTextTabBinding
import com.velvoto.titan.databinding.ItemPdfTagImgBinding
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.ext.delay2Second
import com.velvoto.titan.mvvm.ui.pdf.tab.PdfTextTabViewModel
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.uber.autodispose.autoDispose
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.registerContextTranslator

class PdfTextTabFragment: BaseFragment<FragmentPdfTextTabBinding>() {
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        // Maps a Fragment to its activity, so bindings that need an activity context can be
        // resolved from this fragment.
        registerContextTranslator { f: Fragment -> f.activity }
        import(pdfTextTabFragmentKodeinModule)
    }
    override val layoutId: Int = R.layout.fragment_pdf_text_tab

    val viewModel: PdfTextTabFragmentViewModel by instance()
    /**
     * Supplies both the pdfId copied in initView and the orders compared against when an item is
     * tapped.
     */
    private val parentViewModel: PdfTextTabViewModel by instance()

    val adapter: BaseDataBindingAdapter<PdfTextImg, ItemPdfTagImgBinding> by lazy { BaseDataBindingAdapter<PdfTextImg, ItemPdfTagImgBinding>(R.layout.item_pdf_tag_img,
            {
                // The data supplier polls: while imgList is null it returns an empty list and
                // calls forceUpdate after delay2Second, which runs this supplier again until data
                // arrives.
                if (viewModel.imgList.value == null) {
                    // no data yet: retry after a short delay
                    delay2Second()
                            .autoDispose(scopeProvider)
                            .subscribe({
                                adapter.forceUpdate()
                            }, {

                            })
                    ArrayList<PdfTextImg>()
                } else {
                    // Once data exists, the placeholder text is hidden.
                    requireView().findViewById<TextView>(R.id.noDataTv)?.visibility = View.GONE
                    viewModel.imgList.value!!
                }
            }, {
        ItemPdfTagImgBinding.bind(it)
    }, { data, bind, _ ->
        bind.data = data
        bind.itemEvent = Consumer {
            //结束页面  返回选择信息
            val intent = Intent()
            // If the tapped orders equal the parent's, no result is set and the activity simply
            // finishes. For example, with parent orders 3, tapping an item with orders 3 returns
            // nothing.
            if(it.orders == null || it.orders != parentViewModel.orders) {
                intent.putExtra("pdforder", it.orders)
                activity?.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }, { _, _ ->
        viewModel.fetchImg()
    }) }

    @SuppressLint("CheckResult")
    override fun initView() {
        viewModel.pdfId.value = parentViewModel.pdfId.value
        // A missing argument leaves tabString as an empty string.
        viewModel.tabString = arguments?.getString("pdfTabString") ?: ""
        requireView().findViewById<RecyclerView>(R.id.pdfTextTagRecycler).run {
            layoutManager = GridLayoutManager(this@PdfTextTabFragment.context, 2, GridLayoutManager.VERTICAL, false)
        }
        // Every new imgList value re-runs the adapter's data supplier through forceUpdate.
        viewModel.imgList.toReactiveStream()
                .autoDispose(scopeProvider)
                .subscribe({
                    adapter.forceUpdate()
                }, {

                })
        // The load-status values change the noDataTv view, so they are observed on the UI
        // scheduler; any error from the stream is ignored.
        viewModel.loadStatusProcessor
                .observeOn(RxSchedulers.ui)
                .subscribeOn(RxSchedulers.ui)
                .autoDispose(scopeProvider)
                .subscribe({
                    when (it) {
                        LOADING_FINISH -> requireView().findViewById<TextView>(R.id.noDataTv)?.visibility = View.GONE
                        LOADING_STATUS -> requireView().findViewById<TextView>(R.id.noDataTv)?.run {
                            visibility = View.VISIBLE
                            text = "加载中..."
                        }
                        ERROR_STATUS -> requireView().findViewById<TextView>(R.id.noDataTv)?.run {
                            visibility = View.VISIBLE
                            text = "新闻加载异常,请稍后重试"
                        }
                        EMPTY_STATUS -> requireView().findViewById<TextView>(R.id.noDataTv)?.run {
                            visibility = View.VISIBLE
                            text = "该标签下暂无图片"
                        }
                    }
                }, {

                })
        // The fetch comes last, after both subscriptions exist, so the first status and data
        // values are received.
        viewModel.fetchImg()
    }
}
