/*
 * Holds the fields shared by send-message packets (client UUID, server message ID, client
 * timestamp, result code, device type, creation time, source channel and session sequence number)
 * as protected fields that subclasses fill while parsing. Getters return the fields directly.
 * setMsgUuid, setRescode, setDeviceType and setFromType assign directly. setMsgId2, setCts,
 * setTimestamp and setSessionSeqId first ask PatchProxy whether the call should be dispatched
 * through changeRedirect, and assign their field only when it is not.
 */
package com.sankuai.xm.base.proto.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.proto.protobase.Packet;

/**
 * 发送消息请求响应基类
 */
public class SendMsgBase extends Packet {

    /**
     * Static hook passed to every PatchProxy guard in this class's setters; each guarded setter
     * stores its argument only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeRedirect;

    /** 客户端生成的消息的唯一ID */
    protected String msgUuid;
    /** 服务器生成的用来标记消息的唯一ID */
    protected long msgId2;
    /** 服务器消息对应的客户端timestamp */
    protected long cts;
    /** 返回给客户端的消息结果码, int */
    protected int rescode;
    /** 来源终端的类型 */
    protected byte deviceType;
    /** 创建消息的时间 */
    protected long timestamp;
    /** 来源通道 */
    protected int fromType;
    /** 服务器端会话消息序列号 */
    protected long sessionSeqId;

    public final String getMsgUuid() {
        return msgUuid;
    }

    public final void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public final long getMsgId2() {
        return msgId2;
    }

    public final void setMsgId2(long msgId2) {
        // When isSupport returns true, accessDispatch takes the call and this method leaves msgId2
        // unchanged, so a caller cannot assume the value it passed was stored.
        if (PatchProxy.isSupport(new Object[]{msgId2}, this, changeRedirect, false, "a30ecbb03f5d294eccc21885b74a4e36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msgId2}, this, changeRedirect, false, "a30ecbb03f5d294eccc21885b74a4e36");
        } else {
            this.msgId2 = msgId2;
        }
    }

    public final long getCts() {
        return cts;
    }

    public final void setCts(long cts) {
        // Same guard as setMsgId2: cts is written only on the non-dispatched path.
        if (PatchProxy.isSupport(new Object[]{cts}, this, changeRedirect, false, "93aa4a6cec60f6b2baa37de93ed18a4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cts}, this, changeRedirect, false, "93aa4a6cec60f6b2baa37de93ed18a4c");
        } else {
            this.cts = cts;
        }
    }

    public final int getRescode() {
        return rescode;
    }

    public final void setRescode(int rescode) {
        this.rescode = rescode;
    }

    public final byte getDeviceType() {
        return deviceType;
    }

    public final void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        // On the dispatched path timestamp keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{timestamp}, this, changeRedirect, false, "c8967e594a4174f30169d4d7057a44d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{timestamp}, this, changeRedirect, false, "c8967e594a4174f30169d4d7057a44d9");
        } else {
            this.timestamp = timestamp;
        }
    }

    public final int getFromType() {
        return fromType;
    }

    public final void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public final void setSessionSeqId(long sessionSeqId) {
        // Unlike getSessionSeqId below, which is a plain read, this setter is guarded, so a
        // dispatched call leaves sessionSeqId as it was.
        if (PatchProxy.isSupport(new Object[]{sessionSeqId}, this, changeRedirect, false, "3e91f723113bdc0f438700e309705e91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sessionSeqId}, this, changeRedirect, false, "3e91f723113bdc0f438700e309705e91");
        } else {
            this.sessionSeqId = sessionSeqId;
        }
    }

    public final long getSessionSeqId() {
        return sessionSeqId;
    }
}
