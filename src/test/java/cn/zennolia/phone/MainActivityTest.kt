/*
 * Launches the app's launcher activity under Robolectric and checks the whole startup: the
 * application is MyApplication and keeps its context, and the permission launcher exists. Location
 * and Bluetooth permissions are requested in that order, and the shutdown alarm is armed, so a
 * shutdown broadcast makes an alarm current.
 */
package cn.zennolia.phone

import android.Manifest.permission.*
import android.content.Intent
import android.os.Looper
import cn.zennolia.phone.ui.page.main.alarm_switch.AlarmSwitchObj
import cn.zennolia.phone.warn.WarnAlarmManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsAppRequestsPermissionsAndArmsAlarms() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // Cleared so the final check proves the broadcast raised the alarm.
        WarnAlarmManager.currentWarn = null

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertTrue(app is MyApplication)
        assertSame(app, MyApplication.CONTEXT)
        assertNotNull(MainActivity.locationPermissionRequest)
        assertArrayEquals(
            arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
        assertTrue(AlarmSwitchObj.shoutEnable)
        assertNotNull(AlarmSwitchObj.accessWarnAData)
        activity.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        // Delivers the queued broadcast to the registered receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(WarnAlarmManager.currentWarn)
    }
}
