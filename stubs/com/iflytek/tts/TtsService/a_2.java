// Stand-in for the iFlytek TTS class com.iflytek.tts.TtsService.a_2 (obfuscated audio settings; not served by any registry).
package com.iflytek.tts.TtsService;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Audio output of the synthesizer: the track it plays into and the track's settings.
 */
public final class a_2 {

    /** The track speech is played into, set by the app. */
    public static AudioTrack a;
    /** Stream type of the track. */
    public static final int b = AudioManager.STREAM_MUSIC;
    /** Sample rate of the synthesized speech, in Hz. */
    public static final int c = 16000;
    /** Buffer size of the track, in bytes. */
    public static final int d = 16000 * 2;

    private a_2() {
    }
}
