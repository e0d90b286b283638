// Stand-in for the Baidu TTS SDK class com.baidu.tts.auth.AuthInfo (not served by any registry).
package com.baidu.tts.auth;

/**
 * Outcome of an authorization: success, or the error that refused it.
 */
public final class AuthInfo {

    private final TtsError ttsError;

    public AuthInfo(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public TtsError getTtsError() {
        return ttsError;
    }
}
