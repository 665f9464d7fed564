/*
 * Serves as an Application base that builds a lazily created Kodein container from itself plus the
 * Android, service, database, HTTP, serialization and preference modules. The ServiceManager is
 * resolved from that container on first access. On startup it stores the application and its
 * context, starts Bugly crash reporting, then calls the overridable initAll. By default, initAll
 * records the display size in pixels. Subclasses that override initAll should call the base
 * version so the screen fields still get filled. A helper inflates layouts against the application
 * context.
 */
package com.velvoto.titan.base.event

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.dalnebex.sample.di.httpClientModule
import com.dalnebex.sample.di.prefsModule
import com.dalnebex.sample.di.serializableModule
import com.tencent.bugly.crashreport.CrashReport
import com.velvoto.titan.mvvm.di.dbModule
import com.velvoto.titan.mvvm.di.serviceModule
import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.androidModule
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

open class EventAppLike : Application(), KodeinAware {

    /**
     * Resolved from kodein only when first read; because kodein is lazy, that first read also
     * builds the container.
     */
    val serverManager: ServiceManager by instance()

    /**
     * Assigned at the start of onCreate; reading this or context before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    lateinit var context: Context

    protected val TAG = this.javaClass.simpleName
    /*屏幕高度*/
    var screenHeight: Int = 0
    /*屏幕宽度*/
    var screenWidth: Int = 0

    override val kodein: Kodein = Kodein.lazy {
        bind<EventAppLike>() with singleton { this@EventAppLike }
        import(androidModule(this@EventAppLike))
        import(androidXModule(this@EventAppLike))
        import(serviceModule)
        import(dbModule)
        import(httpClientModule)
        import(serializableModule)
        import(prefsModule)
    }

    override fun onCreate() {
        super.onCreate()
        application = this@EventAppLike
        context = application.applicationContext
        //全局捕获异常，bugly 错误统计
        try {
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        context = application.applicationContext

        initAll()
    }

    protected open fun initAll() {
        initScreen()
    }


    private fun initScreen() {
        val dm = DisplayMetrics()
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // If no default display is returned, dm keeps its constructed zero values, so both screen
        // fields become 0.
        if (windowManager.defaultDisplay != null) {
            windowManager.defaultDisplay.getMetrics(dm)
        }
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
    }

    /**
     * Generates Java overloads for the defaulted parameters; with the defaults, the view is
     * inflated with no parent and is not attached.
     */
    @JvmOverloads
    fun inflateView(@LayoutRes layoutResID: Int, parent: ViewGroup? = null, haveParent: Boolean = false): View {
        return LayoutInflater.from(application).inflate(layoutResID, parent, haveParent)
    }
}
