/*
 * Samples the microphone at 8000 Hz on a background thread, turns each reading into a decibel
 * value and raises the given alarm when it is loud. event starts one recording loop, the loop
 * polls isGetVoiceRun, and the recorder is released on that thread once the flag is cleared. mLock
 * only paces the loop between readings.
 */
package cn.zennolia.phone.warn.event

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.MediaRecorder
import android.util.Log
import androidx.core.app.ActivityCompat
import cn.zennolia.phone.MyApplication
import cn.zennolia.phone.warn.WarnAlarmManager
import cn.zennolia.phone.warn.data.WarnAlarmData

//声音
class AudioRecord {

    companion object {
        private const val TAG = "AudioRecord"

        //固定的采样频率
        const val SAMPLE_RATE_IN_HZ = 8000

        //缓存的大小
        val BUFFER_SIZE = android.media.AudioRecord.getMinBufferSize(
            SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT
        )
    }

    /**
     * Created in event and set back to null by the worker thread after release.
     */
    var mAudioRecord: android.media.AudioRecord? = null
    /**
     * Shared between the caller and the worker thread: true means a loop is running or starting,
     * and setting it false ends the loop.
     */
    var isGetVoiceRun = false
    var mLock: Any = Any()

    fun event(context: Context, warnData: WarnAlarmData) {
        // Only one recording loop runs per instance; a second call is ignored while the flag is
        // true.
        if (isGetVoiceRun) {
            Log.e(TAG, "还在录着呢")
            return
        }
        // Without RECORD_AUDIO granted, it returns silently and no recorder is created.
        if (ActivityCompat.checkSelfPermission(
                MyApplication.CONTEXT,
                android.Manifest.permission.RECORD_AUDIO
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        //创建AudioRecord，用于采集
        mAudioRecord = android.media.AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT,
            BUFFER_SIZE
        )
        // Set before the thread starts, so a call made while the thread is starting up is also
        // rejected.
        isGetVoiceRun = true
        Thread {
            mAudioRecord!!.startRecording()
            val buffer = ShortArray(BUFFER_SIZE)
            while (isGetVoiceRun) {
                // r是实际读取的数据长度，一般而言r会小于buffersize
                val r = mAudioRecord!!.read(buffer, 0, BUFFER_SIZE)
                var v: Long = 0
                //将buffer 内容取出，进行平方和运算
                for (i in buffer.indices) {
                    // Short times Short gives an Int, and the largest square, 32768², is
                    // 1,073,741,824, which still fits before it is widened to Long.
                    v += (buffer[i] * buffer[i]).toLong()
                }
                //平方和除以数据总长度，得到音量大小。
                val mean = v / r.toDouble()
                //分贝
                val dB = 10 * Math.log10(mean)
                Log.d(TAG, "分贝值:$dB")
                // dB is 10·log10 of the mean square, so a mean of 1,000,000 gives 60. Only values
                // above 80 (an RMS above 10,000, a loud sound) raise the alarm.
                if (dB > 80) {
                    // Runs on every reading above the threshold, so a sustained loud sound can
                    // call warnAlarm up to about ten times a second.
                    WarnAlarmManager.warnAlarm(warnData)
                }
                // Waits 100 ms after every reading, about ten readings a second. Clearing
                // isGetVoiceRun ends the loop only once the thread wakes.
                synchronized(mLock) {
                    try {
                        (mLock as Object).wait(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            // Cleanup happens on the worker thread after the loop exits, so mAudioRecord stays
            // non-null while reads continue.
            mAudioRecord!!.stop()
            mAudioRecord!!.release()
            mAudioRecord = null
        }.start()
    }

}
