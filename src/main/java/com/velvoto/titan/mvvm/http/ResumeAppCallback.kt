/*
 * Stores a successful RequestUrl as the application's initEntity and ignores failure.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl

class ResumeAppCallback: RequestUrlCallback<RequestUrl> {
    override fun success(data: RequestUrl) {
        TTApp.getApp().initEntity = data
    }

    override fun failed() {

    }
}
