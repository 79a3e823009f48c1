/*
 * Lazily builds and caches one Retrofit HttpService, using Gson for JSON and an OkHttp client
 * whose connect, read and write timeouts are equal. getRetrofit creates it on first call through
 * getOkHttp and returns the cached instance afterwards.
 */
package cn.zennolia.phone.data.http

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiCall {
    private lateinit var SERVICE: HttpService
    /**
     * Milliseconds: 30 seconds for each timeout.
     */
    private const val DEFAULT_TIMEOUT = 30000L
    fun getRetrofit(): HttpService {
        if (!::SERVICE.isInitialized) {
            SERVICE = Retrofit.Builder()
                    .client(getOkHttp())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.wanandroid.com")
                    .build()
                    .create(HttpService::class.java)
        }
        return SERVICE
    }


    /**
     * Builds a fresh client on each call.
     */
    fun getOkHttp(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
        return builder.build()
    }
}
