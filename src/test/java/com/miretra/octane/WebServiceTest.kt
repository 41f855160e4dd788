/*
 * Checks that a request sent to a server that has been started and stopped reaches the
 * Subscriber's onError as a RetrofitException of kind NETWORK.
 */
package com.miretra.octane

import com.miretra.octane.network.ConfigurationService
import com.miretra.octane.network.RxErrorHandlingCallAdapterFactory.RetrofitException
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WEXRetrofit
import com.miretra.octane.network.data.VersionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.SiteServer

/** The app's own error mapping when the server cannot be reached. */
class WebServiceTest : AppTest() {

    @Test
    fun aStoppedServerReachesTheSubscribersOnError() {
        val stopped = SiteServer.start().apply { stop() }
        System.setProperty("octane.server", stopped.baseUrl())
        // init runs after the property is set, so the service is built against the stopped
        // server's URL.
        WEXRetrofit.init(app)
        var error: Throwable? = null
        try {
            ConfigurationService.getVersionStatus("wexConnect", "android", "4.6.4").subscribeWith(object : Subscriber<VersionStatus>() {
                override fun onNext(versionStatus: VersionStatus) {}
                override fun onError(e: Throwable) {
                    error = e
                }
            })
            waitUntil { error != null }
        } finally {
            // The property is restored before the assert, so a failing check does not leave the
            // other tests pointed at the stopped server.
            System.setProperty("octane.server", server.baseUrl())
        }
        assertEquals(RetrofitException.Kind.NETWORK, (error as RetrofitException).kind)
    }
}
