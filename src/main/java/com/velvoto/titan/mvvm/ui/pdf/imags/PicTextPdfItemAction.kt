/*
 * Binds a PdfTextNews item to its ItemPdfTextBinding and sets the item event, so that a click
 * opens that news item from the activity through IntentUtils.openPdfTextNews.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.databinding.ItemPdfTextBinding
import com.velvoto.titan.mvvm.entity.PdfTextNews
import com.velvoto.titan.utils.IntentUtils

internal class PicTextPdfItemAction (
        private val activity: PicTextPdfActivity
): (PdfTextNews, ItemPdfTextBinding, Int) -> Unit {
    /**
     * An action which will be invoked when [ItemPdfTextBinding] binds data.
     */
    override fun invoke(data: PdfTextNews, viewDataBinding: ItemPdfTextBinding, position: Int) {
        viewDataBinding.data = data
        viewDataBinding.itemEvent = Consumer<PdfTextNews> {
            // A null id is passed as 0.
            IntentUtils.openPdfTextNews(activity, it.id ?: 0)
        }
    }

}
