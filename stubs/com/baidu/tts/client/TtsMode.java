// Stand-in for the Baidu TTS SDK class com.baidu.tts.client.TtsMode (not served by any registry).
package com.baidu.tts.client;

/**
 * Where speech is synthesized: by the online service only, or offline with online help.
 */
public enum TtsMode {
    ONLINE,
    MIX
}
