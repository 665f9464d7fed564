/*
 * Gives subclasses an AutoDispose scope provider that ends subscriptions once the activity reaches
 * ON_DESTROY.
 */
package com.velvoto.titan.mvvm.base

import androidx.lifecycle.Lifecycle
import com.velvoto.titan.activity.BaseActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class  AutoDisposeActivity : BaseActivity() {
    val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }
}
