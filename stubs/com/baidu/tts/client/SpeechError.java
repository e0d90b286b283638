// Stand-in for the Baidu TTS SDK class com.baidu.tts.client.SpeechError (not served by any registry).
package com.baidu.tts.client;

/**
 * Why synthesis of an utterance failed.
 */
public final class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
