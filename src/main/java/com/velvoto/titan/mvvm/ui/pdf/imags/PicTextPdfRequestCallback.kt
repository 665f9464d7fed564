package com.velvoto.titan.mvvm.ui.pdf.imags

import com.velvoto.titan.mvvm.http.RequestUrlCallback

/**
 * Implements RequestUrlCallback for String data, with success and failed bodies that take no
 * action.
 */
internal class PicTextPdfRequestCallback : RequestUrlCallback<String> {

    override fun success(data: String) {
    }

    override fun failed() {
    }
}
