// Stand-in for com.dalnebex.rhine (the maker's MVVM library): data-bound, Kodein-aware fragment base.
package com.dalnebex.rhine.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.kcontext

/**
 * Inflates [layoutId] through data binding, binds this fragment to the layout's `fragment`
 * variable, then calls [initView]. [isVisiable] follows resume and pause.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), KodeinAware {

    protected val parentKodein: Kodein by closestKodein()

    abstract override val kodein: Kodein

    override val kodeinContext: KodeinContext<Fragment> by lazy { kcontext<Fragment>(this) }

    abstract val layoutId: Int

    abstract fun initView()

    lateinit var dataBinding: B

    /** The same binding under the other name some fragments use. */
    val dataBind: B get() = dataBinding

    val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    var isOnPause: Boolean = false

    var isFristStart: Boolean = true

    private val visible = MutableLiveData<Boolean>()

    val isVisiable: LiveData<Boolean> get() = visible

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        dataBinding.lifecycleOwner = this
        fragmentVariableId(inflater.context.packageName)?.let { dataBinding.setVariable(it, this) }
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        visible.value = true
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
        visible.value = false
    }

    private companion object {
        /** The id of the `fragment` variable in the app's generated BR class, if it has one. */
        fun fragmentVariableId(appPackage: String): Int? = try {
            Class.forName("$appPackage.BR").getField("fragment").getInt(null)
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
