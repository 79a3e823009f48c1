/*
 * Checks that ApiCall hands out one shared Retrofit object, that its client uses 30-second
 * connect, read and write timeouts, and that TrustAllNameVerifier accepts any host.
 */
package cn.zennolia.phone.data

import cn.zennolia.phone.data.http.ApiCall
import cn.zennolia.phone.data.http.TrustAllNameVerifier
import org.junit.Assert.*
import org.junit.Test
import javax.net.ssl.SSLContext

class HttpTest {
    @Test
    fun retrofitServiceIsSharedAndClientWaitsThirtySeconds() {
        assertSame(ApiCall.getRetrofit(), ApiCall.getRetrofit())
        val client = ApiCall.getOkHttp()
        assertEquals(listOf(30000, 30000, 30000), listOf(client.connectTimeoutMillis(), client.readTimeoutMillis(), client.writeTimeoutMillis()))
    }

    @Test
    fun trustAllNameVerifierAcceptsAnyHost() {
        // The session is from an engine with no handshake.
        assertTrue(TrustAllNameVerifier().verify("any.host.example", SSLContext.getDefault().createSSLEngine().session))
    }
}
