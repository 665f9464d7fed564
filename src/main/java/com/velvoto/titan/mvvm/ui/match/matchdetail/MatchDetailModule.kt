/*
 * Declares the Kodein bindings for the match detail screen: its view model, the repository, the
 * remote and local data sources that repository is built from, and a match data parser. Every
 * binding is a singleton scoped to a FragmentActivity, so each activity gets its own instances.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import androidx.fragment.app.FragmentActivity
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

const val MATCH_DETAIL_TAG = "MATCH_DETAIL_TAG"

val matchDetailKodeinModule = Kodein.Module(MATCH_DETAIL_TAG) {
    // `context` is the FragmentActivity this scope is keyed on; the second argument is resolved by
    // type from the container.
    bind<MatchDetailViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { MatchDetailViewModel.instance(context, instance()) }

    bind<MatchDetailRepository>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { MatchDetailRepository(instance<MatchDetailRemoteDataSource>(), instance<MatchDetailLocalDataSource>()) }

    // ServiceManager here and MyDataBase below are not bound in this module, so the enclosing
    // Kodein must supply them or resolution fails.
    bind<MatchDetailRemoteDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { MatchDetailRemoteDataSource(instance<ServiceManager>()) }

    bind<MatchDetailLocalDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { MatchDetailLocalDataSource(instance<MyDataBase>()) }

    bind<MatchDataParserModel>() with scoped<FragmentActivity>(AndroidLifecycleScope.multiItem).singleton { MatchDataParserModel() }

}
