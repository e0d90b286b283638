/*
 * Declares connection status values and error codes 3000 to 3004, alongside the callbacks for
 * connect, error (a code plus a nullable message) and disconnect.
 */
package com.meituan.qcs.xchannel.publish;

import android.support.annotation.Nullable;

public interface ConnectionCallback {
    int STATUS_UNKNOWN = -1;
    int STATUS_CONNECTED = 1;
    int STATUS_DISCONNECTED = 2;

    /**
     * 消息发送失败
     */
    int CODE_SEND_FAILED = 3000;

    /**
     * 消息超时
     */
    int CODE_TIMEOUT = 3001;

    /**
     * 网络错误，带外事件
     */
    int CODE_NET_ERROR = 3002;

    /**
     * 授权失败，认证失败事件
     */
    int CODE_AUTH_FAILED = 3003;

    /**
     * 通道关闭，用于关联当前通道的所有响应
     */
    int CODE_CLOSED = 3004;


    void onConnected();

    void onError2(int code, @Nullable String message);

    void onDisconnected();
}
