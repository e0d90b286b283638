package com.sankuai.xm.base.proto.send;

/**
 * Base of a customer-service send request: its fields, encoded in order after the protocol number
 * (encode) and decoded in the same order (decode) through the shared ByteBuf.
 */
public abstract class SendProtoBase {
    protected byte deviceType;
    protected String msgUuid;
    protected long msgId;
    protected long senderUid;
    protected long receiverUid;
    protected short toAppId;
    protected long bid;
    protected int type;
    protected byte[] message;
    protected String fromName;
    protected long cts;
    protected int pushType;
    protected byte direction;
    protected byte retries;
    protected String extension;
    protected short channel;

    private final ByteBufProtoBase.ByteBuf buffer = new ByteBufProtoBase.ByteBuf();

    protected final ByteBufProtoBase.ByteBuf buffer() {
        return buffer;
    }

    public abstract byte[] encode();

    public abstract void decode(byte[] data);
}
