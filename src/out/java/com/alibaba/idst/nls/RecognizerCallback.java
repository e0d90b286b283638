/*
 * Turns recognizer events for one NlsSpeechClient into listener calls and flag changes. a() marks
 * the session busy. a(b) and b(b) copy the text and task id into the shared curTask, serialize it
 * with a_2.a and deliver curRes with code 0, and b(b) also marks it finished. The server-failure
 * and exception paths clear opened and busy and report 500 or 530, and c(int,String) clears them
 * on close. curRes and curTask must already have been created by startRecognition.
 */
package com.alibaba.idst.nls;

/**
 * SDK流式识别内部回调
 */
public final class RecognizerCallback extends com.alibaba.idst.nls.nlsclientsdk.requests.asr.a_2 {
    /**
     * 内部client引用
     */
    final NlsSpeechClient client;

    RecognizerCallback(NlsSpeechClient client) {
        super();

        this.client = client;
    }

    @Override
    public final void b(int status, String reason) {
        // Both flags are cleared so startRecognition may run again; status and reason go only into
        // an unused string, and the listener just gets 500.
        client.opened = false;
        client.busy = false;
        StringBuilder string = new StringBuilder("Server fail with status:{");
        string.append(status).append("},reasone:{").append(reason).append("}");
        client.listener.onRecognizingResult(500, null);
    }

    @Override
    public final void a() {
        client.busy = true;

        if (client.callback != null) {

        }
    }

    @Override
    public final void c(int status, String reason) {
        client.opened = false;
        // Only status 403 or 302 also calls stopRecognition, and that call happens before busy is
        // cleared.
        if (status == 403 || status == 302) {
            client.stopRecognition();
        }
        client.busy = false;
        if (client.callback != null) {

        }
    }

    @Override
    public final void a(Exception e) {
        client.opened = false;
        // j() on the requester runs first, then 530 is reported, then stopRecognition runs, and
        // busy is cleared last.
        if (client.requester != null) {
            client.requester.j();
        }
        StringBuilder s = new StringBuilder("Client error occurred with");
        s.append(e.getMessage());
        client.listener.onRecognizingResult(530, null);
        client.stopRecognition();
        if (!client.busy && client.callback != null) {

        }
        client.busy = false;
    }

    @Override
    public final void a(com.alibaba.idst.nls.nlsclientsdk.requests.asr.b result) {
        StringBuilder sb = new StringBuilder("******asr result:");
        sb.append(result.e()).append(" task id is:")
        .append(result.f());

        // e is 0 for an intermediate result; b(b) below sets it to 1 for the final one.
        NlsSpeechClient.curTask.e = 0;
        NlsSpeechClient.curTask.c = result.f();
        NlsSpeechClient.curTask.b = result.e();
        String payload = com.amap.api.col.n3.a_2.a(NlsSpeechClient.curTask);
        NlsSpeechClient.curRes.asr_out = payload;
        NlsSpeechClient.curRes.out = payload;

        client.listener.onRecognizingResult(0, NlsSpeechClient.curRes);
    }

    @Override
    public final void b(com.alibaba.idst.nls.nlsclientsdk.requests.asr.b result) {
        // When g() returns true, recognition is stopped before the final result is delivered.
        boolean mIsLongSpeechTemp = client.requester.g();
        if (mIsLongSpeechTemp) client.stopRecognition();
        StringBuilder sb = new StringBuilder("******asr complete result:");
        sb.append(result.e()).append(" task id is:")
        .append(result.f());

        NlsSpeechClient.curTask.e = 1;
        NlsSpeechClient.curTask.c = result.f();
        NlsSpeechClient.curTask.b = result.e();
        String payload = com.amap.api.col.n3.a_2.a(NlsSpeechClient.curTask);
        // finish marks curRes as the last result of the session; nothing here resets it, so it
        // stays set until startRecognition creates a new object.
        NlsSpeechClient.curRes.finish = true;
        NlsSpeechClient.curRes.asr_out = payload;
        NlsSpeechClient.curRes.out = payload;

        client.listener.onRecognizingResult(0, NlsSpeechClient.curRes);
    }

}
