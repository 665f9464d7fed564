package com.velvoto.titan.mvvm.ui.pdf.imags

import com.velvoto.titan.adapter.PdfTextImagAdapter
import com.velvoto.titan.mvvm.entity.PdfTextImg

/**
 * A tap on a page image of the e-paper makes it the current page, whose articles are then listed.
 */
internal class PicTextPdfItemClickListener(
        private val activity: PicTextPdfActivity
) : PdfTextImagAdapter.ItemClickLisitener {

    override fun onClick(bean: PdfTextImg) {
        activity.viewModel.currentImg.value = bean
    }
}
