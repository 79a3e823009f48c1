/*
 * Raises an alarm by marking it current and playing an emergency ringback tone for ten seconds at
 * full alarm-stream volume; calls from any thread are serialized.
 */
package cn.zennolia.phone.warn

import android.media.AudioManager
import android.media.ToneGenerator
import cn.zennolia.phone.warn.data.WarnAlarmData

object WarnAlarmManager {
    /**
     * 当前报警，无报警时为null
     */
    @Volatile
    var currentWarn: WarnAlarmData? = null

    // Milliseconds the alarm tone sounds.
    private const val ALARM_DURATION = 10000

    /**
     * Built when the first alarm is raised.
     */
    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME) }

    /**
     * 拉响报警；录音线程也会调用
     */
    @Synchronized
    fun warnAlarm(data: WarnAlarmData) {
        currentWarn = data
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, ALARM_DURATION)
    }
}
