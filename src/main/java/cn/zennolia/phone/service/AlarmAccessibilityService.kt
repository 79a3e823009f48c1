/*
 * Runs as an accessibility service that sets AlarmSwitchObj.accessStart on connect and subscribes
 * to view, window and notification events; on API 28 and above, a pane-appeared content change
 * fires WarnAlarmManager.warnAlarm with accessWarnAData, only while shoutEnable is set and that
 * data is non-null.
 */
package cn.zennolia.phone.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.os.Build
import android.view.accessibility.AccessibilityEvent

import cn.zennolia.phone.ui.page.main.alarm_switch.AlarmSwitchObj
import cn.zennolia.phone.warn.WarnAlarmManager

class AlarmAccessibilityService : AccessibilityService() {
    override fun onServiceConnected() {
        super.onServiceConnected()
        println("已开启")
        AlarmSwitchObj.accessStart = true
        val accessibilityServiceInfo = AccessibilityServiceInfo().apply {
            eventTypes = AccessibilityEvent.TYPE_VIEW_CLICKED or AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED or AccessibilityEvent.TYPE_WINDOWS_CHANGED
            feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK
            notificationTimeout = 0
            flags = AccessibilityServiceInfo.DEFAULT
        }
        // Assigning serviceInfo at runtime sets the event mask that decides what reaches
        // onAccessibilityEvent; a zero notificationTimeout delivers events without batching delay.
        this.serviceInfo = accessibilityServiceInfo
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        println("${AlarmSwitchObj.shoutEnable}  $event")
        // CONTENT_CHANGE_TYPE_PANE_APPEARED exists only from API 28, so older devices never raise
        // this alarm.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            event?.let {
                if(it.contentChangeTypes == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED){
                    //判断是否是关机
                    if(AlarmSwitchObj.shoutEnable){
                        println("关机报警")
                        AlarmSwitchObj.accessWarnAData?.let { warnData -> WarnAlarmManager.warnAlarm(warnData) }
                    }

                }
            }
        }

    }

    override fun onInterrupt() {

    }

}
