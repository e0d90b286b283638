/*
 * Receives dispatched pushes; MessageDispatcher calls onData with the payload, then onMessage.
 */
package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

public interface MessageHandler<T> {
    void onMessage(final CommonPushMessage<T> message);

    void onData(final T data);
}
