/*
 * Base class for one network channel: it holds a channel id, a selector and a listener, and
 * forwards state changes to that listener. Its event hooks (status, data, connect, close, timeout)
 * do nothing here and are meant to be overridden.
 */
package com.sankuai.xm.login.net;

import java.nio.channels.Selector;

public class NetConnection {
    /**
     * Buffer sizes in bytes: 128 * 1024 = 131072 for the large size and 64 * 1024 = 65536 for the
     * small one.
     */
    public static final int LARGE_BUFFER_SIZE = 128 * 1024;
    public static final int SMALL_BUFFER_SIZE = 64 * 1024;
    public static final int DEFAULT_CHANNEL_TYPE = 2001;
    protected int channelId = -1;

    protected Selector selector = null;
    protected NetListener listener = null;

    public NetConnection(int channelId, Selector selector, NetListener listener) {
        this.channelId = channelId;
        this.selector = selector;
        this.listener = listener;
    }

    /**
     * 获取该链接Id
     */
    public final int getChannelId() {
        return channelId;
    }

    /**
     * 将事件转发给Listener
     */
    public final void forwardEvent(int channelId, int reason) {
        // Sends the channelId argument, which may differ from this connection's own id. A
        // connection built with a null listener throws NullPointerException here.
        listener.onStateChange(channelId, reason);
    }

    /**
     * 有状态消息到来
     *
     * @param status 状态
     */
    public void onStatus(String status) {
    }

    /**
     * 状态回调
     */
    public void onStatusCode(String status, int timestamp) {
    }

    /**
     * 数据到来
     *
     * @param header      描述字符串
     * @param payload     负载
     * @param payloadSize 负载size
     */
    public void onData(String header, byte[] payload, int payloadSize, int encryptVersion) {
    }

    /**
     * 状态变化
     *
     * @param isConnnected 当前是否即时连接
     * @param netType      网络类型
     */
    public void onStateChanged(boolean isConnnected, int netType) {
    }

    /**
     * 链接建立
     */
    public void onConnect() {
    }

    /**
     * 链接关闭
     */
    public void onClose() {
    }

    /**
     * 超时
     */
    public void onTimeout() {
    }

    /**
     * 数据包
     */
    protected final class Packet {
        public String name;
        public byte[] payload;
        public int offset;
        public int length;

        /**
         * Keeps a reference to the caller's array rather than a copy, so offset and length mark a
         * slice of that shared buffer.
         */
        public Packet(String head, byte[] payload, int offset, int len) {
            this.name = head;
            this.payload = payload;
            this.offset = offset;
            this.length = len;
        }
    }
}
