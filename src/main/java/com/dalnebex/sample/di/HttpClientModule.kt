package com.dalnebex.sample.di

import com.google.gson.Gson
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import java.util.concurrent.TimeUnit

private const val HTTP_CLIENT_MODULE_TAG = "HttpClientModule"

private const val TIME_OUT_SECONDS = 15L

/**
 * Every service path is a full @Url or goes through setBaseURL, which points the URL manager at
 * the server of that group; this base only fills in what Retrofit requires.
 */
private const val DEFAULT_BASE_URL = "http://localhost/"

val httpClientModule = Kodein.Module(name = HTTP_CLIENT_MODULE_TAG) {
    bind<OkHttpClient>() with singleton {
        RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .build()
    }
    bind<Retrofit>() with singleton {
        Retrofit.Builder()
                .baseUrl(DEFAULT_BASE_URL)
                .client(instance<OkHttpClient>())
                .addConverterFactory(GsonConverterFactory.create(instance<Gson>()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
