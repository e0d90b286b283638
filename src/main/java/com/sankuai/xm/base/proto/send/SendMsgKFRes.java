/*
 * Parses the server's reply to a KF send. After super.fromBytes(src) runs, fromBytes reads the
 * result code, message UUID, server message ID, client timestamp and device type into the fields
 * inherited from SendMsgBase, and toString reports them.
 */
package com.sankuai.xm.base.proto.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *类型说明 :　发送KF消息响应
 */
public final class SendMsgKFRes extends SendMsgBase {

    /**
     * Separate static hook for this class's guards; the setters in SendMsgBase use the inherited
     * changeRedirect instead.
     */
    public static ChangeQuickRedirect changeRedirect2;
    @Override
    public final void fromBytes(byte[] src) {
        if (PatchProxy.isSupport(new Object[]{src}, this, changeRedirect2, false, "179285932f58878b9091ff6e9b138c0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{src}, this, changeRedirect2, false, "179285932f58878b9091ff6e9b138c0c");
            return;
        }
        // Runs before the field reads below, which use the inherited read methods in the fixed
        // order int, string, long, long, byte.
        super.fromBytes(src);
        // 返回给客户端的消息结果码
        rescode = readInt();
        // 客户端的消息UUID
        msgUuid = readString();
        // 服务器返回的消息ID
        msgId2 = readLong();
        // 发送消息时，客户端时间戳
        cts = readLong();
        // 终端类型
        deviceType = readByte();
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect2, false, "da17e159b151d696405bec8f135f0e33", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect2, false, "da17e159b151d696405bec8f135f0e33");
        }
        // msgId2 is printed under the label msgId; sessionSeqId is not assigned by fromBytes here,
        // so it shows whatever was last stored through setSessionSeqId.
        return "PKFSendMsgKFRes{" +
                "msgUuid='" + msgUuid + '\'' +
                ", msgId=" + msgId2 +
                ", cts=" + cts +
                ", rescode=" + rescode +
                ", deviceType=" + deviceType +
                ", sessionSeqId=" + sessionSeqId +
                '}';
    }
}
