/*
 * Background thread that plays queued NaviTts items one at a time. enqueue adds items under
 * queueLock and wakes the thread, and run takes the next item, requests transient audio focus,
 * plays an optional beep from an asset, speaks the text through the native engine and abandons
 * focus. The constructor keeps the application context, fetches the AudioManager and starts the
 * thread at once, so no separate start call is needed. The native engine is created lazily on
 * first use and destroyed only after release ends the loop.
 */
package com.tencent.map.voice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.iflytek.tts.TtsService.Tts;
import com.iflytek.tts.TtsService.a_2;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.navi.surport.logutil.TLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TtsPlaybackThread extends Thread {

    private Context mContext;
    private AudioManager audioManager;
    private byte[] beepData = null;
    /**
     * Path of the asset currently held in beepData; playBeep reloads only when a different path is
     * requested.
     */
    private String beepPath = "";
    private ArrayList<NaviTts> pendingQueue = new ArrayList<NaviTts>();
    /**
     * Empty array used only as the monitor guarding pendingQueue and the wait/notify handshake
     * with run.
     */
    private final byte[] queueLock = new byte[0];
    private boolean running;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    public TtsPlaybackThread(Context context) {
        mContext = context.getApplicationContext();
        init();
    }

    private boolean loadBeep(String path) {
        if(TextUtils.isEmpty(path)) {
            return false;
        }
        InputStream in = null;
        try {
            in = mContext.getAssets().open(path);
            // The whole asset is read in one call sized by available(); a short read is only
            // logged and the data is still kept.
            int size = in.available();
            beepData = new byte[size];
            int count = in.read(beepData);

            if (count != size) {
                TLog.e("tts", 1, "audio length: " + size + ", read count: " + count);
            }

            return true;
        } catch (Exception e) {
            TLog.e("tts", 1, "init beep", e);
            beepData = null;
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    TLog.e("tts", 1, "init beep", e);
                }
            }
        }
    }

    /** 播放Beep */
    private void playBeep(String path) {

        if(TextUtils.isEmpty(path)) {
            TLog.e("tts", 1, "play beep illegal path, don't play");
            return;
        }

        if(!path.equals(beepPath)) {
            if(!loadBeep(path)) {
                TLog.e("tts", 1, "init beep error!!!");
                return;
            }
            beepPath = path;
        }

        try {
            // The asset bytes are written as raw PCM, 16-bit mono at 11025 Hz.
            int sampleRate = 11025;
            int encoding = AudioFormat.ENCODING_PCM_16BIT;
            int channels = AudioFormat.CHANNEL_OUT_MONO;

            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channels, encoding);
            // Chunks are twice the minimum buffer size; the loop advances by the count actually
            // written and stops on a zero or negative result.
            int chunkSize = minBufferSize * 2;
            AudioTrack audiotrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channels, encoding, chunkSize,
                    AudioTrack.MODE_STREAM);

            audiotrack.play();
            int offset = 0;
            while (offset < beepData.length) {
                int writeResult = audiotrack.write(beepData, offset, Math.min(chunkSize, beepData.length - offset));

                if (writeResult <= 0) {
                    TLog.e("tts", 1, "write result: " + writeResult);
                    break;
                }
                offset += writeResult;
            }
            audiotrack.release();
        } catch (Exception e) {
            TLog.e("tts", 1, "play beep", e);
        }
    }

    /** 放弃音频焦点 */
    private void abandonAudioFocus() {
        // Reads the field once into a local, since release sets it to null from another thread;
        // requestAudioFocus does the same.
        AudioManager manager = audioManager;
        if(null != manager) {
            manager.abandonAudioFocus(audioFocusListener);
        }
    }
    
    private void initTts() {
        String commonFileName = TtsHelper.getCommonLibPath(mContext);
        File ttsDataFile = new File(commonFileName);
        
        String xiaoyanFileName = TtsHelper.getXiaoyanLibPath(mContext);
        File xiaoyanFile = new File(xiaoyanFileName);

        // Both voice files must exist in the native library directory, otherwise it returns
        // without creating the engine.
        if (!ttsDataFile.exists() || !xiaoyanFile.exists()) {
            TLog.e("tts", 2, "tts data file does not exists!");
            return;
        }

        int result;
        // 创建合成引擎
        result = Tts.JniCreate(new String[] { commonFileName, xiaoyanFileName });
        // A non-zero result from JniCreate is treated as failure and the parameters are not set.
        if (result != 0) {
            TLog.e("tts", 2, "create tts result: " + result);
            return;
        }

        // 设置参数
        Tts.JniSetParam(256, 0);
        Tts.JniSetParam(1280, 3);
        Tts.JniSetParam(1282, 1000);
        Tts.JniSetParam(1793, 1);

        a_2.a = new AudioTrack(
                a_2.b,
                a_2.c,
                AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, a_2.d,
                AudioTrack.MODE_STREAM);
    }

    private void destroyTts() {
        // Stops any speech before destroying the engine, then stops, releases and clears a_2.a,
        // ignoring errors.
        Tts.JniStop();
        Tts.JniDestroy();

        if (a_2.a != null) {
            try {
                a_2.a.stop();
                a_2.a.release();
            } catch (Exception e) {
                // do nothing
            }
            a_2.a = null;
        }
    }

    /** 申请播放焦点*/
    private void requestAudioFocus() {
        AudioManager manager = audioManager;
        if(null != manager) {
            int requestStatus = manager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == requestStatus) {
                TLog.d("tts", 4, "audio focus request granted");
            }
        }
    }

    public void enqueue(final NaviTts naviTts, boolean interrupt) {
        synchronized (queueLock) {
            // Interrupting clears the queue only when something is playing; if nothing is playing,
            // the new item is simply appended behind any pending ones.
            if(interrupt && Tts.JniIsPlaying() != 0) {
                Tts.JniStop();
                pendingQueue.clear();
            }
            pendingQueue.add(naviTts);
            queueLock.notify();
        }
    }

    public void init() {
        audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        running = true;
        start();
    }

    public void release() {
        synchronized (queueLock) {
            // Clearing running under the lock and notifying wakes a waiting run so it can leave
            // its loop; release does not wait for the thread to finish.
            running = false;
            queueLock.notify();
        }
        audioManager = null;
        beepData = null;
    }

    @Override
    public void run() {
        while (running) {
            NaviTts targetTts = null;

            synchronized (queueLock) {
                if(pendingQueue.isEmpty()) {
                    try {
                        queueLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Later items with a strictly lower priority value replace the current choice,
                    // and the replaced ones are dropped. Example: a queue of priorities 2, 1, 0, 3
                    // takes 2, swaps to 1, then 0, stops at 3, speaks the 0 item and leaves 3
                    // queued.
                    targetTts = pendingQueue.remove(0);
                    while (!pendingQueue.isEmpty()) {
                        NaviTts nextTts = pendingQueue.get(0);
                        if(targetTts.getPriority() > nextTts.getPriority()) {
                            targetTts = pendingQueue.remove(0);
                        } else {
                            break;
                        }
                    }
                }
            }

            if (null != targetTts) {
                final String text = targetTts.getText();
                if (!TextUtils.isEmpty(text)) {
                    // 申请播放焦点
                    requestAudioFocus();

                    // 播放beep
                    if (!TextUtils.isEmpty(targetTts.getAssetPath())) {
                        playBeep(targetTts.getAssetPath());
                    }

                    // The engine is created on the first item that needs it, on this thread.
                    if(!Tts.JniIsCreated()) {
                        initTts();
                    }
                    Tts.JniSpeak(text);

                    // 放弃音频焦点
                    abandonAudioFocus();
                }
            }
        }

        //决定退出后延迟两秒再释放资源
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Engine teardown runs on this thread after the loop, so it follows the last JniSpeak
        // call.
        destroyTts();
    }
}
