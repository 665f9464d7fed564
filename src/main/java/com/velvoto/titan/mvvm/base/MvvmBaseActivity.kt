package com.velvoto.titan.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.velvoto.titan.BR

/**
 * A data-bound screen: sets [layoutId] as the content through data binding, binds this activity to
 * the layout's `activity` variable (the binding classes read its view model and adapters from it),
 * then calls [initView].
 */
abstract class MvvmBaseActivity<B : ViewDataBinding> : InjectionActivity() {

    abstract val layoutId: Int

    abstract fun initView()

    lateinit var dataBinding: B

    /** True until the first resume has passed, so a screen can reload only on later resumes. */
    var isFrsitStart: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, layoutId)
        dataBinding.lifecycleOwner = this
        dataBinding.setVariable(BR.activity, this)
        initView()
    }
}
