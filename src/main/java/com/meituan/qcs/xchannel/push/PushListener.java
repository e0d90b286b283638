package com.meituan.qcs.xchannel.push;

import com.meituan.qcs.xchannel.push.model.PushMessage;

/** Receives, on the XChannel handler thread, each pushed message of the topic it registered for. */
public interface PushListener {
    void onMessage(PushMessage.Message message);
}
