/*
 * Builds the deep-link dispatcher list. It takes one instance from each of eight providers and
 * passes them, in a fixed order, to DeepLinkModule.provideDispatchers, whose result is returned
 * unchanged. Nothing is cached here, so every call to get asks every provider again. Whether the
 * dispatchers are shared between calls is decided by the providers' own scoping.
 */
package com.renrivio.deeplink.di

import com.renrivio.deeplink.dispatcher.BenefitsDispatcher
import com.renrivio.deeplink.dispatcher.Dispatcher
import com.renrivio.deeplink.dispatcher.ExternalURLDispatcher
import com.renrivio.deeplink.dispatcher.IDMDispatcher
import com.renrivio.deeplink.dispatcher.MapDispatcher
import com.renrivio.deeplink.dispatcher.MembershipCardDispatcher
import com.renrivio.deeplink.dispatcher.OmcDispatcher
import com.renrivio.deeplink.dispatcher.PoiDispatcher
import com.renrivio.deeplink.dispatcher.WebViewDispatcher
import javax.inject.Provider

class DeepLinkModule_ProvideDispatchersFactory(
    val module: DeepLinkModule,
    val webViewDispatcherProvider: Provider<WebViewDispatcher>,
    val externalURLDispatcherProvider: Provider<ExternalURLDispatcher>,
    val omcDispatcherProvider: Provider<OmcDispatcher>,
    val mapDispatcherProvider: Provider<MapDispatcher>,
    val benefitsDispatcherProvider: Provider<BenefitsDispatcher>,
    val idmDispatcherProvider: Provider<IDMDispatcher>,
    val poiDispatcherProvider: Provider<PoiDispatcher>,
    val membershipCardDispatcherProvider: Provider<MembershipCardDispatcher>
) : Provider<List<Dispatcher>> {

    override fun get(): List<Dispatcher> {
        // All eight providers are resolved in argument order before the module method runs, so a
        // failure in any provider aborts the whole list.
        return module.provideDispatchers(
            webViewDispatcherProvider.get(),
            externalURLDispatcherProvider.get(),
            omcDispatcherProvider.get(),
            mapDispatcherProvider.get(),
            benefitsDispatcherProvider.get(),
            idmDispatcherProvider.get(),
            poiDispatcherProvider.get(),
            membershipCardDispatcherProvider.get()
        )
    }
}
