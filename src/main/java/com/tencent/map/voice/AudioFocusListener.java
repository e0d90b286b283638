/*
 * Receives audio focus changes for a TtsPlaybackThread, which passes it when requesting and
 * abandoning focus; each change is only logged.
 */
package com.tencent.map.voice;

import android.media.AudioManager;

import com.tencent.navi.surport.logutil.TLog;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final TtsPlaybackThread owner;

    AudioFocusListener(TtsPlaybackThread playbackThread) {
        owner = playbackThread;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        TLog.d("tts", 2, "audio focus changed focusChange: " + focusChange);
    }
}
