// Stand-in for the Baidu TTS SDK class com.baidu.tts.client.SpeechSynthesizer (not served by any registry).
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.auth.TtsError;

/**
 * Speech synthesizer. Both modes need the vendor's authorization (a licence for the offline MIX
 * mode, the vendor's server for ONLINE synthesis), which cannot be had here: authorization and
 * engine start are always refused, so nothing is ever spoken.
 */
public final class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_DEFAULT = "MIX_MODE_DEFAULT";

    /** Error code: the engine was not initialized. */
    public static final int ERROR_NOT_INITIALIZED = -1;
    /** Error code: no licence. */
    public static final int ERROR_NO_LICENCE = -2;

    private static SpeechSynthesizer instance;

    private Context context;
    private String appId;
    private String apiKey;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Nothing is ever synthesized, so the listener is never told anything. */
    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    /** Checks the licence of a mode; refused, as no licence can be checked here. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError(ERROR_NO_LICENCE, "no licence for " + mode));
    }

    /** Starts the engine in a mode; 0 on success. Refused in both modes, for want of a licence. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null || appId == null || apiKey == null) {
            return ERROR_NOT_INITIALIZED;
        }
        return ERROR_NO_LICENCE;
    }

    /** Queues an utterance; 0 when taken. The engine never starts, so none is. */
    public int speak(String text, String utteranceId) {
        return ERROR_NOT_INITIALIZED;
    }

    public int stop() {
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int release() {
        return 0;
    }
}
