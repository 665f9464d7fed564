/*
 * Builds a PdfTextImagAdapter for PicTextPdfActivity whose clicks go to
 * PicTextPdfItemClickListener. It attaches the adapter to the activity's pdfTextImagRecycl
 * DiscreteScrollView with a 300 ms item transition and a scale transformer whose minimum scale is
 * 0.80. Each call creates a new adapter and replaces the one on the view.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.velvoto.titan.R
import com.velvoto.titan.adapter.PdfTextImagAdapter
import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView
import com.velvoto.titan.utils.discreteScrollView.transform.ScaleTransformer

internal class PicTextPdfImagsAdapterFactory (
        private val activity: PicTextPdfActivity
) : () -> PdfTextImagAdapter {
    /**
     * Creates the image adapter and sets up the pdf image scroll view with it.
     */
    override fun invoke(): PdfTextImagAdapter {
        val adapter=PdfTextImagAdapter(activity.context)
        adapter.setItemClickLisitener(PicTextPdfItemClickListener(activity))
        // The activity's layout must already be set, since findViewById looks up the same view on
        // each of these three lines.
        activity.findViewById<DiscreteScrollView>(R.id.pdfTextImagRecycl).adapter=adapter
        activity.findViewById<DiscreteScrollView>(R.id.pdfTextImagRecycl).setItemTransitionTimeMillis(300)
        activity.findViewById<DiscreteScrollView>(R.id.pdfTextImagRecycl).setItemTransformer(ScaleTransformer.Builder()
                .setMinScale(0.80f)
                .build())
        return adapter
    }
}
