package com.meituan.ai.speech.embedtts.custom;

/**
 * Every event of the engine, the player and synthesis, so that one object can report and forward
 * them all.
 */
public interface ICustomEmbedTtsCallback {

    void onEngineInitComplete(boolean successful, String message);

    void onEngineSynthesiseStart();

    void onEngineSynthesiseComplete(boolean successful);

    void onPlayReady();

    void onPlayStart();

    void onPlayBuffer();

    void onReceivedSynthesisedData(byte[] pcmData, int dataSize);

    void onPlayStop();

    void onPlayEnd();

    void onPlayFailed(int errorCode, String errorMessage);

    void onSynthesiseSuccess(String id, int code, byte[] messages);

    void onSynthesiseFailed(String id, int code, String errmessage);
}
