package cn.zennolia.phone.data.http

/**
 * Retrofit service that ApiCall creates; no endpoint is called yet, so it declares none.
 */
interface HttpService
