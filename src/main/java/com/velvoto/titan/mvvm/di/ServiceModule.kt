/*
 * Registers one Kodein singleton per Retrofit service interface, each made by Retrofit.create on
 * the Retrofit instance bound in another module. It also registers a ServiceManager built from
 * those services. The singletons are created lazily, on first request.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.CommonService
import com.velvoto.titan.mvvm.http.service.IntelligenceService
import com.velvoto.titan.mvvm.http.service.MatchService
import com.velvoto.titan.mvvm.http.service.OldService
import com.velvoto.titan.mvvm.http.service.PdfTextService
import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit

private const val SERVICE_MODULE_TAG = "SERVICE_MODULE_TAG"

/**
 * The Retrofit services over the app's one Retrofit (httpClientModule), gathered in ServiceManager.
 */
val serviceModule = Kodein.Module(SERVICE_MODULE_TAG) {
    bind<MatchService>() with singleton { instance<Retrofit>().create(MatchService::class.java) }
    bind<IntelligenceService>() with singleton { instance<Retrofit>().create(IntelligenceService::class.java) }
    bind<CommonService>() with singleton { instance<Retrofit>().create(CommonService::class.java) }
    bind<PdfTextService>() with singleton { instance<Retrofit>().create(PdfTextService::class.java) }
    bind<OldService>() with singleton { instance<Retrofit>().create(OldService::class.java) }
    bind<ServiceManager>() with singleton {
        // Each instance() call is resolved from the type of the matching ServiceManager
        // constructor parameter. Every one of those types must therefore be bound here or in an
        // imported module.
        ServiceManager(instance(), instance(), instance(), instance(), instance())
    }
}
