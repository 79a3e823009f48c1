package cn.zennolia.phone.warn.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import cn.zennolia.phone.warn.WarnAlarmManager
import cn.zennolia.phone.warn.data.WarnAlarmData

class ShutdownEvent {
    private var warnData: WarnAlarmData? = null

    /**
     * warnData is stored so the inner receiver can raise this alarm at shutdown.
     */
    fun event(context: Context, warnData: WarnAlarmData) {
        this.warnData = warnData
        val ff = IntentFilter()
        ff.addAction(Intent.ACTION_SHUTDOWN)
        context.registerReceiver(ShutdownBroadcastReceiver(), ff)
    }

    inner class ShutdownBroadcastReceiver : BroadcastReceiver() {
        private val ACTION_SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN"

        override fun onReceive(context: Context?, intent: Intent) {
            // The literal string equals Intent.ACTION_SHUTDOWN.
            if (intent.action == ACTION_SHUTDOWN) {
                //无警报警告
                if (WarnAlarmManager.currentWarn == null) {
                    // Fires only when no other alarm is current and event() has already stored
                    // warnData.
                    warnData?.let { WarnAlarmManager.warnAlarm(it) }
                }
            }
        }
    }
}
