/*
 * SpeechInitConfig carries everything NonBlockSynthesizer's worker needs to start the engine: app
 * id, API key, secret key, TTS mode, a string parameter map and the synthesizer listener. Its
 * fields are package-private, and the worker in the same package reads them directly rather than
 * through the getters. The worker calls ttsMode.equals, so ttsMode has to be non-null before the
 * config is passed to init.
 */
package com.meituan.qcs.android.voice.tts.control;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SpeechInitConfig {
    public static ChangeQuickRedirect patchRedirect;
    String appId;
    String apiKey;
    SpeechSynthesizerListener listener;
    Map<String, String> params;
    String secretKey;
    TtsMode ttsMode;

    /**
     * Leaves every field null, including ttsMode.
     */
    public SpeechInitConfig() {
    }

    /**
     * With no PatchProxy redirect, each argument is stored as given; the map is kept by reference,
     * so later changes to it are seen when the worker applies the params.
     */
    public SpeechInitConfig(String appId, String apiKey, String secretKey, TtsMode ttsMode, Map<String, String> map, SpeechSynthesizerListener speechSynthesizerListener) {
        Object[] objArr = {appId, apiKey, secretKey, ttsMode, map, speechSynthesizerListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d13dc0088ed9c0eab258abb787f4cae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d13dc0088ed9c0eab258abb787f4cae");
            return;
        }
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = map;
        this.listener = speechSynthesizerListener;
    }

    /**
     * The getters return the stored references as they are, with no copy and no null check.
     */
    public final SpeechSynthesizerListener getListener() {
        return this.listener;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getSecretKey() {
        return this.secretKey;
    }

    public final TtsMode getTtsMode() {
        return this.ttsMode;
    }
}
