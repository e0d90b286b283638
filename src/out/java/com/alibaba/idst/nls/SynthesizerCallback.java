/*
 * Forwards events from the synthesis request built in LooperRunnable to the client's NlsListener.
 * a() sets started, so the next audio buffer is reported as code 6 and later ones as 7. a(c_2)
 * stops the request, clears busy and tts, and reports 8. The failure, close and error paths clear
 * busy so another startSynthesis is accepted, and errors report 500 with the reason or 530.
 */
package com.alibaba.idst.nls;

import com.alibaba.idst.nls.nlsclientsdk.requests.tts.c_2;

import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public final class SynthesizerCallback extends com.alibaba.idst.nls.nlsclientsdk.requests.tts.b {
    final NlsSpeechClient client;

    /**
     * 标记合成已开始，下一帧音频为首帧
     */
    boolean started = false;

    SynthesizerCallback(NlsSpeechClient client) {
        super();
        this.client = client;
    }

    @Override
    public final void a(c_2 result) {
        // tts becomes null after g(), so stopRecognition and cancel no longer treat a synthesis as
        // active.
        client.tts.g();
        client.busy = false;
        client.tts = null;

        client.listener.onTtsResult(NlsSpeechClient.ResultCode.CODE_TEXT_END, null);
        if (client.callback != null) {

        }
    }

    @Override
    public final void a() {
        started = true;
        if (client.callback != null) {

        }
    }

    @Override
    public final void a(int i, String reason) {
        StringBuilder s = new StringBuilder("connection is closed due to {");
        s.append(reason).append("},code:{").append(i).append("}");
        client.busy = false;
    }

    @Override
    public final void b(int status, String reason) {
        client.busy = false;

        StringBuilder msg = new StringBuilder("fail status:{},reason:{}");
        msg.append(status).append(reason);

        client.listener.onTtsResult(500, null, reason);
    }

    @Override
    public final void a(ByteBuffer buffer) {
        // Copies the buffer's remaining bytes into a new array and advances its position to the
        // limit; 3200 remaining bytes give a 3200-byte array.
        byte[] bt = new byte[buffer.remaining()];
        buffer.get(bt, 0, bt.length);
        StringBuilder sb = new StringBuilder("Received Byte Data length : ");
        sb.append(bt.length);
        if (started) {
            started = false;
            if (client.listener != null) {
                client.listener.onTtsResult(NlsSpeechClient.ResultCode.CODE_AUDIO_PARTIAL, bt);
            }
        } else if (client.listener != null) {
            client.listener.onTtsResult(NlsSpeechClient.ResultCode.CODE_AUDIO_DATA, bt);
        }
    }

    @Override
    public final void a(Exception e) {
        // An UnknownHostException returns at once, with no listener call and busy left unchanged.
        if (e instanceof UnknownHostException) return;
        StringBuilder s = new StringBuilder("error occurred :");
        s.append(e);
        e.printStackTrace();
        client.busy = false;
        // The request object is closed before 530 is reported to the listener.
        client.request.a();
        if (client.listener != null) {
            client.listener.onTtsResult(NlsSpeechClient.ResultCode.CODE_CLIENT_ERROR, null);
        }
    }
}
