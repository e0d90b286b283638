// Stand-in for the Baidu TTS SDK class com.baidu.tts.client.SpeechSynthesizerListener (not served by any registry).
package com.baidu.tts.client;

/**
 * Told of the progress of each utterance.
 */
public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
