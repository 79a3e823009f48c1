/*
 * Raises a stored alarm when the system broadcasts a shutdown, provided no alarm is already
 * active.
 */
package cn.zennolia.phone.warn.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import cn.zennolia.phone.warn.WarnAlarmManager
import cn.zennolia.phone.warn.data.WarnAlarmData

class ShutdownEvent {
    /**
     * Overwritten by each event call; the receiver reads the latest value when shutdown arrives.
     */
    private var warnData: WarnAlarmData? = null

    fun event(context: Context, warnData: WarnAlarmData) {
        this.warnData = warnData
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SHUTDOWN)
        // Each call registers another receiver on the given context.
        context.registerReceiver(ShutdownBroadcastReceiver(), filter)
    }

    inner class ShutdownBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == Intent.ACTION_SHUTDOWN) {
                //无警报警告
                if (WarnAlarmManager.currentWarn == null) {
                    warnData?.let { WarnAlarmManager.warnAlarm(it) }
                }
            }
        }
    }
}
