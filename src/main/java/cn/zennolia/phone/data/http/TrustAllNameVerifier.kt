/*
 * A hostname verifier that accepts every hostname and session by always returning true.
 */
package cn.zennolia.phone.data.http

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class TrustAllNameVerifier : HostnameVerifier {
    override fun verify(hostname: String, sslSession: SSLSession): Boolean {
        return true
    }
}
