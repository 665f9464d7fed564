/*
 * Shows a web page whose address comes from the app-wide init entity, loading it on every resume
 * and fetching that entity first when it is absent. initView, called from onActivityCreated, gives
 * the WebView its clients, a listener that turns page requests into native screens, and a
 * JavaScript bridge named "Android". findUrl is shared by onResume and the refresh callback.
 * clearHistoryOnLoad links refreshWeb to onPageFinished, so history is cleared only once the
 * reloaded page has finished.
 */
package com.velvoto.titan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.velvoto.titan.R
import com.velvoto.titan.activity.BaseActivity
import com.velvoto.titan.activity.RegisterOrLoginActivity
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.LazyLoadingFragment
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.custom.CustomChromeWebViewClient
import com.velvoto.titan.mvvm.http.CommonRepo
import com.velvoto.titan.mvvm.http.RequestUrlCallback
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.JsonParserUtils
import com.velvoto.titan.view.MyWebView
import com.velvoto.titan.view.MyWebViewSimpleLisitener

class FindFragment : LazyLoadingFragment() {

    lateinit var rootView: View
    /**
     * Starts true and turns false the first time the fragment becomes invisible, so
     * onFirstVisibleToUser reports true only until then.
     */
    var isFrist = true;
    lateinit var myWebView: MyWebView
    var findUrl: String? = null
    /**
     * One-shot flag: set by refreshWeb and consumed by the next onPageFinished.
     */
    var clearHistoryOnLoad = false

    override fun onFirstVisibleToUser(): Boolean {
        return isFrist
    }

    override fun onInvisibleToUser() {
        isFrist = false
    }

    override fun onNotifyThisClass(bean: EventMessage?) {
        TODO("not implemented")
    }

    override fun onVisibleToUser() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_find, container, false)
        rootView = view
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    fun initView() {
        myWebView = rootView.findViewById(R.id.find_webview)
        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The flag is reset before clearing, so only the first page finish after a refresh
                // wipes history and later navigations keep theirs.
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false
                    view.clearHistory()
                }
            }
        }
        myWebView.webChromeClient = object : CustomChromeWebViewClient(activity) {

        }

        myWebView.setMyWebViewListener(object : MyWebViewSimpleLisitener(activity) {
            override fun opemWebView(url: String, bgColor: String, fontColor: String, goback_color: String) {
                IntentUtils.openWebView(activity, url, bgColor, fontColor, goback_color, false)
            }

            override fun opemWebView(json: String) {
                IntentUtils.openWebView(activity, json, false)
            }

            // Reloads the same URL that onResume loaded, then clears history once it has loaded so
            // back navigation cannot return to pages from before the refresh.
            override fun refreshWeb(webView: WebView) {
                webView.loadUrl(findUrl)
                clearHistoryOnLoad = true
            }

            override fun openVip() {
                IntentUtils.openVipActivity(activity)
            }

            override fun gotoNative(nativeJson: String) {
                var data = JsonParserUtils.parseNaiveData(nativeJson)
                IntentUtils.intent(activity as BaseActivity, data!!)
            }

            override fun login() {
                (activity as BaseActivity).startActivity(RegisterOrLoginActivity::class.java)
            }

            override fun openMyLocalPress() {
                IntentUtils.openPdfOffline(activity)
            }

            override fun openBuyTB() {
                IntentUtils.openBuyT(activity)
            }

        })
        /*webView 停止拦截TouchEvent的js对象*/
        myWebView.addJavascriptInterface(JsCallback(), "Android")

    }

    override fun onResume() {
        super.onResume()

        //拿到公共请求的数据,如果没有,重新请求
        when (TTApp.getApp().initEntity.toOption()) {
            is Some -> {
                // The entity is read again and cast to Some to take its value, because the when
                // subject is not bound to a name.
                val requestUrl = (TTApp.getApp().initEntity.toOption() as Some<RequestUrl>).t
                // Appending an empty string makes the result a String, whatever the declared type
                // of find_url.
                findUrl = requestUrl.other.find_url + ""
                myWebView.loadUrl(findUrl)
            }
            None -> {
                // When no entity is cached, it is fetched and stored on the app, so later resumes
                // take the Some branch; on failure nothing is loaded.
                CommonRepo.instanse.fetchRequestUrl(object : RequestUrlCallback<RequestUrl> {
                    override fun success(data: RequestUrl) {
                        TTApp.getApp().initEntity = data
                        findUrl = TTApp.getApp().initEntity.other.find_url + ""
                        myWebView.loadUrl(findUrl)
                    }

                    override fun failed() {
                    }
                }, false)
            }
        }


    }

    /*给h5提供停止拦截touch事件的方法*/
    private inner class JsCallback {

        @JavascriptInterface
        fun requestEvent(request: Boolean) {
            // JavascriptInterface methods run off the UI thread, so the call is posted to the
            // view. Passing true stops parent views from intercepting the page's touch gestures.
            myWebView.post { myWebView.requestDisallowInterceptTouchEvent(request) }
        }
    }
}
