/*
 * Serializes and parses a KF send-message request. encode writes the protocol URI and then sixteen
 * fields through buffer(). decode wraps a byte array and reads the same sixteen fields back, in
 * the same order and widths, starting at deviceType with no URI read. The two sequences must stay
 * in step: adding, removing or reordering a field in one without the other shifts every later
 * read. encode, decode and toString each first offer the call to PatchProxy via changeRedirect and
 * return the dispatched result when isSupport is true.
 */
package com.sankuai.xm.base.proto.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

/**
 * 发送KF消息请求
 */
public final class SendMsgKFReq extends SendProtoBase {


    /**
     * This class's own static hook, used by the guards in encode, decode and toString.
     */
    public static ChangeQuickRedirect changeRedirect;
    @Override
    public final byte[] encode() {
        // If dispatched, the bytes come from accessDispatch and nothing is pushed into buffer().
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "dbf45469d121acb59a0571d2250759a9", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "dbf45469d121acb59a0571d2250759a9");
        }

        // 协议号
        buffer().pushUri(27197446);

        // 来源终端的类型
        buffer().pushByte(deviceType);
        // 客户端生成的消息的唯一ID
        buffer().pushString(msgUuid);
        // 消息ID
        buffer().pushLong(msgId);
        // 发送端的uid
        buffer().pushLong(senderUid);
        // 接收端的uid
        buffer().pushLong(receiverUid);
        // 目标端的APP id
        buffer().pushShort(toAppId);
        // 客服端的业务id
        buffer().pushLong(bid);

        // 消息类型
        buffer().pushInt(type);
        // 消息内容
        buffer().pushBytes(message);
        // 发送方名称
        buffer().pushString(fromName);

        // 客户端时间戳
        buffer().pushLong(cts);

        // 推送类型
        buffer().pushInt(pushType);
        // KF消息的方向
        buffer().pushByte(direction);
        // 重试次数
        buffer().pushByte(retries);
        // 消息扩展字段
        buffer().pushString(extension);
        // KF消息发送通道类型
        buffer().pushShort(channel);
        // Produces the URI followed by the fields in push order, with widths byte, string, long,
        // long, long, short, long, int, bytes, string, long, int, byte, byte, string, short.
        return buffer().toBytes();
    }

    @Override
    public final void decode(final byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeRedirect, false, "2a42e3755ebcf105e115e26294fd1fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeRedirect, false, "2a42e3755ebcf105e115e26294fd1fa9");
            // The explicit return keeps a dispatched call from also wrapping data and overwriting
            // the fields.
            return;
        }
        // After wrap, each read consumes the next value from data in sequence, so this read order
        // must match encode's push order after the URI.
        buffer().wrap(data);

        // 来源终端的类型
        deviceType = buffer().readByte();
        // 客户端生成的消息的唯一ID
        msgUuid = buffer().readString();
        // 消息ID
        msgId = buffer().readLong();
        // 发送端的uid
        senderUid = buffer().readLong();
        // 接收端的uid
        receiverUid = buffer().readLong();
        // 目标端的APP id
        toAppId = buffer().readShort();
        // 客服端的业务id
        bid = buffer().readLong();

        // 消息类型
        type = buffer().readInt();
        // 消息内容
        message = buffer().readBytes();
        // 发送方名称
        fromName = buffer().readString();

        // 客户端时间戳
        cts = buffer().readLong();

        // 推送类型
        pushType = buffer().readInt();
        // KF消息的方向
        direction = buffer().readByte();
        // 重试次数
        retries = buffer().readByte();
        // 消息扩展字段
        extension = buffer().readString();
        // KF消息发送通道类型
        channel = buffer().readShort();
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "d7c8ef58733227a639363395d44d6b2d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "d7c8ef58733227a639363395d44d6b2d");
        }
        // The casts only change how values print, and the field order here does not follow the
        // wire order, so this string is no guide to the layout.
        return "PKFSendMsgKFReq{" +
                "deviceType=" + deviceType +
                ", msgUuid='" + msgUuid + '\'' +
                ", msgId=" + (long)msgId +
                ", senderUid=" + (long)senderUid +
                ", receiverUid=" + (long)receiverUid +
                ", toAppId=" + (int)toAppId +
                ", bid=" + bid +
                ", type=" + type +
                ", message=" + Arrays.toString(message) +
                ", cts=" + (long)cts +
                ", fromName='" + fromName + '\'' +
                ", pushType=" + pushType +
                ", direction=" + (int)direction +
                ", extension=" + extension +
                ", retries=" + (int)retries +
                ", channel=" + (int)channel +
                '}';
    }
}
