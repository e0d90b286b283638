// Stand-in for the Baidu TTS SDK error of a failed authorization (not served by any registry).
package com.baidu.tts.auth;

/**
 * Why an authorization failed.
 */
public final class TtsError {

    private final int code;
    private final String detailMessage;

    public TtsError(int code, String detailMessage) {
        this.code = code;
        this.detailMessage = detailMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
