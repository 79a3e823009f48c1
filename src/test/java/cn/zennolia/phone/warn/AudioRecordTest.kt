/*
 * Feeds the recorder fake microphone data through Robolectric's audio source. Checks that a loud
 * reading after quiet ones raises an alarm, that steady quiet raises nothing, that a second start
 * while recording keeps the same recorder, and that nothing is recorded without the permission.
 */
package cn.zennolia.phone.warn

import android.Manifest.permission.RECORD_AUDIO
import cn.zennolia.phone.warn.data.WarnAlarmData
import cn.zennolia.phone.warn.event.AudioRecord
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class AudioRecordTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Atomic because the recording thread counts while the test thread checks.
     */
    private val reads = AtomicInteger()
    private val recorder = AudioRecord()

    /** Quiet readings (amplitude 100) first, then [amplitude] from reading [from] on. */
    private fun record(amplitude: Short, from: Int) {
        WarnAlarmManager.currentWarn = null
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                // With from 3, reads 1 and 2 give 100 and read 3 onward gives amplitude; with from
                // 0, every read gives amplitude.
                a.fill(if (reads.incrementAndGet() >= from) amplitude else 100, offset, offset + size)
                return size
            }
        })
        recorder.event(app, WarnAlarmData())
    }

    /**
     * Polls every 20 ms for up to 5 s and never fails itself; the asserts after it decide.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun stop() {
        recorder.isGetVoiceRun = false
        // Waits for the loop to clear mAudioRecord before asserting.
        await { recorder.mAudioRecord == null }
    }

    @Test
    fun loudSoundAfterQuietReadingsRaisesAlarmAndRepeatCallIsRefused() {
        record(20000, 3)
        val first = recorder.mAudioRecord
        recorder.event(app, WarnAlarmData())
        assertSame(first, recorder.mAudioRecord)
        await { WarnAlarmManager.currentWarn != null }
        stop()
        assertNotNull(WarnAlarmManager.currentWarn)
        // At least three reads, since loud input starts at the third.
        assertTrue(reads.get() >= 3)
    }

    @Test
    fun quietSoundRaisesNothing() {
        record(100, 0)
        await { reads.get() >= 3 }
        stop()
        assertNull(WarnAlarmManager.currentWarn)
    }

    @Test
    fun nothingIsRecordedWithoutPermission() {
        recorder.event(app, WarnAlarmData())
        assertNull(recorder.mAudioRecord)
        assertFalse(recorder.isGetVoiceRun)
    }
}
