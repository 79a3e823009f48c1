/*
 * Checks that warnAlarm makes its data current and plays one emergency ringback tone. Also checks
 * that a shutdown broadcast raises the ShutdownEvent's alarm only while no other alarm is current.
 */
package cn.zennolia.phone.warn

import android.content.Intent
import android.media.ToneGenerator
import android.os.Looper
import cn.zennolia.phone.warn.data.WarnAlarmData
import cn.zennolia.phone.warn.event.ShutdownEvent
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
class WarnTest {
    private val data = WarnAlarmData()

    @Test
    fun warnAlarmSoundsToneAndBecomesCurrent() {
        WarnAlarmManager.warnAlarm(data)
        assertSame(data, WarnAlarmManager.currentWarn)
        // single() fails unless exactly one tone was played.
        assertEquals(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, ShadowToneGenerator.getPlayedTones().single().type())
    }

    private fun shutDown(current: WarnAlarmData?) {
        WarnAlarmManager.currentWarn = current
        val app = RuntimeEnvironment.getApplication()
        ShutdownEvent().event(app, data)
        app.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        // Runs the queued broadcast so the receiver has acted before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun shutdownRaisesAlarmUnlessAnotherIsCurrent() {
        shutDown(null)
        assertSame(data, WarnAlarmManager.currentWarn)
        val other = WarnAlarmData()
        // With another alarm current, the shutdown must leave it in place.
        shutDown(other)
        assertSame(other, WarnAlarmManager.currentWarn)
    }
}
