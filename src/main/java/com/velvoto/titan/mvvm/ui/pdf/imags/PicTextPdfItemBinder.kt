package com.velvoto.titan.mvvm.ui.pdf.imags

import android.view.View
import com.velvoto.titan.databinding.ItemPdfTextBinding

/**
 * Turns an already inflated item view into its ItemPdfTextBinding, as one shared object.
 */
internal object PicTextPdfItemBinder : (View)->ItemPdfTextBinding{
    override fun invoke(view: View): ItemPdfTextBinding  = ItemPdfTextBinding.bind(view)
}
