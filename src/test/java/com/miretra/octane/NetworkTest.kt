/*
 * Checks the shared HTTP client from WEXRetrofit and its error handling. The client adds a Bearer
 * Authorization header from the stored access token unless the request carries a NO_CHANGE header.
 * An HTTP error status from an RxJava Retrofit call reaches the subscriber as a RetrofitException
 * of kind HTTP that holds the status code.
 */
package com.miretra.octane

import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.APIService
import com.miretra.octane.network.RxErrorHandlingCallAdapterFactory.RetrofitException
import com.miretra.octane.network.WEXRetrofit
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NetworkTest : AppTest() {

    @Test
    fun requestsCarryTheAccessTokenUnlessMarkedNoChange() {
        PreferenceManager.setAccessToken("token-1")
        // use shuts the mock server down when the block ends, even if an assertion throws.
        MockWebServer().use { mock ->
            mock.enqueue(MockResponse())
            mock.enqueue(MockResponse())
            val client = WEXRetrofit.getInstance().okHttpClient
            client.newCall(Request.Builder().url(mock.url("/a")).build()).execute().close()
            client.newCall(Request.Builder().url(mock.url("/b")).header("NO_CHANGE", "true").build()).execute().close()

            // MockWebServer returns requests in arrival order, so the first taken is /a with the
            // token and the second is /b without one.
            assertEquals("Bearer token-1", mock.takeRequest().getHeader("Authorization"))
            assertNull(mock.takeRequest().getHeader("Authorization"))
        }
    }

    @Test
    fun anErrorStatusReachesTheSubscriberAsAnHttpRetrofitException() {
        val api = WEXRetrofit.getInstance().getRxPlainRetrofit("https://sitelocator.example/no-such-api/").create(APIService::class.java)
        // awaitDone caps the wait at 10 seconds, and single fails unless exactly one error
        // arrived.
        val error = api.fuelTypes().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().single() as RetrofitException

        assertEquals(RetrofitException.Kind.HTTP, error.kind)
        assertEquals(404, error.statusCode)
    }
}
