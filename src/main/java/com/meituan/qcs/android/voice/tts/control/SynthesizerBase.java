package com.meituan.qcs.android.voice.tts.control;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.meituan.qcs.android.voice.base.log.PlayerLog;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * Holds the engine instance and forwards speak, pause, resume and stop to it. Subclasses decide
 * how and on which thread the engine is initialised.
 */
public class SynthesizerBase {
    public static ChangeQuickRedirect patchRedirect;
    /** One engine per process, so the flag is shared. */
    protected static volatile boolean initialized;
    protected final Context context;
    protected SpeechSynthesizer speechSynthesizer;

    public SynthesizerBase(Context context) {
        this.context = context;
    }

    /** Passes each parameter to the engine. */
    protected void setParams(Map<String, String> params) {
        if (params == null || speechSynthesizer == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            speechSynthesizer.setParam(entry.getKey(), entry.getValue());
        }
    }

    /** Returns the engine's code; negative when no engine is there. */
    public int speak(String text, String utteranceId) {
        if (speechSynthesizer == null) {
            PlayerLog.error("speak before init");
            return SpeechSynthesizer.ERROR_NOT_INITIALIZED;
        }
        return speechSynthesizer.speak(text, utteranceId);
    }

    public int pause() {
        return speechSynthesizer == null ? SpeechSynthesizer.ERROR_NOT_INITIALIZED : speechSynthesizer.pause();
    }

    public int resume() {
        return speechSynthesizer == null ? SpeechSynthesizer.ERROR_NOT_INITIALIZED : speechSynthesizer.resume();
    }

    public int stop() {
        return speechSynthesizer == null ? SpeechSynthesizer.ERROR_NOT_INITIALIZED : speechSynthesizer.stop();
    }

    public void release() {
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
            speechSynthesizer.release();
            speechSynthesizer = null;
        }
        initialized = false;
    }
}
