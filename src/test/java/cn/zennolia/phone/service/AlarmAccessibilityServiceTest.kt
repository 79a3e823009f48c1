/*
 * Checks that the accessibility service marks itself started on connect, and raises the armed
 * shutdown-menu alarm only for a window event whose change types are exactly pane-appeared while
 * shoutEnable is on.
 */
package cn.zennolia.phone.service

import android.view.accessibility.AccessibilityEvent.*
import cn.zennolia.phone.ui.page.main.alarm_switch.AlarmSwitchObj
import cn.zennolia.phone.warn.WarnAlarmManager
import cn.zennolia.phone.warn.data.WarnAlarmData
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlarmAccessibilityServiceTest {
    private val data = WarnAlarmData()
    /**
     * Robolectric creates and initializes the service for each test instance.
     */
    private val service = Robolectric.setupService(AlarmAccessibilityService::class.java)

    @Before
    fun arm() {
        // Runs before each test: no current alarm, switch on, known alarm data.
        WarnAlarmManager.currentWarn = null
        AlarmSwitchObj.accessWarnAData = data
        AlarmSwitchObj.shoutEnable = true
    }

    private fun paneEvent(changeTypes: Int) = obtain(TYPE_WINDOW_STATE_CHANGED)
        .apply { contentChangeTypes = changeTypes }

    @Test
    fun connectedServiceRaisesAlarmWhenPaneAppears() {
        AlarmSwitchObj.accessStart = false
        // Called by reflection because the hook is protected.
        AlarmAccessibilityService::class.java.getDeclaredMethod("onServiceConnected")
            .apply { isAccessible = true }.invoke(service)
        assertTrue(AlarmSwitchObj.accessStart)
        service.onAccessibilityEvent(paneEvent(CONTENT_CHANGE_TYPE_PANE_APPEARED))
        assertSame(data, WarnAlarmManager.currentWarn)
    }

    @Test
    fun otherChangeTypesOrSwitchOffRaiseNothing() {
        // Pane-appeared combined with another change type must not count.
        service.onAccessibilityEvent(paneEvent(CONTENT_CHANGE_TYPE_PANE_APPEARED or CONTENT_CHANGE_TYPE_SUBTREE))
        AlarmSwitchObj.shoutEnable = false
        service.onAccessibilityEvent(paneEvent(CONTENT_CHANGE_TYPE_PANE_APPEARED))
        // Null proves neither event raised anything.
        assertNull(WarnAlarmManager.currentWarn)
    }
}
