// Stand-in for the Baidu TTS SDK class com.baidu.tts.client.SpeechSynthesizer (not served by any registry).
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.auth.TtsError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Speech synthesizer. No licence can be checked here, so authorization (needed for the offline
 * MIX mode) is always refused. In ONLINE mode it takes utterances and reports their progress to
 * its listener without producing sound; it keeps what it was asked to say and its parameters.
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

    private final Map<String, String> params = new HashMap<>();
    private final List<String> spoken = new ArrayList<>();
    private ExecutorService worker;
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private TtsMode mode;
    private int utterances;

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

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** Checks the licence of a mode; refused, as no licence can be checked here. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError(ERROR_NO_LICENCE, "no licence for " + mode));
    }

    /** Starts the engine in a mode; 0 on success. MIX needs a licence and is refused. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null || appId == null || apiKey == null) {
            return ERROR_NOT_INITIALIZED;
        }
        if (mode != TtsMode.ONLINE) {
            return ERROR_NO_LICENCE;
        }
        this.mode = mode;
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return 0;
    }

    /** Queues an utterance; 0 when taken. */
    public synchronized int speak(final String text, String utteranceId) {
        if (mode == null) {
            return ERROR_NOT_INITIALIZED;
        }
        final String id = utteranceId != null ? utteranceId : String.valueOf(utterances);
        utterances++;
        spoken.add(text);
        final SpeechSynthesizerListener target = listener;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                target.onSynthesizeStart(id);
                target.onSynthesizeFinish(id);
                target.onSpeechStart(id);
                target.onSpeechProgressChanged(id, text == null ? 0 : text.length());
                target.onSpeechFinish(id);
            }
        });
        return 0;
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

    public synchronized int release() {
        mode = null;
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
        return 0;
    }

    /** The texts asked to be spoken, oldest first. */
    public synchronized List<String> getSpokenTexts() {
        return new ArrayList<>(spoken);
    }

    /** The parameters set. */
    public synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }
}
