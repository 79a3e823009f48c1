/*
 * Saves the application context at process start, before any activity runs; reading CONTEXT before
 * that throws.
 */
package cn.zennolia.phone

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = applicationContext
    }
}
