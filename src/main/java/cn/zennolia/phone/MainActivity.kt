/*
 * Startup screen that registers a multi-permission launcher, asks for location and Bluetooth
 * permissions, then arms the shutdown-broadcast and loud-sound alarms and turns on the
 * shutdown-menu alarm with its own alarm data. Each alarm source gets a separate WarnAlarmData
 * instance.
 */
package cn.zennolia.phone

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.zennolia.phone.ui.page.main.alarm_switch.AlarmSwitchObj
import cn.zennolia.phone.utils.PermissionUtil
import cn.zennolia.phone.warn.data.WarnAlarmData
import cn.zennolia.phone.warn.event.AudioRecord
import cn.zennolia.phone.warn.event.ShutdownEvent

class MainActivity : ComponentActivity() {
    companion object {
        var locationPermissionRequest: ActivityResultLauncher<Array<String>>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because launchers must be registered before the activity starts.
        // The empty callback means permission results are ignored here.
        locationPermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
        PermissionUtil.reqGps()
        // The receiver and the recorder outlive the activity, so they get the application context.
        ShutdownEvent().event(applicationContext, WarnAlarmData())
        AudioRecord().event(applicationContext, WarnAlarmData())
        AlarmSwitchObj.accessWarnAData = WarnAlarmData()
        AlarmSwitchObj.shoutEnable = true
    }
}
