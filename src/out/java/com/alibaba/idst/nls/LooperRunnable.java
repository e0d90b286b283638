/*
 * Runs a Looper on its own thread and installs a Handler in client.handler. Each message carries
 * text in obj and a sample rate in arg1, where 0 means unset. The handler marks the client busy
 * and builds a request from the static url and token. It then tries up to three times to open a
 * websocket transport and wrap it in a synthesis request, fills the request parameters from
 * client.config and sends the start command. If no transport opens, it clears busy and reports
 * 530; later events arrive through the SynthesizerCallback created for each attempt.
 */
package com.alibaba.idst.nls;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * 在独立线程中运行Looper并处理合成请求消息
 */
public final class LooperRunnable implements Runnable {
    final NlsSpeechClient client;

    LooperRunnable(NlsSpeechClient client) {
        this.client = client;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public final void run() {
        // Looper.prepare must run before the Handler is constructed, because the no-argument
        // Handler binds to this thread's looper and throws if none exists.
        Looper.prepare();
        client.handler = new Handler() {
            @Override
            public final void handleMessage(final Message msg) {
                try {
                    client.busy = true;
                    client.request = new com.alibaba.idst.nls.nlsclientsdk.requests.b(NlsSpeechClient.url, NlsSpeechClient.token);
                    // A timeout of 0 or less leaves the request's own default unchanged.
                    if (client.timeout > 0) client.request.e = client.timeout;
                    // 最多尝试3次建立合成连接
                    for (int i = 0; i < 3; i++) {
                        com.alibaba.idst.nls.nlsclientsdk.requests.b request = client.request;
                        com.alibaba.idst.nls.nlsclientsdk.requests.tts.b callback = client.createSynthesizerCallback();
                        request.a = new com.alibaba.idst.nls.nlsclientsdk.transport.javawebsocket.a_2(request.d, request.b);
                        if (request.e > 0) {
                            int wsTimeout = request.e;
                            StringBuilder sb = new StringBuilder("Set websocket timeout : ");
                            sb.append(wsTimeout).append("");
                            // The timeout is written to a static field of the transport class, so
                            // it is shared by all instances of that class, not only this one.
                            com.alibaba.idst.nls.nlsclientsdk.transport.javawebsocket.a_2.a = wsTimeout;
                        }
                        com.alibaba.idst.nls.nlsclientsdk.transport.a_2 transport = request.a.a(request.c, callback);

                        // A null transport leaves tts null, so the loop tries again; after three
                        // failures tts is still null and the branch below reports 530.
                        client.tts = transport == null ? null
                                : new com.alibaba.idst.nls.nlsclientsdk.requests.tts.a_2(transport, callback);
                        if (client.tts != null)
                            break;

                        StringBuilder sb = new StringBuilder("build synthesizer request failed, start retry connect for ");
                        sb.append(i + 1).append(" times!");
                    }
                    if (client.tts == null) {
                        client.busy = false;
                        if (client.listener != null)
                            client.listener.onTtsResult(530, null);
                    } else if (client.config != null) {
                        com.alibaba.idst.nls.nlsclientsdk.requests.tts.a_2 tts = client.tts;
                        com.alibaba.idst.nls.internal.protocol.b config = client.config;
                        String format = config.b.b.c;
                        if (format != null && !format.equals("")) {
                            format = config.b.b.c;
                            if (format != null && !format.equals("")) {
                                tts.c.put("format", format);
                            }
                        }
                        // arg1 comes from startSynthesis, where an empty string becomes 0, so no
                        // sample_rate is sent in that case.
                        int sampleRate = msg.arg1;
                        if (sampleRate != 0)
                            tts.c.put("sample_rate", sampleRate);
                        int rate = config.b.b.g;
                        tts.c.put("pitch_rate", rate);
                        rate = config.b.b.g;
                        tts.c.put("speech_rate", rate);
                        String text = (String) msg.obj;
                        tts.c.put("text", text);
                        String voice = config.b.b.k;
                        tts.c.put("voice", voice);
                        int volume = config.b.b.e;
                        // Volume is added to the parameters only when it is positive.
                        if (volume > 0)
                            tts.c.put("volume", volume);
                        tts.a(config.a);
                        tts.b(com.alibaba.idst.nls.nlsclientsdk.util.a_2.a());
                        try {
                            // Sends the start message built from the parameters above, then
                            // creates a one-count latch and stores it both in tts.g and in
                            // tts.f.c.
                            tts.e.a(tts.d());
                            tts.g = new CountDownLatch(1);
                            tts.f.c = tts.g;
                        } catch (Exception e) {
                            StringBuilder sb = new StringBuilder("SpeechSynthesizer :");
                            sb.append(e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Clearing busy here lets a later startSynthesis be accepted after an
                    // unexpected failure.
                    client.busy = false;
                    e.printStackTrace();
                }
            }
        };
        // Blocks this thread processing messages until release calls quitSafely on this looper.
        Looper.loop();
    }
}
