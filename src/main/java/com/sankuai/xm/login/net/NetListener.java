/*
 * Callback contract that the network layer calls for received data, either as a header plus byte
 * array or as a heap buffer, and for errors, state changes and sent packets.
 */
package com.sankuai.xm.login.net;

import com.sankuai.xm.login.net.mempool.heap.HeapBuffer;

public interface NetListener {
    /**
     * 接收数据回调
     * header中包含字符串数据
     */
    void onDataReceived(int channelId, String header, byte[] payload, int payloadSize, int encrypted);

    /**
     * 接收数据回调
     * 数据在缓冲区中
     */
    void onBufferReceived(int socketId, HeapBuffer payload);

    /**
     * 异常回调
     */
    void onError(int channelId, int reason);

    /**
     * 状态回调
     */
    void onStateChange(int channelId, int state);

    /**
     * 发送数据包回调
     */
    void onPacketSent(int channelId, int uri, int size);
}
