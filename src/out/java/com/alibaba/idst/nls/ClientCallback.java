/*
 * Every method here has an empty body, and the class and its methods are final, so callers cannot
 * override them. NlsSpeechClient's constructor stores null in its field of this type, whatever
 * create receives.
 */
package com.alibaba.idst.nls;

/**
 * SDK状态回调，各方法均为空实现
 */
public final class ClientCallback {
    public final void onStateChanged(int state) {

    }

    public final void onSessionStarted(NlsSpeechClient client) {

    }

    public final void onSessionStopped(NlsSpeechClient client) {

    }

    public final void onSessionCancelled(NlsSpeechClient client) {

    }

    public final void onStart() {

    }

    public final void onPcmChunk(short[] out, int read) {

    }

    public final void onAudioPcm(byte[] out, int len) {

    }

    public final void onAudio(byte[] out) {

    }

    public final void onAudioChunk(byte[] bytes, int code) {

    }

    public final void onSessionError(NlsSpeechClient client) {

    }

    public final void onSessionEnded(NlsSpeechClient client) {

    }
}
